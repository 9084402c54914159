/*
 * Supplies a ZuulService by resolving an OkHttpClient.Builder, a Gson, the MooSdkApplication and
 * the OverrideStrings and handing them to NetworkModule.providesZuulService. It follows the same
 * shape as the stored-value factory of that module, but takes the application instead of a
 * MooConfiguration. Each get call resolves the providers and calls the module again.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.services.ZuulService;
import com.brivovex.mobile.android.moosdk.util.MooSdkApplication;
import com.calvetra.config.strings.OverrideStrings;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for NetworkModule.providesZuulService() (the processor does not run on this tree). */
public final class ZuulServiceFactory implements Factory<ZuulService> {
  private final NetworkModule module;
  /**
   * A builder is injected rather than a built client, so what ends up configured on the client is
   * decided inside the module method.
   */
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<MooSdkApplication> providesMooSdkApplicationProvider;
  private final Provider<OverrideStrings> providesOverrideStringsProvider;

  public ZuulServiceFactory(NetworkModule module, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider, Provider<Gson> gsonProvider, Provider<MooSdkApplication> providesMooSdkApplicationProvider, Provider<OverrideStrings> providesOverrideStringsProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.gsonProvider = gsonProvider;
    this.providesMooSdkApplicationProvider = providesMooSdkApplicationProvider;
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
  }

  @Override
  public ZuulService get() {
    // Providers are resolved in parameter order. A null service throws NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.providesZuulService(okHttpClientBuilderProvider.get(), gsonProvider.get(), providesMooSdkApplicationProvider.get(), providesOverrideStringsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for the graph; it only calls the constructor.
   */
  public static Factory<ZuulService> create(NetworkModule module, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider, Provider<Gson> gsonProvider, Provider<MooSdkApplication> providesMooSdkApplicationProvider, Provider<OverrideStrings> providesOverrideStringsProvider) {
    return new ZuulServiceFactory(module, okHttpClientBuilderProvider, gsonProvider, providesMooSdkApplicationProvider, providesOverrideStringsProvider);
  }
}
