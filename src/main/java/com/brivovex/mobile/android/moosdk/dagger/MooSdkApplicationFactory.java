package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.util.MooSdkApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Written as the Dagger compiler would for SdkModule.providesMooSdkApplication() (the processor does not run on this tree). */
public final class MooSdkApplicationFactory implements Factory<MooSdkApplication> {
  private final SdkModule module;

  public MooSdkApplicationFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public MooSdkApplication get() {
    return Preconditions.checkNotNull(
        module.providesMooSdkApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MooSdkApplication> create(SdkModule module) {
    return new MooSdkApplicationFactory(module);
  }
}
