package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.config.MooConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Written as the Dagger compiler would for SdkModule.providesMooConfiguration() (the processor does not run on this tree). */
public final class MooConfigurationFactory implements Factory<MooConfiguration> {
  private final SdkModule module;

  public MooConfigurationFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public MooConfiguration get() {
    return Preconditions.checkNotNull(
        module.providesMooConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MooConfiguration> create(SdkModule module) {
    return new MooConfigurationFactory(module);
  }
}
