package com.brivovex.mobile.android.ballpark.ntp.data.models;

import java.util.Map;

/**
 * Mapping of known error codes to error categories, and of error categories to
 * actionable items for the Ballpark app.
 */
public class NTPErrorMap {

    //error actions
    public static final String ACTION_TIMEOUT = "ActionCartTimeout";
    public static final String ACTION_RESTART_SESSION = "ActionRestartSession";
    public static final String ACTION_NO_RESULTS_FOUND = "ActionNoSearchResults";
    public static final String ACTION_RETRY_LAST_OR_RESTART = "ActionRetryLastOrRestart";
    public static final String ACTION_RETRY_OR_SELECT_NEW_PAYMENT = "ActionRetryOrSelectNewPayment";
    public static final String ACTION_MODIFY_OR_SELECT_NEW_PAYMENT = "ActionModifyOrSelectNewPayment";
    public static final String ACTION_UNSPECIFIED = "ActionUnspecified";
    public static final String ACTION_BO_RETRY_LAST_OR_RESTART = "ActionRefreshBORetryLastOrRestart";
    public static final String ACTION_DO_NOTHING = "ActionDoNothing";
    public static final String ACTION_LAUNCH_WEB_VIEW = "ActionLaunchWebView";

    //mapping of specific error codes to error categories
    Map<String, String> errorCodeToCategoryMap;

    //mapping of error categories to ballpark-defined actions
    Map<String, String> errorCategoryToActionMap;

    /**
     * Both maps stay null after this constructor. Lookups and toString throw NullPointerException
     * until the maps are assigned.
     */
    public NTPErrorMap() {
    }

    /**
     * @param errorCode An error code defined in the NTP context
     * @return One of the defined error actions, e.g. ActionCartTimeout, ActionRetryLastOrRestart, ActionRetryOrSelectNewPayment, etc.
     */
    public String getErrorActionForErrorCode(String errorCode) {

        // Two-step lookup from code to category to action. A miss at either step gives
        // ACTION_UNSPECIFIED, e.g. a known code whose category has no action. A key present with a
        // null value returns null.
        if (errorCodeToCategoryMap.containsKey(errorCode)) {
            String category = errorCodeToCategoryMap.get(errorCode);
            if (errorCategoryToActionMap.containsKey(category)) {
                return errorCategoryToActionMap.get(category);
            }
        }
        return ACTION_UNSPECIFIED;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ErrorCodes -> ErrorCategories: \n");
        // Lines follow each map's own iteration order.
        for (Map.Entry<String, String> e : errorCodeToCategoryMap.entrySet()) {
            sb.append(e.getKey()).append(" -> ").append(e.getValue());
            sb.append("\n");
        }
        sb.append("ErrorCategories -> ErrorActions: \n");
        for (Map.Entry<String, String> e : errorCategoryToActionMap.entrySet()) {
            sb.append(e.getKey()).append(" -> ").append(e.getValue());
            sb.append("\n");
        }

        return sb.toString();
    }

}
