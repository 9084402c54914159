package com.dranotix.presencesdk;

import android.content.Context;
import android.net.Uri;

import com.brivovex.mobile.android.ballpark.config.AppConfig;

/**
 * Where the SDK's services are: TMX_BASE_URL is the SDK's service root and the account-manager
 * pages (HOST_AM_*) are under it. The root is the app's service base URL (AppConfig.serviceBaseUrl)
 * followed by "presence"; configure() reads it again, and the SDK calls it when it is set up.
 */
public final class TmxGlobalConstants {
    private TmxGlobalConstants() {
    }

    private static final String DEFAULT_SERVICE_BASE_URL = "http://localhost:8080/";

    public static String TMX_BASE_URL = DEFAULT_SERVICE_BASE_URL + "presence";
    public static final String TMX_URL_CONFIG = "/api/v1";
    public static String HOST_AM_TICKETMASTER = DEFAULT_SERVICE_BASE_URL + "presence/am/";
    public static String HOST_AM_DOMAIN_COOKIE = "localhost";

    private static PresenceSDK.SDKEnvironment environment = PresenceSDK.SDKEnvironment.PRODUCTION;

    /** Points the SDK at the app's service base URL. */
    public static synchronized void configure(Context context) {
        String base = new AppConfig(context).getServiceBaseUrl();
        TMX_BASE_URL = base + "presence";
        HOST_AM_TICKETMASTER = base + "presence/am/";
        String host = Uri.parse(base).getHost();
        HOST_AM_DOMAIN_COOKIE = host != null ? host : "localhost";
    }

    public static PresenceSDK.SDKEnvironment getEnvironment() {
        return environment;
    }

    public static void setEnvironment(PresenceSDK.SDKEnvironment sdkEnvironment) {
        environment = sdkEnvironment;
    }

    public static String getHostAmTicketmasterProdEndpoint() {
        return HOST_AM_TICKETMASTER;
    }
}
