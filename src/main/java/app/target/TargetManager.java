package app.target;

import android.app.Application;

import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.TargetParameters;

import com.adobe.target.mobile.TargetPreferences;
import com.adobe.target.mobile.TargetConstants;
import com.adobe.target.mobile.TargetUtils;

public class TargetManager {

  public static TargetParameters globalParameters;
  public static TargetParameters viewParameters;

  /**
   * Replays each stored parameter set that is non-null and skips any that is null.
   */
  public static void applyPendingParameters() {
    if (globalParameters != null) {
      TargetPreferences.getInstance().setGlobalRequestParams(globalParameters);
    }
    if (viewParameters != null) {
      TargetPreferences.getInstance().setRequestParams(viewParameters);
    }
  }

  public static void registerExtension() {
    final Application application = MobileCore.getApplication();
    // Without an application, nothing else in registration runs.
    if (application == null) {
      Logger.logError(
        TargetConstants.TAG,
        "Please ensure that MobileCore.setApplication(this) is called before registering TargetVEC extension"
      );
      return;
    }

    // enable runs before stored parameters are replayed and before refreshConnection is called on
    // the instance.
    prepareExtension();
    com.adobe.target.mobile.TargetManager.enable(application);
    applyPendingParameters();
    com.adobe.target.mobile.TargetManager.getInstance().refreshConnection();
  }

  public static void prepareExtension() {
  }

  public static void setViewParameters(final TargetParameters targetParameters) {
    // Stored even when no instance exists, so a later registration can replay it.
    viewParameters = targetParameters;
    if (com.adobe.target.mobile.TargetManager.getInstance() != null) {
      TargetPreferences.getInstance().setRequestParams(targetParameters);
    }
  }

  /**
   * Same as {@link #loadViewWithParameters(String, TargetParameters)} without parameters.
   *
   * @param mbox Target view name
   */
  public static void loadView(final String mbox) {
    loadViewWithParameters(mbox, null);
  }

  /**
   * Passes the lowercased view name to the running Target instance, if there is one.
   *
   * @param mbox Target view name
   * @param targetParameters {@link TargetParameters} stored as view parameters when not null
   */
  public static void loadViewWithParameters(final String mbox, final TargetParameters targetParameters) {
    // On rejection the parameters are not stored either.
    if (TargetUtils.isStringEmpty(mbox)) {
      // Notify user
      Logger.logError(TargetConstants.TAG, "Target view name must not be null or empty");
      return;
    }
    // set view parameters
    if (targetParameters != null) {
      setViewParameters(targetParameters);
    }
    final com.adobe.target.mobile.TargetManager targetManager = com.adobe.target.mobile.TargetManager.getInstance();

    if (targetManager != null) {
      // The name is lowercased, so views that differ only in letter case are treated as the same
      // view.
      targetManager.loadLocation(mbox.toLowerCase());
    }
  }
}
