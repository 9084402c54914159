package com.brivovex.mobile.android.moosdk.dagger;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Written as the Dagger compiler would for SdkModule.providesResources() (the processor does not run on this tree). */
public final class ResourcesFactory implements Factory<Resources> {
  private final SdkModule module;

  public ResourcesFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    return Preconditions.checkNotNull(
        module.providesResources(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Resources> create(SdkModule module) {
    return new ResourcesFactory(module);
  }
}
