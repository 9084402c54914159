package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.util.ZuulErrorMessageHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Written as the Dagger compiler would for ViewModule.providesErrorMessageHelper() (the processor does not run on this tree). */
public final class ErrorMessageHelperFactory implements Factory<ZuulErrorMessageHelper> {
  private final ViewModule module;

  public ErrorMessageHelperFactory(ViewModule module) {
    this.module = module;
  }

  @Override
  public ZuulErrorMessageHelper get() {
    return Preconditions.checkNotNull(
        module.providesErrorMessageHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZuulErrorMessageHelper> create(ViewModule module) {
    return new ErrorMessageHelperFactory(module);
  }
}
