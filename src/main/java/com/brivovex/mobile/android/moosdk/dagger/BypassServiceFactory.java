/*
 * Builds the BypassService from four provider-supplied inputs: an OkHttpClient.Builder, a Gson
 * instance, the MooConfiguration and the OverrideStrings, passed in that order to the network
 * module's provides method. Unlike AmazonSimpleStorageServiceFactory, it also receives the
 * configuration. That configuration's getBypassVenueId falls back to the MLBAM venue id, and its
 * isQa depends on the environment string.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.config.MooConfiguration;
import com.brivovex.mobile.android.moosdk.services.BypassService;
import com.calvetra.config.strings.OverrideStrings;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for NetworkModule.providesBypassService() (the processor does not run on this tree). */
public final class BypassServiceFactory implements Factory<BypassService> {
  private final NetworkModule module;
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;
  private final Provider<Gson> gsonProvider;
  /**
   * The configuration is fetched only when get() runs, so the service gets whatever this provider
   * returns at that moment rather than at wiring time.
   */
  private final Provider<MooConfiguration> providesMooConfigurationProvider;
  private final Provider<OverrideStrings> providesOverrideStringsProvider;

  public BypassServiceFactory(NetworkModule module, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider, Provider<Gson> gsonProvider, Provider<MooConfiguration> providesMooConfigurationProvider, Provider<OverrideStrings> providesOverrideStringsProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.gsonProvider = gsonProvider;
    this.providesMooConfigurationProvider = providesMooConfigurationProvider;
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
  }

  @Override
  public BypassService get() {
    // Each of the four providers is queried once per call. A null service from the module throws a
    // NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.providesBypassService(okHttpClientBuilderProvider.get(), gsonProvider.get(), providesMooConfigurationProvider.get(), providesOverrideStringsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BypassService> create(NetworkModule module, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider, Provider<Gson> gsonProvider, Provider<MooConfiguration> providesMooConfigurationProvider, Provider<OverrideStrings> providesOverrideStringsProvider) {
    return new BypassServiceFactory(module, okHttpClientBuilderProvider, gsonProvider, providesMooConfigurationProvider, providesOverrideStringsProvider);
  }
}
