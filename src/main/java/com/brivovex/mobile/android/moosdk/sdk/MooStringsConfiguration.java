/*
 * Extends the library's StringsConfiguration to load override strings from MooConfigService's
 * strings.json, caching them under a fixed key for one day. The OverrideStrings passed in goes to
 * the superclass. Each loaded LanguageStrings value is then added to it through addAll in the load
 * handler. The error hook is empty.
 */
package com.brivovex.mobile.android.moosdk.sdk;

import com.calvetra.config.strings.LanguageStrings;
import com.calvetra.config.strings.OverrideStrings;
import com.calvetra.configurationmanager.Configuration;
import com.calvetra.configurationmanager.OnCacheErrorHandler;
import com.calvetra.configurationmanager.OnLoadHandler;
import com.calvetra.configurationmanager.UpdateFunc;
import com.calvetra.configurationmanager.configurations.StringsConfiguration;
import com.brivovex.mobile.android.moosdk.services.MooConfigService;

import java.util.concurrent.TimeUnit;

public class MooStringsConfiguration extends StringsConfiguration {

    private MooConfigService mooConfigService;

    public MooStringsConfiguration(OverrideStrings overrideStrings, MooConfigService mooConfigService) {
        super(overrideStrings);
        this.mooConfigService = mooConfigService;
    }

    @Override
    public String getCacheKey() {
        return "moo_strings_configuration";
    }

    @Override
    public long getTTL() {
        return CACHE_TTL;
    }

    @Override
    public UpdateFunc<LanguageStrings> getUpdateFunc() {
        return new UpdateFunc<LanguageStrings>() {
            @Override
            public LanguageStrings update() throws Exception {
                // Synchronous fetch. A non-successful response gives a null body, and a failed
                // call throws.
                return mooConfigService.getOverrideStrings().execute().body();
            }
        };
    }

    @Override
    public OnCacheErrorHandler<LanguageStrings> getOnErrorHandler() {
        return new OnCacheErrorHandler<LanguageStrings>() {
            @Override
            public void onCacheError(Throwable throwable, Configuration<LanguageStrings> configuration, LanguageStrings languageStrings) {
                // nothing
            }
        };
    }

    @Override
    public OnLoadHandler<LanguageStrings> getOnLoadHandler() {
        return new OnLoadHandler<LanguageStrings>() {
            @Override
            public void onLoad(LanguageStrings languageStrings) {
                // Copies the loaded strings into the OverrideStrings given at construction; this
                // is the only hook in the file that does any work.
                getOverrideStrings().addAll(languageStrings);
            }
        };
    }

    //region Values
    private static final long CACHE_TTL = TimeUnit.DAYS.toMillis(1);
    //endregion
}
