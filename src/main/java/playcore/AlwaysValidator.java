/*
 * Reports every candidate as valid, whatever element and files are passed in.
 */
package playcore;

import java.io.File;

public final class AlwaysValidator implements ReplacementValidator {

  @Override
  public final boolean isValid(Object element, File privateMirror, File optimizedMirror) {

    return true;
  }
}
