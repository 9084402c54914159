package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.util.ImageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Written as the Dagger compiler would for ViewModule.providesImageManager() (the processor does not run on this tree). */
public final class ImageManagerFactory implements Factory<ImageManager> {
  private final ViewModule module;

  public ImageManagerFactory(ViewModule module) {
    this.module = module;
  }

  @Override
  public ImageManager get() {
    return Preconditions.checkNotNull(
        module.providesImageManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageManager> create(ViewModule module) {
    return new ImageManagerFactory(module);
  }
}
