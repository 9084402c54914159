/*
 * Supplies the ConfigurationManager by taking a SharedPreferenceObjectCache from its provider and
 * passing it to the SDK module's provides method.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.calvetra.configurationmanager.ConfigurationManager;
import com.calvetra.datacache.SharedPreferenceObjectCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for SdkModule.providesConfigurationManager() (the processor does not run on this tree). */
public final class ConfigurationManagerFactory implements Factory<ConfigurationManager> {
  private final SdkModule module;
  /**
   * This provider is called only inside get(), so the cache is not requested until a
   * ConfigurationManager is asked of this factory.
   */
  private final Provider<SharedPreferenceObjectCache> providesSharedPreferenceObjectCacheProvider;

  public ConfigurationManagerFactory(SdkModule module, Provider<SharedPreferenceObjectCache> providesSharedPreferenceObjectCacheProvider) {
    this.module = module;
    this.providesSharedPreferenceObjectCacheProvider = providesSharedPreferenceObjectCacheProvider;
  }

  @Override
  public ConfigurationManager get() {
    // A null manager from the module throws a NullPointerException carrying the message.
    return Preconditions.checkNotNull(
        module.providesConfigurationManager(providesSharedPreferenceObjectCacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory typed as Factory<ConfigurationManager>, wired the same as the
   * constructor.
   */
  public static Factory<ConfigurationManager> create(SdkModule module, Provider<SharedPreferenceObjectCache> providesSharedPreferenceObjectCacheProvider) {
    return new ConfigurationManagerFactory(module, providesSharedPreferenceObjectCacheProvider);
  }
}
