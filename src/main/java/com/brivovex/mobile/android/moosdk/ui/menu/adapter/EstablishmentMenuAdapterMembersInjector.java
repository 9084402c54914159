/*
 * Sets the two dependency fields of an EstablishmentMenuAdapter, the common formatters and the
 * image manager, from providers stored at construction. No base-class injector is called.
 * injectMembers rejects a null adapter before asking either provider, then fetches and assigns the
 * formatters first and the image manager second.
 */
package com.brivovex.mobile.android.moosdk.ui.menu.adapter;

import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.ImageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Written as the Dagger compiler would for the @Inject fields of EstablishmentMenuAdapter and its superclasses (the processor does not run on this tree). */
public final class EstablishmentMenuAdapterMembersInjector implements MembersInjector<EstablishmentMenuAdapter> {
  private final Provider<CommonFormatters> providesCommonFormatterProvider;
  private final Provider<ImageManager> providesImageManagerProvider;

  /**
   * Keeps the providers without calling them, so neither value is requested until an adapter is
   * injected.
   */
  public EstablishmentMenuAdapterMembersInjector(Provider<CommonFormatters> providesCommonFormatterProvider, Provider<ImageManager> providesImageManagerProvider) {
    this.providesCommonFormatterProvider = providesCommonFormatterProvider;
    this.providesImageManagerProvider = providesImageManagerProvider;
  }

  public static MembersInjector<EstablishmentMenuAdapter> create(Provider<CommonFormatters> providesCommonFormatterProvider, Provider<ImageManager> providesImageManagerProvider) {
    return new EstablishmentMenuAdapterMembersInjector(providesCommonFormatterProvider, providesImageManagerProvider);
  }

  @Override
  public void injectMembers(EstablishmentMenuAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each fetch is assigned right away, so if the image-manager get() throws, commonFormatters is
    // already set.
    injectCommonFormatters(instance, providesCommonFormatterProvider.get());
    injectImageManager(instance, providesImageManagerProvider.get());
  }

  /**
   * Direct field write with no null check. Being public and static, it can be called without an
   * injector instance.
   */
  public static void injectCommonFormatters(EstablishmentMenuAdapter instance, CommonFormatters commonFormatters) {
    instance.commonFormatters = commonFormatters;
  }

  public static void injectImageManager(EstablishmentMenuAdapter instance, ImageManager imageManager) {
    instance.imageManager = imageManager;
  }
}
