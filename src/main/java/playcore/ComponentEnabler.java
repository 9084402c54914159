/*
 * Makes sure a component of an app is enabled, changing its setting only when needed.
 */
package playcore;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class ComponentEnabler {

  public static void enableComponent(PackageManager manager, ComponentName name, int state) {

    int setting = manager.getComponentEnabledSetting(name);
    // Already explicitly enabled, so nothing is changed.
    if (setting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
      return;
    }

    // Explicitly disabled components are re-enabled without consulting the manifest
    if (setting != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {

      String className = name.getClassName();
      try {

        PackageInfo baseApk = manager.getPackageInfo(name.getPackageName(), 0x0204);
        ComponentInfo[][] components = new ComponentInfo[][]{
           baseApk.activities, baseApk.services, baseApk.providers,
        };
        ComponentInfo selected = null;

        for (int firstLevel = 0; firstLevel < components.length; firstLevel += 1) {

            ComponentInfo[] componentList = components[firstLevel];
            // A kind of component may come back as a null array; it is skipped.
            if (componentList == null) {
              continue;
            }

            for (ComponentInfo docket: componentList) {
              // Matching is on the full class name; the first match ends both loops.
              if (docket.name.equals(className)) {
                selected = docket;
                break;
              }
            }
            if (selected != null) {
              break;
            }
        }

        // Default state and enabled in the manifest counts as enabled, so nothing is written.
        if (selected != null && selected.isEnabled()) {
          return;
        }

      } catch (PackageManager.NameNotFoundException e) {
      }
    }
    // Reached when the component is explicitly disabled, missing from the manifest lists, disabled
    // there, or its package lookup failed; DONT_KILL_APP keeps the app process running.
    manager.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
        PackageManager.DONT_KILL_APP);
  }
}
