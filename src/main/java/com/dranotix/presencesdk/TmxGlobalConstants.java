package com.dranotix.presencesdk;

/**
 * Where the SDK's services are. TMX_BASE_URL is the SDK's API host; the account-manager pages
 * (HOST_AM_*) are on the same host.
 */
public final class TmxGlobalConstants {
    private TmxGlobalConstants() {
    }

    public static String TMX_BASE_URL = "http://localhost:8080/presence";
    public static final String TMX_URL_CONFIG = "/api/v1";
    public static String HOST_AM_TICKETMASTER = "http://localhost:8080/presence/am/";
    public static final String HOST_AM_DOMAIN_COOKIE = "localhost";

    private static PresenceSDK.SDKEnvironment environment = PresenceSDK.SDKEnvironment.PRODUCTION;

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
