/*
 * Hands the Dagger graph a SuggestedSearchTermsManager by calling
 * ViewModule.providesSuggestedSearchTermsManager. That method takes no inputs, so the factory
 * keeps only the module.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.ui.establishments.adapter.SuggestedSearchTermsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Written as the Dagger compiler would for ViewModule.providesSuggestedSearchTermsManager() (the processor does not run on this tree). */
public final class SuggestedSearchTermsManagerFactory implements Factory<SuggestedSearchTermsManager> {
  private final ViewModule module;

  public SuggestedSearchTermsManagerFactory(ViewModule module) {
    this.module = module;
  }

  @Override
  public SuggestedSearchTermsManager get() {
    // Each call runs the module method again, and a null return throws NullPointerException with
    // the message given.
    return Preconditions.checkNotNull(
        module.providesSuggestedSearchTermsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SuggestedSearchTermsManager> create(ViewModule module) {
    return new SuggestedSearchTermsManagerFactory(module);
  }
}
