package com.calvetra.config.strings.ui.dagger;

import com.calvetra.config.strings.ui.OverrideButton;
import com.calvetra.config.strings.ui.OverrideEditText;
import com.calvetra.config.strings.ui.OverrideTextView;

/**
 * Injects the {@link com.calvetra.config.strings.OverrideStrings} into the three override views.
 * A Dagger component of the host extends this interface.
 */
public interface OverrideTextViewInjector {

    void inject(OverrideButton view);

    void inject(OverrideEditText view);

    void inject(OverrideTextView view);
}
