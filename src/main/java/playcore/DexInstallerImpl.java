/*
 * Connects the DexInstaller interface to the patching and loading helpers.
 */
package playcore;

import java.io.File;
import java.util.Set;

public final class DexInstallerImpl implements DexInstaller {

  @Override
  public final boolean isValid(ClassLoader loader, File optimizedFile, File extractedFile, boolean parent) {

      // Patches the loader's "path" field with elements from DexElementsFactory, with every
      // replacement accepted by AlwaysValidator.
      return DexPatcher.patch(loader, optimizedFile, extractedFile, parent, 
          new DexElementsFactory(), "path", new AlwaysValidator());
  }

  @Override
  public final void install(ClassLoader loader, Set<File> files) {

    // Passes the whole file set to SecondaryDexLoader.
    SecondaryDexLoader.install(loader, files);
  }
}
