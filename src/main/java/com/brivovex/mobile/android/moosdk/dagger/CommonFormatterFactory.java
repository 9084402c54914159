package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.util.CommonFormatters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Written as the Dagger compiler would for ViewModule.providesCommonFormatter() (the processor does not run on this tree). */
public final class CommonFormatterFactory implements Factory<CommonFormatters> {
  private final ViewModule module;

  public CommonFormatterFactory(ViewModule module) {
    this.module = module;
  }

  @Override
  public CommonFormatters get() {
    return Preconditions.checkNotNull(
        module.providesCommonFormatter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonFormatters> create(ViewModule module) {
    return new CommonFormatterFactory(module);
  }
}
