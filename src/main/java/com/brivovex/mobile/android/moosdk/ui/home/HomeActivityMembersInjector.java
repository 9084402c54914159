/*
 * Fills the injected fields of a HomeActivity, all of which belong to its superclasses. One is set
 * through BaseActivityMembersInjector and three through CartButtonBaseActivityMembersInjector.
 * HomeActivity itself gets nothing set, so this class has no static inject methods of its own.
 * Each of the four providers is read exactly once per injection.
 */
package com.brivovex.mobile.android.moosdk.ui.home;

import com.brivovex.mobile.android.moosdk.config.MooConfiguration;
import com.brivovex.mobile.android.moosdk.managers.OrderManager;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.calvetra.config.strings.OverrideStrings;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Written as the Dagger compiler would for the @Inject fields of HomeActivity and its superclasses (the processor does not run on this tree). */
public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<MooConfiguration> providesMooConfigurationProvider;
  private final Provider<CommonFormatters> providesCommonFormatterProvider;
  private final Provider<OrderManager> providesOrderManagerProvider;
  private final Provider<OverrideStrings> providesOverrideStringsProvider;

  /**
   * Parameter order is not the injection order: the formatters provider comes second here but is
   * fetched last in injectMembers.
   */
  public HomeActivityMembersInjector(Provider<MooConfiguration> providesMooConfigurationProvider, Provider<CommonFormatters> providesCommonFormatterProvider, Provider<OrderManager> providesOrderManagerProvider, Provider<OverrideStrings> providesOverrideStringsProvider) {
    this.providesMooConfigurationProvider = providesMooConfigurationProvider;
    this.providesCommonFormatterProvider = providesCommonFormatterProvider;
    this.providesOrderManagerProvider = providesOrderManagerProvider;
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<MooConfiguration> providesMooConfigurationProvider, Provider<CommonFormatters> providesCommonFormatterProvider, Provider<OrderManager> providesOrderManagerProvider, Provider<OverrideStrings> providesOverrideStringsProvider) {
    return new HomeActivityMembersInjector(providesMooConfigurationProvider, providesCommonFormatterProvider, providesOrderManagerProvider, providesOverrideStringsProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Checked before any provider is called, so a null activity causes no get() calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseActivity's configuration field is set first, then the three cart-button base-class
    // fields. If either superclass gains an injected field, this method must be extended, or that
    // field stays unset.
    com.brivovex.mobile.android.moosdk.ui.base.activitiy.BaseActivityMembersInjector.injectMooConfiguration(instance, providesMooConfigurationProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.activitiy.CartButtonBaseActivityMembersInjector.injectOrderManager(instance, providesOrderManagerProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.activitiy.CartButtonBaseActivityMembersInjector.injectOverrideStrings(instance, providesOverrideStringsProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.activitiy.CartButtonBaseActivityMembersInjector.injectCommonFormatters(instance, providesCommonFormatterProvider.get());
  }
}
