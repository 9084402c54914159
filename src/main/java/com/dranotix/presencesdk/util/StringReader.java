/*
 * Resolves string resource ids through the context it holds.
 */
package com.dranotix.presencesdk.util;

import android.content.Context;

import com.dranotix.presencesdk.base.Reader;

/**
 * Reads the SDK's string resources by id.
 */
public class StringReader implements Reader<String, Integer> {
    private final Context context;

    public StringReader(Context context) {
        this.context = context;
    }

    /**
     * This int overload avoids boxing for Java callers. The Integer overload fulfils Reader and
     * unboxes its argument, so a null id throws NullPointerException.
     */
    public String read(int resId) {
        return context.getString(resId);
    }

    @Override
    public String read(Integer resId) {
        return context.getString(resId);
    }
}
