/*
 * Supplies OrderHistoryInteractor by calling ViewModule.providesOrderHistoryInteractor, which
 * takes no arguments; each get() calls the module afresh and throws NullPointerException if it
 * returns null.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.ui.orderhistory.interactor.OrderHistoryInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Written as the Dagger compiler would for ViewModule.providesOrderHistoryInteractor() (the processor does not run on this tree). */
public final class OrderHistoryInteractorFactory implements Factory<OrderHistoryInteractor> {
  private final ViewModule module;

  public OrderHistoryInteractorFactory(ViewModule module) {
    this.module = module;
  }

  @Override
  public OrderHistoryInteractor get() {
    // A null from the module fails here rather than at the point of injection.
    return Preconditions.checkNotNull(
        module.providesOrderHistoryInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderHistoryInteractor> create(ViewModule module) {
    return new OrderHistoryInteractorFactory(module);
  }
}
