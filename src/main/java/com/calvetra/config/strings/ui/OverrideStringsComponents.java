package com.calvetra.config.strings.ui;

import android.content.Context;
import android.content.ContextWrapper;

import com.calvetra.config.strings.ui.dagger.OverrideTextViewInjector;
import com.calvetra.config.strings.ui.dagger.OverrideTextViewInjectorProvider;

/**
 * Finds the {@link OverrideTextViewInjector} for a view from its context: the context itself, one
 * of the contexts it wraps, or the application context, whichever implements
 * {@link OverrideTextViewInjectorProvider} first.
 */
final class OverrideStringsComponents {

    private OverrideStringsComponents() {
    }

    static OverrideTextViewInjector get(Context context) {
        Context current = context;
        while (current != null) {
            if (current instanceof OverrideTextViewInjectorProvider) {
                return ((OverrideTextViewInjectorProvider) current).getOverrideTextViewInjector();
            }
            if (current instanceof ContextWrapper && ((ContextWrapper) current).getBaseContext() != current) {
                current = ((ContextWrapper) current).getBaseContext();
            } else {
                break;
            }
        }
        Context application = context.getApplicationContext();
        if (application instanceof OverrideTextViewInjectorProvider) {
            return ((OverrideTextViewInjectorProvider) application).getOverrideTextViewInjector();
        }
        throw new IllegalStateException(context + " does not provide an OverrideTextViewInjector");
    }
}
