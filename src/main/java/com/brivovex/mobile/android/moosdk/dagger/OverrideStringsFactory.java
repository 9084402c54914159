/*
 * Supplies OverrideStrings by handing a Context and a Resources object, each drawn from its own
 * provider, to SdkModule.providesOverrideStrings. Both providers are queried on every get(),
 * context first, and a null module result raises NullPointerException. No result is cached in this
 * class.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import android.content.Context;
import android.content.res.Resources;
import com.calvetra.config.strings.OverrideStrings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for SdkModule.providesOverrideStrings() (the processor does not run on this tree). */
public final class OverrideStringsFactory implements Factory<OverrideStrings> {
  private final SdkModule module;
  private final Provider<Context> providesContextProvider;
  /**
   * Resolved separately from the context provider, so this code does not derive the Resources
   * passed in from that Context.
   */
  private final Provider<Resources> providesResourcesProvider;

  public OverrideStringsFactory(SdkModule module, Provider<Context> providesContextProvider, Provider<Resources> providesResourcesProvider) {
    this.module = module;
    this.providesContextProvider = providesContextProvider;
    this.providesResourcesProvider = providesResourcesProvider;
  }

  @Override
  public OverrideStrings get() {
    // Context is resolved before Resources; an exception from either stops the call before the
    // module runs.
    return Preconditions.checkNotNull(
        module.providesOverrideStrings(providesContextProvider.get(), providesResourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OverrideStrings> create(SdkModule module, Provider<Context> providesContextProvider, Provider<Resources> providesResourcesProvider) {
    return new OverrideStringsFactory(module, providesContextProvider, providesResourcesProvider);
  }
}
