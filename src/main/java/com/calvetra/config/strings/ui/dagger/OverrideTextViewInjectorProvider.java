package com.calvetra.config.strings.ui.dagger;

/**
 * Implemented by the context (usually the activity) that hosts override views, so that the views
 * can reach the injector from their own context.
 */
public interface OverrideTextViewInjectorProvider {

    OverrideTextViewInjector getOverrideTextViewInjector();
}
