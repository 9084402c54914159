/*
 * Builds the HTTP stack for the SDK's remote services. A shared OkHttp builder logs at BASIC
 * level, forces JSON and user-agent headers and applies 30-second timeouts, and a Gson is
 * configured for snake_case fields with custom number and NearbyLocations adapters. Each service
 * provider takes an OkHttpClient.Builder, may append its own header interceptor, then builds a
 * client and a Retrofit instance against a base URL chosen from MooServiceUrls, the configuration
 * and override strings. Every service except MooConfigService also gets an RxJava2 call adapter.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import android.text.TextUtils;

import com.calvetra.config.strings.OverrideStrings;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.config.MooConfiguration;
import com.brivovex.mobile.android.moosdk.dagger.adapter.DoubleTypeAdapter;
import com.brivovex.mobile.android.moosdk.dagger.adapter.IntegerTypeAdapter;
import com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocations;
import com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocationsTypeAdapter;
import com.brivovex.mobile.android.moosdk.services.AmazonSimpleStorageService;
import com.brivovex.mobile.android.moosdk.services.BypassService;
import com.brivovex.mobile.android.moosdk.services.FortressService;
import com.brivovex.mobile.android.moosdk.services.MooConfigService;
import com.brivovex.mobile.android.moosdk.services.MooServiceUrls;
import com.brivovex.mobile.android.moosdk.services.StoredValuesService;
import com.brivovex.mobile.android.moosdk.services.UserAgentProvider;
import com.brivovex.mobile.android.moosdk.services.ZuulService;
import com.brivovex.mobile.android.moosdk.util.MooSdkApplication;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class NetworkModule {

    /**
     * Used for connect, read and write timeouts alike, so a stalled call fails after at most 30
     * seconds in each of those phases.
     */
    public static final int CONNECTION_TIMEOUT_IN_SECS = 30;

    private static final String CONTENT_TYPE = "Content-type";
    private static final String X_MLBAM_VID = "X-MLBAM-VID";
    private static final String X_MLBAM_GUID = "X-MLBAM-GUID";
    private static final String USER_AGENT = "User-Agent";
    private static final String APPLICATION_JSON = "application/json";
    private static final String ACCEPT = "Accept";
    private static final String X_SESSION_TOKEN = "X-Session-token";

    /**
     * Returns the builder, not a built client, so service providers can still add interceptors.
     * Interceptors run in the order they are added, so the logging interceptor sees each request
     * before the header interceptor below rewrites it.
     */
    OkHttpClient.Builder okHttpClientBuilder() {

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        okHttpClient.addInterceptor(logging);
        // header() replaces any existing value of the same name, so a request already carrying
        // Accept: text/html leaves with Accept: application/json. The user agent is read from
        // UserAgentProvider on every request.
        okHttpClient.addInterceptor(chain -> {
            Request original = chain.request();

            // Request customization: add request headers
            Request.Builder requestBuilder = original.newBuilder()
                    .header(USER_AGENT, UserAgentProvider.getUserAgent())
                    .header(ACCEPT, APPLICATION_JSON)
                    .header(CONTENT_TYPE, APPLICATION_JSON);

            Request request = requestBuilder.build();
            return chain.proceed(request);
        });

        okHttpClient.connectTimeout(CONNECTION_TIMEOUT_IN_SECS, TimeUnit.SECONDS)
                .readTimeout(CONNECTION_TIMEOUT_IN_SECS, TimeUnit.SECONDS)
                .writeTimeout(CONNECTION_TIMEOUT_IN_SECS, TimeUnit.SECONDS);

        return okHttpClient;
    }

    /**
     * LOWER_CASE_WITH_UNDERSCORES maps a Java field such as sessionToken to the JSON key
     * session_token. Adapters are registered for both the boxed and the primitive number types
     * because Gson looks them up by exact type, so registering Integer.class alone would not cover
     * int fields.
     */
    Gson gson() {
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
                .registerTypeAdapter(double.class, new DoubleTypeAdapter())
                .registerTypeAdapter(NearbyLocations.class, new NearbyLocationsTypeAdapter())
                .create();
    }

    /**
     * Plain Gson with default settings, so JSON keys must match Java field names exactly.
     */
    Gson fortressGson() {
        return new GsonBuilder()
                .create();
    }

    final ZuulService providesZuulService(OkHttpClient.Builder okHttpClient, Gson gson, MooSdkApplication mooSdkApplication, final OverrideStrings overrideStrings) {
        Timber.d("providesZuulService");

        // The token is read once, when the service is built, and captured by the interceptor, so
        // later changes to the configuration do not reach requests made through this service. The
        // empty-string fallback keeps the header value non-null, which OkHttp's header() requires.
        final String sessionToken;
        if (mooSdkApplication != null && mooSdkApplication.getMooConfiguration() != null && mooSdkApplication.getMooConfiguration().getSessionToken() != null) {
            sessionToken = mooSdkApplication.getMooConfiguration().getSessionToken();
        } else {
            sessionToken = "";
        }

        okHttpClient.addInterceptor(chain -> {
            Request original = chain.request();

            Request.Builder requestBuilder = original.newBuilder()
                    .header(X_SESSION_TOKEN, sessionToken);

            Request request = requestBuilder.build();
            return chain.proceed(request);
        });

        // A configured Zuul URL wins. When the application, its configuration or the URL is
        // missing or empty, the QA base URL string resource is resolved instead.
        final String zuulUrl;
        if (mooSdkApplication != null && mooSdkApplication.getMooConfiguration() != null && !TextUtils.isEmpty(mooSdkApplication.getMooConfiguration().getZuulUrl())) {
            zuulUrl = mooSdkApplication.getMooConfiguration().getZuulUrl();
        } else {
            zuulUrl = MooServiceUrls.resolve(overrideStrings.getString(R.string.moo_zuul_base_url_qa));
        }

        Timber.d("zuulUrl %s", zuulUrl);
        // okHttpClient.build() takes a snapshot of the builder as it stands now, including the
        // session-token interceptor added above.
        return new Retrofit.Builder()
                .baseUrl(zuulUrl)
                .client(okHttpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ZuulService.class);
    }

    final AmazonSimpleStorageService providesAmazonSimpleStorageService(OkHttpClient.Builder okHttpClient, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(MooServiceUrls.storage())
                .client(okHttpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(AmazonSimpleStorageService.class);
    }

    /**
     * The stored-value base URL resource is picked by configuration.isQa() and then passed through
     * MooServiceUrls.resolve.
     */
    final StoredValuesService providesStoredValueService(OkHttpClient.Builder okHttpClient, Gson gson, final OverrideStrings overrideStrings, MooConfiguration configuration) {
        return new Retrofit.Builder()
                .baseUrl(MooServiceUrls.resolve(overrideStrings.getString(configuration.isQa() ? R.string.moo_stored_value_base_url_qa : R.string.moo_stored_value_base_url)))
                .client(okHttpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(StoredValuesService.class);
    }

    final BypassService providesBypassService(OkHttpClient.Builder okHttpClient, Gson gson, final MooConfiguration configuration, final OverrideStrings overrideStrings) {
        // Adds the venue id and GUID headers from the configuration to every Bypass request. These
        // values are read on each request, unlike the Zuul session token.
        okHttpClient.addInterceptor(chain -> {
            Request original = chain.request();

            Request.Builder requestBuilder = original.newBuilder()
                    .header(X_MLBAM_VID, configuration.getMlbamVenueId())
                    .header(X_MLBAM_GUID, configuration.getGuid());

            Request request = requestBuilder.build();
            return chain.proceed(request);
        });

        return new Retrofit.Builder()
                .baseUrl(MooServiceUrls.resolve(overrideStrings.getString(configuration.isQa() ? R.string.moo_bypass_base_url_qa : R.string.moo_bypass_base_url)))
                .client(okHttpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(BypassService.class);
    }

    final FortressService providesFortressService(OkHttpClient.Builder okHttpClient, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(MooServiceUrls.fortress())
                .client(okHttpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(FortressService.class);
    }

    final MooConfigService providesMooConfigService(OkHttpClient.Builder okHttpClient, Gson gson, MooConfiguration configuration) {

        // The environment string is compared case-sensitively with "qa", so null or any other
        // value, including "QA", selects the non-QA endpoint.
        final String mooConfigEndPoint;
        if ("qa".equals(configuration.getEnvironment())) {
            mooConfigEndPoint = MooServiceUrls.config(true);
        } else {
            mooConfigEndPoint = MooServiceUrls.config(false);
        }

        // The endpoint is used as a format string and filled with a fixed value. No RxJava2 call
        // adapter is registered here, unlike for the other services.
        return new Retrofit.Builder()
                .baseUrl(String.format(mooConfigEndPoint, "1.0.7"))
                .client(okHttpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(MooConfigService.class);
    }

}
