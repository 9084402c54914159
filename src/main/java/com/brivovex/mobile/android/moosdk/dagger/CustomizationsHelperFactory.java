/*
 * Supplies CustomizationsHelper instances by asking ViewModule to build one from a
 * MooConfiguration taken from a held provider. The constructor or create() stores the module and
 * the provider. Each get() then fetches a configuration value from the provider, hands it to the
 * module, and rejects a null result before returning it.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.config.MooConfiguration;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for ViewModule.providesCustomizationsHelper() (the processor does not run on this tree). */
public final class CustomizationsHelperFactory implements Factory<CustomizationsHelper> {
  private final ViewModule module;
  private final Provider<MooConfiguration> providesMooConfigurationProvider;

  public CustomizationsHelperFactory(ViewModule module, Provider<MooConfiguration> providesMooConfigurationProvider) {
    this.module = module;
    this.providesMooConfigurationProvider = providesMooConfigurationProvider;
  }

  @Override
  public CustomizationsHelper get() {
    // A null from the module makes checkNotNull throw NullPointerException here, so null never
    // reaches an injection site.
    return Preconditions.checkNotNull(
        module.providesCustomizationsHelper(providesMooConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomizationsHelper> create(ViewModule module, Provider<MooConfiguration> providesMooConfigurationProvider) {
    return new CustomizationsHelperFactory(module, providesMooConfigurationProvider);
  }
}
