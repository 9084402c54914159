package com.brivovex.mobile.android.moosdk.services;

import android.content.Context;
import android.content.res.Resources;

import com.brivovex.mobile.android.moosdk.R;

/**
 * The setting that the SDK's service base URLs come from. Each service's URL is a string resource
 * (moo_*_base_url); a relative one is resolved against the services' root: the system property
 * {@value #ROOT_PROPERTY} when set, else the string
 * resource moo_services_base_url.
 */
public final class MooServiceUrls {

    public static final String ROOT_PROPERTY = "moo.services.baseUrl";

    private static Resources resources;

    private MooServiceUrls() {
    }

    /** Called when the SDK starts, so that the URLs can be read from its resources. */
    public static void init(Context context) {
        resources = context.getApplicationContext().getResources();
    }

    public static String root() {
        String root = System.getProperty(ROOT_PROPERTY);
        if (root == null || root.isEmpty()) {
            root = resources != null ? resources.getString(R.string.moo_services_base_url) : "http://localhost:8080/";
        }
        return root.endsWith("/") ? root : root + "/";
    }

    /** An absolute URL as it is; a relative one resolved against {@link #root()}. */
    public static String resolve(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return root() + (url.startsWith("/") ? url.substring(1) : url);
    }

    private static String resource(int id, String fallback) {
        return resolve(resources != null ? resources.getString(id) : fallback);
    }

    /** The file store of the customizations, park locations, search terms and menus. */
    public static String storage() {
        return resource(R.string.moo_storage_base_url, "moo/s3/");
    }

    /** The eCash (Fortress) programs service. */
    public static String fortress() {
        return resource(R.string.moo_fortress_base_url, "moo/fortress/");
    }

    /** The app configuration and string overrides, for the QA or the production environment. */
    public static String config(boolean qa) {
        return qa ? resource(R.string.moo_config_base_url_qa, "moo/config/qa/android/%s/")
                : resource(R.string.moo_config_base_url, "moo/config/prod/android/%s/");
    }
}
