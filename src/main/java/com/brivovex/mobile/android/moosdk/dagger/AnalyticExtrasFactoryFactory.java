/*
 * Supplies the AnalyticExtrasFactory that the add-card, browse and cart analytics factories take
 * as their second input, by calling the analytics module's no-argument provides method.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.analytics.AnalyticExtrasFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Written as the Dagger compiler would for AnalyticsModule.providesExtrasFactory() (the processor does not run on this tree). */
public final class AnalyticExtrasFactoryFactory implements Factory<AnalyticExtrasFactory> {
  private final AnalyticsModule module;

  public AnalyticExtrasFactoryFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public AnalyticExtrasFactory get() {
    // No providers are involved, so the result depends only on the module. A null return throws a
    // NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.providesExtrasFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticExtrasFactory> create(AnalyticsModule module) {
    return new AnalyticExtrasFactoryFactory(module);
  }
}
