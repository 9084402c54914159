/*
 * Produces a MenuManager from an AmazonSimpleStorageService supplied by a provider, via
 * ViewModule.providesMenuManager. The service is requested on every get(), and the resulting
 * manager is returned only when it is non-null.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.managers.MenuManager;
import com.brivovex.mobile.android.moosdk.services.AmazonSimpleStorageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for ViewModule.providesMenuManager() (the processor does not run on this tree). */
public final class MenuManagerFactory implements Factory<MenuManager> {
  private final ViewModule module;
  /**
   * This is held as a provider, so constructing this factory does not resolve the storage service;
   * that happens inside get().
   */
  private final Provider<AmazonSimpleStorageService> providesAmazonSimpleStorageServiceProvider;

  public MenuManagerFactory(ViewModule module, Provider<AmazonSimpleStorageService> providesAmazonSimpleStorageServiceProvider) {
    this.module = module;
    this.providesAmazonSimpleStorageServiceProvider = providesAmazonSimpleStorageServiceProvider;
  }

  @Override
  public MenuManager get() {
    // If obtaining the service throws, no manager is built.
    return Preconditions.checkNotNull(
        module.providesMenuManager(providesAmazonSimpleStorageServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MenuManager> create(ViewModule module, Provider<AmazonSimpleStorageService> providesAmazonSimpleStorageServiceProvider) {
    return new MenuManagerFactory(module, providesAmazonSimpleStorageServiceProvider);
  }
}
