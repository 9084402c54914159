/*
 * Sets the four dependencies a CartButtonBaseActivity gets by injection. One Provider is held per
 * dependency, and injectMembers takes a value from each and writes it straight into the activity's
 * fields. The MooConfiguration field belongs to the BaseActivity superclass, so it is written
 * through BaseActivityMembersInjector's static helper, and the activity's own fields go through
 * the static helpers here. Every injectMembers call asks each provider again, so whether
 * activities share instances depends on how those providers are bound.
 */
package com.brivovex.mobile.android.moosdk.ui.base.activitiy;

import com.brivovex.mobile.android.moosdk.config.MooConfiguration;
import com.brivovex.mobile.android.moosdk.managers.OrderManager;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.calvetra.config.strings.OverrideStrings;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Written as the Dagger compiler would for the @Inject fields of CartButtonBaseActivity and its superclasses (the processor does not run on this tree). */
public final class CartButtonBaseActivityMembersInjector implements MembersInjector<CartButtonBaseActivity> {
  /**
   * One provider per injected field. The constructor takes them in this order, which is not the
   * order injectMembers writes them in.
   */
  private final Provider<MooConfiguration> providesMooConfigurationProvider;
  private final Provider<CommonFormatters> providesCommonFormatterProvider;
  private final Provider<OrderManager> providesOrderManagerProvider;
  private final Provider<OverrideStrings> providesOverrideStringsProvider;

  public CartButtonBaseActivityMembersInjector(Provider<MooConfiguration> providesMooConfigurationProvider, Provider<CommonFormatters> providesCommonFormatterProvider, Provider<OrderManager> providesOrderManagerProvider, Provider<OverrideStrings> providesOverrideStringsProvider) {
    this.providesMooConfigurationProvider = providesMooConfigurationProvider;
    this.providesCommonFormatterProvider = providesCommonFormatterProvider;
    this.providesOrderManagerProvider = providesOrderManagerProvider;
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
  }

  /**
   * Static factory taking the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<CartButtonBaseActivity> create(Provider<MooConfiguration> providesMooConfigurationProvider, Provider<CommonFormatters> providesCommonFormatterProvider, Provider<OrderManager> providesOrderManagerProvider, Provider<OverrideStrings> providesOverrideStringsProvider) {
    return new CartButtonBaseActivityMembersInjector(providesMooConfigurationProvider, providesCommonFormatterProvider, providesOrderManagerProvider, providesOverrideStringsProvider);
  }

  @Override
  public void injectMembers(CartButtonBaseActivity instance) {
    // A null activity is refused before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited field goes first, then this class's own fields. The formatter, second in the
    // argument list, is written last.
    com.brivovex.mobile.android.moosdk.ui.base.activitiy.BaseActivityMembersInjector.injectMooConfiguration(instance, providesMooConfigurationProvider.get());
    injectOrderManager(instance, providesOrderManagerProvider.get());
    injectOverrideStrings(instance, providesOverrideStringsProvider.get());
    injectCommonFormatters(instance, providesCommonFormatterProvider.get());
  }

  /**
   * Writes the field directly, so the field must not be private in CartButtonBaseActivity. Being
   * public and static, these helpers can also be called on their own, the way
   * BaseFragmentWithToolbarMembersInjector uses its superclass's helpers.
   */
  public static void injectOrderManager(CartButtonBaseActivity instance, OrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectOverrideStrings(CartButtonBaseActivity instance, OverrideStrings overrideStrings) {
    instance.overrideStrings = overrideStrings;
  }

  public static void injectCommonFormatters(CartButtonBaseActivity instance, CommonFormatters commonFormatters) {
    instance.commonFormatters = commonFormatters;
  }
}
