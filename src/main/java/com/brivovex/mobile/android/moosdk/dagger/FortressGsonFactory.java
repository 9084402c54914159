package com.brivovex.mobile.android.moosdk.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Written as the Dagger compiler would for NetworkModule.fortressGson() (the processor does not run on this tree). */
public final class FortressGsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  public FortressGsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.fortressGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(NetworkModule module) {
    return new FortressGsonFactory(module);
  }
}
