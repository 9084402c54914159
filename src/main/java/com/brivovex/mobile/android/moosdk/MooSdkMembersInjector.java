/*
 * Fills nine dependency fields of a MooSdk object from nine javax.inject Providers. The providers
 * are captured once, through create or the constructor. Each injectMembers call then asks every
 * provider for a value and passes it to a static setter that writes the field directly, so those
 * fields must be visible within this package. The setters run in a fixed order, and any of them
 * can be called on its own to set one field without touching the others.
 */
package com.brivovex.mobile.android.moosdk;

import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.services.AmazonSimpleStorageService;
import com.brivovex.mobile.android.moosdk.services.BypassService;
import com.brivovex.mobile.android.moosdk.services.MooConfigService;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;
import com.brivovex.mobile.android.moosdk.util.MooSdkApplication;
import com.calvetra.config.strings.OverrideStrings;
import com.calvetra.configurationmanager.ConfigurationManager;
import com.calvetra.datacache.SharedPreferenceObjectCache;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Written as the Dagger compiler would for the @Inject fields of MooSdk and its superclasses (the processor does not run on this tree). */
public final class MooSdkMembersInjector implements MembersInjector<MooSdk> {
  /**
   * One Provider per injected field. get is called on each one at every injectMembers call, so
   * whether instances are shared or fresh depends on how the provider was built, not on this
   * class.
   */
  private final Provider<MooSdkApplication> providesMooSdkApplicationProvider;
  private final Provider<BypassService> providesBypassServiceProvider;
  private final Provider<OverrideStrings> providesOverrideStringsProvider;
  private final Provider<MooConfigService> providesMooConfigServiceProvider;
  private final Provider<AmazonSimpleStorageService> providesAmazonSimpleStorageServiceProvider;
  private final Provider<ConfigurationManager> providesConfigurationManagerProvider;
  private final Provider<SharedPreferenceObjectCache> providesSharedPreferenceObjectCacheProvider;
  private final Provider<CommonErrorManager> providesCommonErrorManagerProvider;
  private final Provider<AlertMessageHelper> providesAlertMessageHelperProvider;

  /**
   * Stores the providers without checking them; a null provider only shows up later, as a
   * NullPointerException when injectMembers calls get on it.
   */
  public MooSdkMembersInjector(Provider<MooSdkApplication> providesMooSdkApplicationProvider, Provider<BypassService> providesBypassServiceProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<MooConfigService> providesMooConfigServiceProvider, Provider<AmazonSimpleStorageService> providesAmazonSimpleStorageServiceProvider, Provider<ConfigurationManager> providesConfigurationManagerProvider, Provider<SharedPreferenceObjectCache> providesSharedPreferenceObjectCacheProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<AlertMessageHelper> providesAlertMessageHelperProvider) {
    this.providesMooSdkApplicationProvider = providesMooSdkApplicationProvider;
    this.providesBypassServiceProvider = providesBypassServiceProvider;
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
    this.providesMooConfigServiceProvider = providesMooConfigServiceProvider;
    this.providesAmazonSimpleStorageServiceProvider = providesAmazonSimpleStorageServiceProvider;
    this.providesConfigurationManagerProvider = providesConfigurationManagerProvider;
    this.providesSharedPreferenceObjectCacheProvider = providesSharedPreferenceObjectCacheProvider;
    this.providesCommonErrorManagerProvider = providesCommonErrorManagerProvider;
    this.providesAlertMessageHelperProvider = providesAlertMessageHelperProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; callers receive the
   * MembersInjector interface rather than this class.
   */
  public static MembersInjector<MooSdk> create(Provider<MooSdkApplication> providesMooSdkApplicationProvider, Provider<BypassService> providesBypassServiceProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<MooConfigService> providesMooConfigServiceProvider, Provider<AmazonSimpleStorageService> providesAmazonSimpleStorageServiceProvider, Provider<ConfigurationManager> providesConfigurationManagerProvider, Provider<SharedPreferenceObjectCache> providesSharedPreferenceObjectCacheProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<AlertMessageHelper> providesAlertMessageHelperProvider) {
    return new MooSdkMembersInjector(providesMooSdkApplicationProvider, providesBypassServiceProvider, providesOverrideStringsProvider, providesMooConfigServiceProvider, providesAmazonSimpleStorageServiceProvider, providesConfigurationManagerProvider, providesSharedPreferenceObjectCacheProvider, providesCommonErrorManagerProvider, providesAlertMessageHelperProvider);
  }

  /**
   * Can run again on the same instance; each run fetches new values from all nine providers and
   * overwrites every field.
   */
  @Override
  public void injectMembers(MooSdk instance) {
    // Rejecting null before any provider is touched means no get call, and no object creation it
    // would trigger, happens for an injection that would fail anyway.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one at a time in this order; if a provider throws, the fields before it are
    // already set and those after it keep their old values.
    injectMooSdkApplication(instance, providesMooSdkApplicationProvider.get());
    injectBypassService(instance, providesBypassServiceProvider.get());
    injectOverrideStrings(instance, providesOverrideStringsProvider.get());
    injectMooConfigService(instance, providesMooConfigServiceProvider.get());
    injectAmazonSimpleStorageService(instance, providesAmazonSimpleStorageServiceProvider.get());
    injectConfigurationManager(instance, providesConfigurationManagerProvider.get());
    injectSharedPreferenceObjectCache(instance, providesSharedPreferenceObjectCacheProvider.get());
    injectCommonErrorManager(instance, providesCommonErrorManagerProvider.get());
    injectAlertMessageHelper(instance, providesAlertMessageHelperProvider.get());
  }

  /**
   * Each static setter assigns without a null check, so passing null clears that field.
   * injectMembers writes every field through these setters, and a caller can use one alone to
   * replace a single dependency.
   */
  public static void injectMooSdkApplication(MooSdk instance, MooSdkApplication mooSdkApplication) {
    instance.mooSdkApplication = mooSdkApplication;
  }

  public static void injectBypassService(MooSdk instance, BypassService bypassService) {
    instance.bypassService = bypassService;
  }

  public static void injectOverrideStrings(MooSdk instance, OverrideStrings overrideStrings) {
    instance.overrideStrings = overrideStrings;
  }

  public static void injectMooConfigService(MooSdk instance, MooConfigService mooConfigService) {
    instance.mooConfigService = mooConfigService;
  }

  public static void injectAmazonSimpleStorageService(MooSdk instance, AmazonSimpleStorageService amazonSimpleStorageService) {
    instance.amazonSimpleStorageService = amazonSimpleStorageService;
  }

  public static void injectConfigurationManager(MooSdk instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  public static void injectSharedPreferenceObjectCache(MooSdk instance, SharedPreferenceObjectCache sharedPreferenceObjectCache) {
    instance.sharedPreferenceObjectCache = sharedPreferenceObjectCache;
  }

  public static void injectCommonErrorManager(MooSdk instance, CommonErrorManager commonErrorManager) {
    instance.commonErrorManager = commonErrorManager;
  }

  public static void injectAlertMessageHelper(MooSdk instance, AlertMessageHelper alertMessageHelper) {
    instance.alertMessageHelper = alertMessageHelper;
  }
}
