/*
 * Supplies a StoredValuesService to the Dagger graph. It passes an OkHttpClient.Builder, a Gson,
 * the OverrideStrings and the MooConfiguration to NetworkModule.providesStoredValueService. The
 * factory keeps only the module and the four providers, and nothing is built until get runs. Each
 * get call asks every provider again and calls the module method again, so any sharing of one
 * service comes from how the graph scopes this binding.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.config.MooConfiguration;
import com.brivovex.mobile.android.moosdk.services.StoredValuesService;
import com.calvetra.config.strings.OverrideStrings;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for NetworkModule.providesStoredValueService() (the processor does not run on this tree). */
public final class StoredValueServiceFactory implements Factory<StoredValuesService> {
  /**
   * The module instance whose provides method does the actual construction; this class adds no
   * logic of its own around it.
   */
  private final NetworkModule module;
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<OverrideStrings> providesOverrideStringsProvider;
  private final Provider<MooConfiguration> providesMooConfigurationProvider;

  public StoredValueServiceFactory(NetworkModule module, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider, Provider<Gson> gsonProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<MooConfiguration> providesMooConfigurationProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.gsonProvider = gsonProvider;
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
    this.providesMooConfigurationProvider = providesMooConfigurationProvider;
  }

  @Override
  public StoredValuesService get() {
    // Providers are read left to right in the order the module method takes its parameters. A null
    // result from the module throws NullPointerException with the message below rather than
    // reaching the caller.
    return Preconditions.checkNotNull(
        module.providesStoredValueService(okHttpClientBuilderProvider.get(), gsonProvider.get(), providesOverrideStringsProvider.get(), providesMooConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point the graph uses; it only calls the constructor and checks none of its
   * arguments.
   */
  public static Factory<StoredValuesService> create(NetworkModule module, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider, Provider<Gson> gsonProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<MooConfiguration> providesMooConfigurationProvider) {
    return new StoredValueServiceFactory(module, okHttpClientBuilderProvider, gsonProvider, providesOverrideStringsProvider, providesMooConfigurationProvider);
  }
}
