/*
 * Supplies an AlertMessageHelper by fetching the OverrideStrings from its provider and passing
 * them to the view module's provides method.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;
import com.calvetra.config.strings.OverrideStrings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for ViewModule.providesAlertMessageHelper() (the processor does not run on this tree). */
public final class AlertMessageHelperFactory implements Factory<AlertMessageHelper> {
  private final ViewModule module;
  private final Provider<OverrideStrings> providesOverrideStringsProvider;

  public AlertMessageHelperFactory(ViewModule module, Provider<OverrideStrings> providesOverrideStringsProvider) {
    this.module = module;
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
  }

  @Override
  public AlertMessageHelper get() {
    // The strings provider is not touched until a helper is requested, because it is called on
    // each get() rather than at construction. A null helper throws a NullPointerException with the
    // message.
    return Preconditions.checkNotNull(
        module.providesAlertMessageHelper(providesOverrideStringsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlertMessageHelper> create(ViewModule module, Provider<OverrideStrings> providesOverrideStringsProvider) {
    return new AlertMessageHelperFactory(module, providesOverrideStringsProvider);
  }
}
