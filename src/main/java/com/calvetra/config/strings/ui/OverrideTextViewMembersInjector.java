/*
 * Supplies an OverrideTextView with its override strings. injectMembers calls the one provider's
 * get() per call and hands the value to the static setter, which assigns the field directly.
 */
package com.calvetra.config.strings.ui;

import com.calvetra.config.strings.OverrideStrings;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Written as the Dagger compiler would for the @Inject fields of OverrideTextView and its superclasses (the processor does not run on this tree). */
public final class OverrideTextViewMembersInjector implements MembersInjector<OverrideTextView> {
  private final Provider<OverrideStrings> providesOverrideStringsProvider;

  public OverrideTextViewMembersInjector(Provider<OverrideStrings> providesOverrideStringsProvider) {
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
  }

  public static MembersInjector<OverrideTextView> create(Provider<OverrideStrings> providesOverrideStringsProvider) {
    return new OverrideTextViewMembersInjector(providesOverrideStringsProvider);
  }

  @Override
  public void injectMembers(OverrideTextView instance) {
    // Throws for a null view before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectOverrideStrings(instance, providesOverrideStringsProvider.get());
  }

  /**
   * Stores whatever it is given, null included, and works on its own without a provider.
   */
  public static void injectOverrideStrings(OverrideTextView instance, OverrideStrings overrideStrings) {
    instance.overrideStrings = overrideStrings;
  }
}
