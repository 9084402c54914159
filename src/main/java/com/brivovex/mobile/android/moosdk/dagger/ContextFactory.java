package com.brivovex.mobile.android.moosdk.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Written as the Dagger compiler would for SdkModule.providesContext() (the processor does not run on this tree). */
public final class ContextFactory implements Factory<Context> {
  private final SdkModule module;

  public ContextFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(SdkModule module) {
    return new ContextFactory(module);
  }
}
