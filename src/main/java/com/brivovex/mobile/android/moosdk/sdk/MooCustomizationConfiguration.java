/*
 * Supplies the venue's Customizations to the configuration manager under a fixed key with a
 * one-day TTL. Its update function picks one of two sources. When CustomizationsHelper says to use
 * defaults, it parses a JSON file bundled in the app's assets with Gson; otherwise it fetches this
 * venue's file from the storage service synchronously. The venue id is read once from
 * MooConfiguration at construction.
 */
package com.brivovex.mobile.android.moosdk.sdk;

import android.content.res.AssetManager;

import com.calvetra.configurationmanager.Configuration;
import com.calvetra.configurationmanager.OnCacheErrorHandler;
import com.calvetra.configurationmanager.OnLoadHandler;
import com.calvetra.configurationmanager.UpdateFunc;
import com.brivovex.mobile.android.moosdk.config.MooConfiguration;
import com.brivovex.mobile.android.moosdk.model.configurable.Customizations;
import com.brivovex.mobile.android.moosdk.services.AmazonSimpleStorageService;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.google.gson.Gson;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class MooCustomizationConfiguration extends Configuration<Customizations> {

    private final AmazonSimpleStorageService networkService;
    private final String venueId;

    private AssetManager assetManager;

    private CustomizationsHelper customizationsHelper;

    public MooCustomizationConfiguration(AmazonSimpleStorageService networkService, MooConfiguration configuration, AssetManager assetManager) {
        this.networkService = networkService;
        // Captured once into a final field, so the venue this instance fetches cannot change after
        // construction.
        this.venueId = configuration.getMlbamVenueId();
        this.assetManager = assetManager;
        // Built from the same configuration. Its useDefaults() answer decides, on each update,
        // whether the bundled asset or the network is used.
        this.customizationsHelper = new CustomizationsHelper(configuration);
    }

    @Override
    public Type getType() {
        return Customizations.class;
    }

    @Override
    public String getCacheKey() {
        return "moo_customization_configuration";
    }

    @Override
    public long getTTL() {
        return CACHE_TTL;
    }

    @Override
    public UpdateFunc<Customizations> getUpdateFunc() {
        return new UpdateFunc<Customizations>() {
            @Override
            public Customizations update() throws Exception {

                // use local assets when using defaults
                if (customizationsHelper.useDefaults()) {
                    Timber.d("NATS from local config...");
                    try {
                        InputStream in = assetManager.open("3309.json");
                        // Sizes the buffer from available(). readFully then fills exactly that
                        // many bytes or throws EOFException, an IOException caught below.
                        byte[] size = new byte[in.available()];
                        new DataInputStream(in).readFully(size);
                        in.close();
                        // Decoded as UTF-8 explicitly, so the result does not depend on the
                        // platform's default charset.
                        String json = new String(size, "UTF-8");
                        // A malformed file makes Gson throw an unchecked parse exception, which is
                        // not caught here and leaves update().
                        return new Gson().fromJson(json, Customizations.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Any read failure becomes an unchecked IllegalStateException, so update()
                        // fails instead of returning null.
                        throw new IllegalStateException("No Defaults!");
                    }
                } else {
                    // Network path: the body is null if the response is not successful, and an
                    // IOException is thrown if the call itself fails.
                    return networkService.getCustomizations(venueId).execute().body();
                }
            }
        };
    }

    @Override
    public OnLoadHandler<Customizations> getOnLoadHandler() {
        return new OnLoadHandler<Customizations>() {
            @Override
            public void onLoad(Customizations menu) {
                // nothing
            }
        };
    }

    @Override
    public OnCacheErrorHandler<Customizations> getOnErrorHandler() {
        return new OnCacheErrorHandler<Customizations>() {
            @Override
            public void onCacheError(Throwable throwable, Configuration<Customizations> configuration, Customizations menu) {
                // nothing
            }
        };
    }

    //region Values
    private static final long CACHE_TTL = TimeUnit.DAYS.toMillis(1);
    //endregion
}
