/*
 * Supplies MooConfigService through NetworkModule.providesMooConfigService, which receives an
 * OkHttpClient.Builder, a Gson and the MooConfiguration. All three sit behind providers captured
 * at construction and are resolved on each get() in that order. The service is therefore rebuilt
 * from current provider output every time it is requested, unless an outer scope caches it.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.config.MooConfiguration;
import com.brivovex.mobile.android.moosdk.services.MooConfigService;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for NetworkModule.providesMooConfigService() (the processor does not run on this tree). */
public final class MooConfigServiceFactory implements Factory<MooConfigService> {
  private final NetworkModule module;
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;
  /**
   * Like the fortressGsonProvider in FortressServiceFactory, this is typed as plain Gson, so only
   * the wiring decides which serializer this service receives.
   */
  private final Provider<Gson> gsonProvider;
  /**
   * This can be the same configuration source that CustomizationsHelperFactory and
   * FortressPresenterFactory take, since all three accept Provider<MooConfiguration>.
   */
  private final Provider<MooConfiguration> providesMooConfigurationProvider;

  public MooConfigServiceFactory(NetworkModule module, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider, Provider<Gson> gsonProvider, Provider<MooConfiguration> providesMooConfigurationProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.gsonProvider = gsonProvider;
    this.providesMooConfigurationProvider = providesMooConfigurationProvider;
  }

  @Override
  public MooConfigService get() {
    // A provider exception stops the call before the module runs. A null service throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providesMooConfigService(okHttpClientBuilderProvider.get(), gsonProvider.get(), providesMooConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MooConfigService> create(NetworkModule module, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider, Provider<Gson> gsonProvider, Provider<MooConfiguration> providesMooConfigurationProvider) {
    return new MooConfigServiceFactory(module, okHttpClientBuilderProvider, gsonProvider, providesMooConfigurationProvider);
  }
}
