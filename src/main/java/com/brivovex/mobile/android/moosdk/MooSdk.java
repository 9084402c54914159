/*
 * A host calls the chained setters and then start. start checks that a configuration is set,
 * builds the Dagger graph from it, stores the graph in DaggerComponentHolder and injects this
 * object's fields. It then opens the spinner screen and hands four configurations to the
 * ConfigurationManager. A listener counts their ids down. A required failure reports the error and
 * closes the spinner. Once every id has reported without a required failure, the cached results
 * are copied onto the configuration before HomeActivity opens.
 */
package com.brivovex.mobile.android.moosdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brivovex.mobile.android.moosdk.client.MooAnalyticsTracker;
import com.brivovex.mobile.android.moosdk.config.MooConfiguration;
import com.brivovex.mobile.android.moosdk.dagger.DaggerComponentHolder;
import com.brivovex.mobile.android.moosdk.dagger.DaggerMooComponent;
import com.brivovex.mobile.android.moosdk.dagger.MooComponent;
import com.brivovex.mobile.android.moosdk.dagger.SdkModule;
import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.model.bypass.context.ContextResponse;
import com.brivovex.mobile.android.moosdk.model.configurable.Customizations;
import com.brivovex.mobile.android.moosdk.sdk.MooBypassContextConfiguration;
import com.brivovex.mobile.android.moosdk.sdk.MooConfigConfiguration;
import com.brivovex.mobile.android.moosdk.sdk.MooCustomizationConfiguration;
import com.brivovex.mobile.android.moosdk.sdk.MooStringsConfiguration;
import com.brivovex.mobile.android.moosdk.services.AmazonSimpleStorageService;
import com.brivovex.mobile.android.moosdk.services.BypassService;
import com.brivovex.mobile.android.moosdk.services.MooConfigService;
import com.brivovex.mobile.android.moosdk.services.MooServiceUrls;
import com.brivovex.mobile.android.moosdk.ui.StartActivity;
import com.brivovex.mobile.android.moosdk.ui.home.HomeActivity;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;
import com.brivovex.mobile.android.moosdk.util.MooSdkApplication;
import com.calvetra.config.strings.OverrideStrings;
import com.calvetra.configurationmanager.Configuration;
import com.calvetra.configurationmanager.ConfigurationManager;
import com.calvetra.configurationmanager.OnConfigLoadedListener;
import com.calvetra.datacache.SharedPreferenceObjectCache;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The host app's way into the food-ordering SDK:
 * {@code new MooSdk().setMooConfiguration(c).setMooAnalyticsTracker(t).start(context)}.
 * start builds the SDK's component from the configuration, shows a spinner while the SDK's
 * configurations load (app config, string overrides, the venue's customizations and the Bypass
 * context), then opens the SDK's home screen.
 */
public class MooSdk {

    /**
     * Filled by component.inject(this) in start. They stay null until then, so the listener and
     * onConfigurationsLoaded depend on start having injected first.
     */
    @Inject
    MooSdkApplication mooSdkApplication;

    @Inject
    BypassService bypassService;

    @Inject
    OverrideStrings overrideStrings;

    @Inject
    MooConfigService mooConfigService;

    @Inject
    AmazonSimpleStorageService amazonSimpleStorageService;

    @Inject
    ConfigurationManager configurationManager;

    @Inject
    SharedPreferenceObjectCache sharedPreferenceObjectCache;

    @Inject
    CommonErrorManager commonErrorManager;

    @Inject
    AlertMessageHelper alertMessageHelper;

    /**
     * Required by start. After loading, this same object receives the context response and
     * customizations and is handed to mooSdkApplication.
     */
    private MooConfiguration mooConfiguration;
    /**
     * May stay null: start passes whatever was set into SdkModule without checking it.
     */
    private MooAnalyticsTracker mooAnalyticsTracker;

    public MooSdk setMooConfiguration(MooConfiguration mooConfiguration) {
        this.mooConfiguration = mooConfiguration;
        return this;
    }

    public MooSdk setMooAnalyticsTracker(MooAnalyticsTracker mooAnalyticsTracker) {
        this.mooAnalyticsTracker = mooAnalyticsTracker;
        return this;
    }

    public MooConfiguration getMooConfiguration() {
        return mooConfiguration;
    }

