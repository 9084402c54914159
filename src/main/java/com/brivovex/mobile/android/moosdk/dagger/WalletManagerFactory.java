/*
 * Assembles a WalletManager for the Dagger graph from eight dependencies: the Bypass, Zuul and
 * Fortress services, the MooSdkApplication, the CommonErrorManager, SharedPreferences, the Zuul
 * error message helper and the CustomizationsHelper. The constructor only stores the ViewModule
 * and one provider per dependency. get resolves all eight providers and passes the values in a
 * fixed order to ViewModule.providesWalletManager. Each get call repeats that work, so whether
 * callers share one manager depends on how the binding is scoped in the graph.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import android.content.SharedPreferences;
import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.managers.WalletManager;
import com.brivovex.mobile.android.moosdk.services.BypassService;
import com.brivovex.mobile.android.moosdk.services.FortressService;
import com.brivovex.mobile.android.moosdk.services.ZuulService;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.brivovex.mobile.android.moosdk.util.MooSdkApplication;
import com.brivovex.mobile.android.moosdk.util.ZuulErrorMessageHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for ViewModule.providesWalletManager() (the processor does not run on this tree). */
public final class WalletManagerFactory implements Factory<WalletManager> {
  private final ViewModule module;
  /**
   * The eight provider fields match the module method's parameters one to one. Adding a parameter
   * there needs a field here, a constructor argument, a create argument and a slot in get.
   */
  private final Provider<BypassService> providesBypassServiceProvider;
  private final Provider<ZuulService> providesZuulServiceProvider;
  private final Provider<MooSdkApplication> providesMooSdkApplicationProvider;
  private final Provider<CommonErrorManager> providesCommonErrorManagerProvider;
  /**
   * SharedPreferences comes in like the other dependencies, so the manager uses whichever
   * preferences instance the graph provides.
   */
  private final Provider<SharedPreferences> providesSharedPreferencesProvider;
  private final Provider<ZuulErrorMessageHelper> providesErrorMessageHelperProvider;
  private final Provider<FortressService> providesFortressServiceProvider;
  private final Provider<CustomizationsHelper> providesCustomizationsHelperProvider;

  public WalletManagerFactory(ViewModule module, Provider<BypassService> providesBypassServiceProvider, Provider<ZuulService> providesZuulServiceProvider, Provider<MooSdkApplication> providesMooSdkApplicationProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<SharedPreferences> providesSharedPreferencesProvider, Provider<ZuulErrorMessageHelper> providesErrorMessageHelperProvider, Provider<FortressService> providesFortressServiceProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider) {
    this.module = module;
    this.providesBypassServiceProvider = providesBypassServiceProvider;
    this.providesZuulServiceProvider = providesZuulServiceProvider;
    this.providesMooSdkApplicationProvider = providesMooSdkApplicationProvider;
    this.providesCommonErrorManagerProvider = providesCommonErrorManagerProvider;
    this.providesSharedPreferencesProvider = providesSharedPreferencesProvider;
    this.providesErrorMessageHelperProvider = providesErrorMessageHelperProvider;
    this.providesFortressServiceProvider = providesFortressServiceProvider;
    this.providesCustomizationsHelperProvider = providesCustomizationsHelperProvider;
  }

  @Override
  public WalletManager get() {
    // All eight providers are read before the module method runs, so a failure in any of them
    // surfaces here before a manager exists. A null manager throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providesWalletManager(providesBypassServiceProvider.get(), providesZuulServiceProvider.get(), providesMooSdkApplicationProvider.get(), providesCommonErrorManagerProvider.get(), providesSharedPreferencesProvider.get(), providesErrorMessageHelperProvider.get(), providesFortressServiceProvider.get(), providesCustomizationsHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, and no argument is checked for null.
   */
  public static Factory<WalletManager> create(ViewModule module, Provider<BypassService> providesBypassServiceProvider, Provider<ZuulService> providesZuulServiceProvider, Provider<MooSdkApplication> providesMooSdkApplicationProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<SharedPreferences> providesSharedPreferencesProvider, Provider<ZuulErrorMessageHelper> providesErrorMessageHelperProvider, Provider<FortressService> providesFortressServiceProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider) {
    return new WalletManagerFactory(module, providesBypassServiceProvider, providesZuulServiceProvider, providesMooSdkApplicationProvider, providesCommonErrorManagerProvider, providesSharedPreferencesProvider, providesErrorMessageHelperProvider, providesFortressServiceProvider, providesCustomizationsHelperProvider);
  }
}
