/*
 * Supplies PriceCalculationHelper by passing a CommonFormatters instance from its provider to
 * ViewModule.providesPriceCalculationHelper. The formatter provider is queried each time get()
 * runs, and the module is invoked anew on every call. A null return raises NullPointerException.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.PriceCalculationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for ViewModule.providesPriceCalculationHelper() (the processor does not run on this tree). */
public final class PriceCalculationHelperFactory implements Factory<PriceCalculationHelper> {
  private final ViewModule module;
  /**
   * Formatter source, stored at construction and dereferenced only inside get().
   */
  private final Provider<CommonFormatters> providesCommonFormatterProvider;

  public PriceCalculationHelperFactory(ViewModule module, Provider<CommonFormatters> providesCommonFormatterProvider) {
    this.module = module;
    this.providesCommonFormatterProvider = providesCommonFormatterProvider;
  }

  @Override
  public PriceCalculationHelper get() {
    // The formatter is fetched first; if that provider throws, the module method is never reached.
    return Preconditions.checkNotNull(
        module.providesPriceCalculationHelper(providesCommonFormatterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor returning the Factory interface type.
   */
  public static Factory<PriceCalculationHelper> create(ViewModule module, Provider<CommonFormatters> providesCommonFormatterProvider) {
    return new PriceCalculationHelperFactory(module, providesCommonFormatterProvider);
  }
}