    /**
     * Starts the SDK's UI from the host's context. The configuration must be set first.
     */
    public void start(final Context context) {
        if (mooConfiguration == null) {
            throw new IllegalStateException("MooSdk needs a MooConfiguration before start()");
        }
        // The component, service URLs and asset reads use the application context, so they do not
        // hold the host's Activity. The original context is still used to start every screen.
        final Context appContext = context.getApplicationContext();
        MooServiceUrls.init(appContext);
        // The graph is stored globally in DaggerComponentHolder and injected into this object
        // before any @Inject field below is read.
        MooComponent component = DaggerMooComponent.builder()
                .sdkModule(new SdkModule(mooConfiguration, mooAnalyticsTracker, appContext, null))
                .build();
        DaggerComponentHolder.setComponent(component);
        component.inject(this);

        // The spinner opens before loading begins. Both the success path and a required failure
        // later send StartActivity's closing intent to it.
        launch(context, StartActivity.getLaunchIntent(context));

        final MooCustomizationConfiguration customizationConfiguration =
                new MooCustomizationConfiguration(amazonSimpleStorageService, mooConfiguration, appContext.getAssets());
        final MooBypassContextConfiguration contextConfiguration =
                new MooBypassContextConfiguration(bypassService, mooConfiguration.getBypassCacheKey());
        // A LinkedHashSet hands the configurations to loadConfigurations in the order they are
        // added here.
        final Set<Configuration> configurations = new LinkedHashSet<>();
        configurations.add(new MooConfigConfiguration(mooConfigService));
        configurations.add(new MooStringsConfiguration(overrideStrings, mooConfigService));
        configurations.add(customizationConfiguration);
        configurations.add(contextConfiguration);

        // The customizations and the Bypass context are needed to order; the app config and the
        // string overrides are not (the packaged strings stay in use without them).
        final Set<Integer> required = new HashSet<>();
        required.add(ConfigurationManager.getConfigId(customizationConfiguration));
        required.add(ConfigurationManager.getConfigId(contextConfiguration));
        // Every configuration's id starts out pending, and each load or error callback removes
        // one. For example, with four ids, two loaded and one optional error leave one id pending,
        // so nothing happens yet.
        final Set<Integer> pending = new HashSet<>();
        for (Configuration configuration : configurations) {
            pending.add(ConfigurationManager.getConfigId(configuration));
        }

        configurationManager.addListener(new OnConfigLoadedListener() {
            // Set on the first required failure. The error is then handled and the spinner closed
            // only once, and the home screen is never opened for this load.
            private boolean failed;

            @Override
            public void onConfigLoaded(int configId) {
                pending.remove(configId);
                if (pending.isEmpty()) {
                    // Removing the listener once every id has reported stops later callbacks from
                    // running this logic again.
                    configurationManager.removeListener(this);
                    if (!failed) {
                        onConfigurationsLoaded(context, customizationConfiguration, contextConfiguration);
                    }
                }
            }

            @Override
            public void onConfigError(int configId, Throwable e) {
                Timber.e(e, "Configuration %d failed to load", configId);
                pending.remove(configId);
                // An optional configuration's error is only logged and dropped from pending, and
                // loading goes on. A required one reports the error and closes the spinner at
                // once, without waiting for the rest.
                if (required.contains(configId) && !failed) {
                    failed = true;
                    commonErrorManager.handleError(e);
                    launch(context, StartActivity.getClosingIntent(context));
                }
                // Example: customizations fail first, setting failed. Then config and strings load
                // and the context fails last. That final callback empties pending and removes the
                // listener, but skips the home screen.
                if (pending.isEmpty()) {
                    configurationManager.removeListener(this);
                    if (!failed) {
                        onConfigurationsLoaded(context, customizationConfiguration, contextConfiguration);
                    }
                }
            }
        });
        // The listener is registered before loading starts, so no load or error callback can
        // arrive unheard.
        configurationManager.loadConfigurations(configurations);
    }

    private void onConfigurationsLoaded(Context context, MooCustomizationConfiguration customizationConfiguration,
                                        MooBypassContextConfiguration contextConfiguration) {
        // The callbacks carry only ids, so the loaded results are read back from the
        // shared-preference cache by each configuration's cache key and type.
        ContextResponse contextResponse = sharedPreferenceObjectCache.get(contextConfiguration.getCacheKey(),
                contextConfiguration.getType());
        Customizations customizations = sharedPreferenceObjectCache.get(customizationConfiguration.getCacheKey(),
                customizationConfiguration.getType());
        mooConfiguration.setContextResponse(contextResponse);
        mooConfiguration.setCustomizations(customizations);
        // The configuration, now carrying the context response and customizations, reaches
        // mooSdkApplication before HomeActivity is launched.
        mooSdkApplication.setMooConfiguration(mooConfiguration);
        launch(context, StartActivity.getClosingIntent(context));
        launch(context, HomeActivity.getLaunchIntent(context));
    }

    private static void launch(Context context, Intent intent) {
        // A context that is not an Activity, such as the application context, cannot start an
        // activity without a task, so NEW_TASK is added. From an Activity, the new screen joins
        // the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With SINGLE_TOP, an intent aimed at a StartActivity already on top of the task goes to
        // that instance instead of stacking a second copy. This is how the closing intent reaches
        // the spinner.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
