package com.brivovex.mobile.android.lib.calvetra_services.data;

import com.brivovex.mobile.android.ballpark.config.AppConfig;
import com.brivovex.mobile.android.lib.calvetra_services.util.AppContext;

/**
 * Makes the services library's requests by name ("journal_stats", "checkins", "offers_pk", ...). No file
 * of the app names these services' addresses, so each name is a service under the app's one service base
 * URL (AppConfig.serviceBaseUrl, as the app's current repositories build theirs): services/&lt;name&gt;.
 * The request is built from that template layered over the common settings (DataRequestTemplate).
 */
public final class RequestFactory {

    /** Path under the service base URL where the services of this library live. */
    static final String SERVICES_PATH = "services/";

    private RequestFactory() {
    }

    /** A new request for the named service. */
    public static DataRequest create(String name) {
        return template(name).toDataRequest(null);
    }

    /** The request of the named service, to read its settings (its URL) or to run it. */
    public static DataRequest getRequest(String name) {
        return create(name);
    }

    private static DataRequestTemplate template(String name) {
        DataRequestTemplate template = new DataRequestTemplate();
        template.setName(name);
        template.setUrl(new AppConfig(AppContext.get()).getServiceBaseUrl() + SERVICES_PATH + name);
        return template;
    }
}
