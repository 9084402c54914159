package com.brivovex.mobile.android.lib.calvetra_services.data;

/**
 * The other entry to the services library's requests (its callers use either this or RequestFactory):
 * each method hands back a new request for the named service, to be given parameters, a URL or a callback.
 */
public final class DataRequestFactory {

    private DataRequestFactory() {
    }

    public static DataRequest create(String name) {
        return RequestFactory.create(name);
    }

    public static DataRequest newRequest(String name) {
        return RequestFactory.create(name);
    }

    public static DataRequest forService(String name) {
        return RequestFactory.create(name);
    }
}
