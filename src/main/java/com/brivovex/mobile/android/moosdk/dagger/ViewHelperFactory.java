package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.util.ViewHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Written as the Dagger compiler would for ViewModule.providesViewHelper() (the processor does not run on this tree). */
public final class ViewHelperFactory implements Factory<ViewHelper> {
  private final ViewModule module;

  public ViewHelperFactory(ViewModule module) {
    this.module = module;
  }

  @Override
  public ViewHelper get() {
    return Preconditions.checkNotNull(
        module.providesViewHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewHelper> create(ViewModule module) {
    return new ViewHelperFactory(module);
  }
}
