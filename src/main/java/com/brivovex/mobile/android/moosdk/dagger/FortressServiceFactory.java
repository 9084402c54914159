/*
 * Supplies FortressService from NetworkModule by combining an OkHttpClient.Builder with a Gson
 * instance. Both come from providers that are resolved on each get(), the builder first and then
 * Gson.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.services.FortressService;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for NetworkModule.providesFortressService() (the processor does not run on this tree). */
public final class FortressServiceFactory implements Factory<FortressService> {
  private final NetworkModule module;
  /**
   * This class passes the builder through untouched; any configuration applied to it happens in
   * the module.
   */
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;
  /**
   * This is typed as plain Gson, so it can be a FortressGsonFactory or a GsonFactory alike. Only
   * the wiring decides which serializer the service gets.
   */
  private final Provider<Gson> fortressGsonProvider;

  public FortressServiceFactory(NetworkModule module, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider, Provider<Gson> fortressGsonProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.fortressGsonProvider = fortressGsonProvider;
  }

  @Override
  public FortressService get() {
    // A null service from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providesFortressService(okHttpClientBuilderProvider.get(), fortressGsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FortressService> create(NetworkModule module, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider, Provider<Gson> fortressGsonProvider) {
    return new FortressServiceFactory(module, okHttpClientBuilderProvider, fortressGsonProvider);
  }
}
