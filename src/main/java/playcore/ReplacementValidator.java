package playcore;

import java.io.File;

/**
 * Decides whether an element may be replaced by its mirror files; AlwaysValidator accepts every one.
 */
public interface ReplacementValidator {
  boolean isValid(Object element, File privateMirror, File optimizedMirror);
}
