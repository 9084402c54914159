/*
 * Supplies SharedPreferenceObjectCache by passing a Context from its provider to
 * SdkModule.providesSharedPreferenceObjectCache. The context is fetched on every get(), and the
 * module is called each time with no caching here. A null result raises NullPointerException.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import android.content.Context;
import com.calvetra.datacache.SharedPreferenceObjectCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for SdkModule.providesSharedPreferenceObjectCache() (the processor does not run on this tree). */
public final class SharedPreferenceObjectCacheFactory implements Factory<SharedPreferenceObjectCache> {
  private final SdkModule module;
  /**
   * Context source for the cache; dereferenced only inside get().
   */
  private final Provider<Context> providesContextProvider;

  public SharedPreferenceObjectCacheFactory(SdkModule module, Provider<Context> providesContextProvider) {
    this.module = module;
    this.providesContextProvider = providesContextProvider;
  }

  @Override
  public SharedPreferenceObjectCache get() {
    // Only one lookup is made; if the context provider throws, the module method is not reached.
    return Preconditions.checkNotNull(
        module.providesSharedPreferenceObjectCache(providesContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor returning the Factory interface type.
   */
  public static Factory<SharedPreferenceObjectCache> create(SdkModule module, Provider<Context> providesContextProvider) {
    return new SharedPreferenceObjectCacheFactory(module, providesContextProvider);
  }
}
