/*
 * Produces an EstablishmentManager by handing a BypassService from the stored provider to
 * ViewModule.providesEstablishmentManager. Because Factory extends Provider, an instance of this
 * class can itself be passed wherever a Provider<EstablishmentManager> is expected, such as the
 * menu presenter factory's constructor.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.managers.EstablishmentManager;
import com.brivovex.mobile.android.moosdk.services.BypassService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for ViewModule.providesEstablishmentManager() (the processor does not run on this tree). */
public final class EstablishmentManagerFactory implements Factory<EstablishmentManager> {
  private final ViewModule module;
  private final Provider<BypassService> providesBypassServiceProvider;

  public EstablishmentManagerFactory(ViewModule module, Provider<BypassService> providesBypassServiceProvider) {
    this.module = module;
    this.providesBypassServiceProvider = providesBypassServiceProvider;
  }

  @Override
  public EstablishmentManager get() {
    // The service is fetched anew on each call, and a null manager from the module ends in
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providesEstablishmentManager(providesBypassServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EstablishmentManager> create(ViewModule module, Provider<BypassService> providesBypassServiceProvider) {
    return new EstablishmentManagerFactory(module, providesBypassServiceProvider);
  }
}
