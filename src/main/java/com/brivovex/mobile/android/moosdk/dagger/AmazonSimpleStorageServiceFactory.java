/*
 * Creates the AmazonSimpleStorageService from an OkHttpClient.Builder and a Gson instance, both
 * drawn from providers and handed to the network module's provides method. Unlike
 * BypassServiceFactory, it takes no MooConfiguration or OverrideStrings.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.services.AmazonSimpleStorageService;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for NetworkModule.providesAmazonSimpleStorageService() (the processor does not run on this tree). */
public final class AmazonSimpleStorageServiceFactory implements Factory<AmazonSimpleStorageService> {
  private final NetworkModule module;
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;
  private final Provider<Gson> gsonProvider;

  public AmazonSimpleStorageServiceFactory(NetworkModule module, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AmazonSimpleStorageService get() {
    // Each get() asks both providers again, the HTTP builder first and then Gson, and passes them
    // straight through. A null service from the module fails with a NullPointerException carrying
    // the message.
    return Preconditions.checkNotNull(
        module.providesAmazonSimpleStorageService(okHttpClientBuilderProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AmazonSimpleStorageService> create(NetworkModule module, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider, Provider<Gson> gsonProvider) {
    return new AmazonSimpleStorageServiceFactory(module, okHttpClientBuilderProvider, gsonProvider);
  }
}
