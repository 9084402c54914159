/*
 * Creates a ModelTransformer by passing CommonFormatters, pulled from a provider on each call, to
 * ViewModule.providesModelTransformer. HomePresenterFactory depends on the same formatter type, so
 * both consumers may draw from one formatter source.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.model.helpers.ModelTransformer;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for ViewModule.providesModelTransformer() (the processor does not run on this tree). */
public final class ModelTransformerFactory implements Factory<ModelTransformer> {
  private final ViewModule module;
  /**
   * This is not resolved until get() runs.
   */
  private final Provider<CommonFormatters> providesCommonFormatterProvider;

  public ModelTransformerFactory(ViewModule module, Provider<CommonFormatters> providesCommonFormatterProvider) {
    this.module = module;
    this.providesCommonFormatterProvider = providesCommonFormatterProvider;
  }

  @Override
  public ModelTransformer get() {
    // A null transformer from the module is rejected here with NullPointerException.
    return Preconditions.checkNotNull(
        module.providesModelTransformer(providesCommonFormatterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ModelTransformer> create(ViewModule module, Provider<CommonFormatters> providesCommonFormatterProvider) {
    return new ModelTransformerFactory(module, providesCommonFormatterProvider);
  }
}
