/*
 * Partial configuration whose parsed type is LanguageStrings and whose load handler merges each
 * loaded map into the shared OverrideStrings. Views that read overrides see the new text once a
 * load completes.
 */
package com.calvetra.configurationmanager.configurations;

import com.calvetra.config.strings.LanguageStrings;
import com.calvetra.config.strings.OverrideStrings;
import com.calvetra.configurationmanager.Configuration;
import com.calvetra.configurationmanager.OnLoadHandler;

import java.lang.reflect.Type;

/**
 * A {@link Configuration} subclass that loads {@link LanguageStrings} into {@link OverrideStrings}.
 */
public abstract class StringsConfiguration extends Configuration<LanguageStrings> {

    private OverrideStrings overrideStrings;

    public StringsConfiguration(OverrideStrings overrideStrings) {
        this.overrideStrings = overrideStrings;
    }

    @Override
    public Type getType() {
        return LanguageStrings.class;
    }

    @Override
    public OnLoadHandler<LanguageStrings> getOnLoadHandler() {
        return new OnLoadHandler<LanguageStrings>() {

            @Override
            public void onLoad(LanguageStrings value) {
                loadStrings(value);
            }

            public void loadStrings(LanguageStrings strings) {
                // addAll resolves each key to a string resource id by name. Keys matching no
                // resource in the app package are skipped, and a language already present for an
                // id is overwritten.
                overrideStrings.addAll(strings);
            }
        };
    }

    public OverrideStrings getOverrideStrings() {
        return overrideStrings;
    }
}
