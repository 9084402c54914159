package com.brivovex.mobile.android.moosdk.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Written as the Dagger compiler would for SdkModule.providesSharedPreferences() (the processor does not run on this tree). */
public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SdkModule module;

  public SharedPreferencesFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(
        module.providesSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(SdkModule module) {
    return new SharedPreferencesFactory(module);
  }
}
