/*
 * Supplies the CommonErrorManager by fetching ErrorAnalytics from its provider and passing it to
 * the view module's provides method.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.analytics.ErrorAnalytics;
import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for ViewModule.providesCommonErrorManager() (the processor does not run on this tree). */
public final class CommonErrorManagerFactory implements Factory<CommonErrorManager> {
  private final ViewModule module;
  private final Provider<ErrorAnalytics> providesErrorAnalyticsProvider;

  public CommonErrorManagerFactory(ViewModule module, Provider<ErrorAnalytics> providesErrorAnalyticsProvider) {
    this.module = module;
    this.providesErrorAnalyticsProvider = providesErrorAnalyticsProvider;
  }

  @Override
  public CommonErrorManager get() {
    // The ErrorAnalytics is resolved on each get(), not when the factory is built. A null manager
    // throws a NullPointerException with the message rather than reaching callers.
    return Preconditions.checkNotNull(
        module.providesCommonErrorManager(providesErrorAnalyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonErrorManager> create(ViewModule module, Provider<ErrorAnalytics> providesErrorAnalyticsProvider) {
    return new CommonErrorManagerFactory(module, providesErrorAnalyticsProvider);
  }
}
