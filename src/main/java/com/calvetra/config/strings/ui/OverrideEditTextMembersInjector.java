/*
 * Gives an OverrideEditText its override strings. Each injectMembers call takes a fresh get() from
 * the single provider and stores the result through the static setter below.
 */
package com.calvetra.config.strings.ui;

import com.calvetra.config.strings.OverrideStrings;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Written as the Dagger compiler would for the @Inject fields of OverrideEditText and its superclasses (the processor does not run on this tree). */
public final class OverrideEditTextMembersInjector implements MembersInjector<OverrideEditText> {
  private final Provider<OverrideStrings> providesOverrideStringsProvider;

  public OverrideEditTextMembersInjector(Provider<OverrideStrings> providesOverrideStringsProvider) {
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
  }

  public static MembersInjector<OverrideEditText> create(Provider<OverrideStrings> providesOverrideStringsProvider) {
    return new OverrideEditTextMembersInjector(providesOverrideStringsProvider);
  }

  @Override
  public void injectMembers(OverrideEditText instance) {
    // The null check runs before the provider, so a null view never triggers a get().
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectOverrideStrings(instance, providesOverrideStringsProvider.get());
  }

  /**
   * Assigns the field with no checks, so a null value is kept as is; usable without any provider.
   */
  public static void injectOverrideStrings(OverrideEditText instance, OverrideStrings overrideStrings) {
    instance.overrideStrings = overrideStrings;
  }
}
