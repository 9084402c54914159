package com.calvetra.config.strings;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A hashmap of integer string resource ids and a dictionary of language codes and string overrides.
 */

public class OverrideStrings extends HashMap<Integer, Map<String, Object>> {

    private final Context context;
    private final Resources resources;
    /**
     * Languages in this set never borrow the English override; they get the packaged resource
     * instead.
     */
    private final Set<String> noFallbackLanguages;

    public OverrideStrings(Context context, Resources resources, String... noFallbackLanguages) {
        this(context, resources, new HashSet<>(Arrays.asList(noFallbackLanguages)));
    }

    public OverrideStrings(Context context, Resources resources, Set<String> noFallbackLanguages) {
        this.context = context;
        this.resources = resources;
        this.noFallbackLanguages = noFallbackLanguages;
    }

    public static int getTextResourceId(Context context, AttributeSet attrs) {
        return getResourceId(context, attrs, android.R.attr.text);
    }

    public static int getHintResourceId(Context context, AttributeSet attrs) {
        return getResourceId(context, attrs, android.R.attr.hint);
    }

    /**
     * Yields -1 when the attribute is absent or holds no resource reference; the TypedArray is
     * recycled even if reading throws.
     */
    private static int getResourceId(Context context, AttributeSet attrs, int key) {
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{key});

        try {
            return ta.getResourceId(0, -1);
        } finally {
            ta.recycle();
        }
    }

    /**
     * Gets a string for specified resource ID. Attempts to return localized text.
     *
     * If there is no language override for the user's current language it will fallback to English.
     * If there is no English text for the resource ID, the method will return the default value.
     */
    public String getString(int id) {
        String value;

        // Ids with no override map use the packaged resource, which throws for an id that does not
        // exist.
        Map<String, Object> override = super.get(id);
        if (override == null) {
            value = resources.getString(id);
        } else {
            String currentLanguage = Locale.getDefault().getLanguage();
            Object languageOverride = override.get(currentLanguage);
            // Example: locale "de" with overrides {"en": "Hi"} gives "Hi"; with "de" in
            // noFallbackLanguages, the packaged resource is used instead.
            if (languageOverride == null && !noFallbackLanguages.contains(currentLanguage)) {
                languageOverride = override.get("en"); // fallback to English if there is an unspecified override.
            }

            if (languageOverride == null) {
                value = resources.getString(id);
            } else {
                // toString accepts non-string values from parsed configuration maps.
                value = languageOverride.toString();
            }
        }

        return value;
    }

    /**
     * Gets a string for specified resource ID. Attempts to return localized text.
     *
     * If there is no language override for the user's current language it will fallback to English.
     * If there is no English text for the resource ID, the method will return the default value.
     * If there are no overrides at all for the resource ID, returns null.
     */
    public String getStringOrNull(int id) {
        String value;

        Map<String, Object> override = super.get(id);
        if (override == null) {
            // Null here lets callers keep the text already set from the layout; -1 from an absent
            // attribute ends up here too.
            value = null;
        } else {
            String currentLanguage = Locale.getDefault().getLanguage();
            Object languageOverride = override.get(currentLanguage);
            if (languageOverride == null && !noFallbackLanguages.contains(currentLanguage)) {
                languageOverride = override.get("en"); // fallback to English if there is an unspecified override.
            }

            // An override map with no usable language still returns the packaged resource, not
            // null.
            if (languageOverride == null) {
                value = resources.getString(id);
            } else {
                value = languageOverride.toString();
            }
        }

        return value;
    }

    /**
     * Adds an override property for a given resource ID and language.
     * Existing overrides for other languages are kept.
     */
    public void addOverride(int id, String lang, String value) {
        // The per-id map is created once so later languages merge into it; a repeated language
        // replaces its earlier value.
        Map<String, Object> override = super.get(id);
        if (override == null) {
            override = new HashMap<>();
            super.put(id, override);
        }

        override.put(lang, value);
    }

    /**
     * Merges a set of {@link LanguageStrings} overrides.
     */
    public void addAll(LanguageStrings toAdd) {
        // Entries whose name has no matching string resource are skipped without error.
        for (Map.Entry<String, Map<String, Object>> entry : toAdd.entrySet()) {
            loadEntry(entry);
        }
    }

    public void applyText(TextView view, int id) {
        String value = getString(id);
        if (value != null) {
            view.setText(value);
        }
    }

    public void applyHint(TextView view, int id) {
        String value = getString(id);
        if (value != null) {
            view.setHint(value);
        }
    }

    public void applyTextOrNull(TextView view, int id) {
        String value = getStringOrNull(id);
        if (value != null) {
            view.setText(value);
        }
    }

    public void applyHintOrNull(TextView view, int id) {
        String value = getStringOrNull(id);
        if (value != null) {
            view.setHint(value);
        }
    }

    boolean loadEntry(Map.Entry<String, Map<String, Object>> entry) {
        // Matches the key to a string resource name in this app's package; 0 means no such
        // resource, so the entry is ignored and false returned.
        int id = resources.getIdentifier(entry.getKey(), "string", context.getPackageName());
        if (id != 0) {
            for (Map.Entry<String, Object> override : entry.getValue().entrySet()) {
                addOverride(id, override.getKey(), override.getValue().toString());
            }

            return true;
        }

        return false;
    }
}
