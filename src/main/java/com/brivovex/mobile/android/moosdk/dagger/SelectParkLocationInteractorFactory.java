/*
 * Supplies SelectParkLocationInteractor by passing an AmazonSimpleStorageService, drawn from its
 * provider, to ViewModule.providesSelectParkLocationInteractor. The provider is queried on every
 * get() and the module is called each time. A null result raises NullPointerException rather than
 * reaching the injection site.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.services.AmazonSimpleStorageService;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.interactor.SelectParkLocationInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for ViewModule.providesSelectParkLocationInteractor() (the processor does not run on this tree). */
public final class SelectParkLocationInteractorFactory implements Factory<SelectParkLocationInteractor> {
  private final ViewModule module;
  /**
   * Storage service source, stored at construction but first dereferenced in get().
   */
  private final Provider<AmazonSimpleStorageService> providesAmazonSimpleStorageServiceProvider;

  public SelectParkLocationInteractorFactory(ViewModule module, Provider<AmazonSimpleStorageService> providesAmazonSimpleStorageServiceProvider) {
    this.module = module;
    this.providesAmazonSimpleStorageServiceProvider = providesAmazonSimpleStorageServiceProvider;
  }

  @Override
  public SelectParkLocationInteractor get() {
    // If the storage-service provider throws, the exception propagates and the module is not
    // called.
    return Preconditions.checkNotNull(
        module.providesSelectParkLocationInteractor(providesAmazonSimpleStorageServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor returning the Factory interface type.
   */
  public static Factory<SelectParkLocationInteractor> create(ViewModule module, Provider<AmazonSimpleStorageService> providesAmazonSimpleStorageServiceProvider) {
    return new SelectParkLocationInteractorFactory(module, providesAmazonSimpleStorageServiceProvider);
  }
}
