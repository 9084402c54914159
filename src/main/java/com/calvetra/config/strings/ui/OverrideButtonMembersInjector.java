/*
 * Sets the override strings of an OverrideButton from one provider. injectMembers asks the
 * provider once per call and passes the value to the static setter, which writes the field
 * directly.
 */
package com.calvetra.config.strings.ui;

import com.calvetra.config.strings.OverrideStrings;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Written as the Dagger compiler would for the @Inject fields of OverrideButton and its superclasses (the processor does not run on this tree). */
public final class OverrideButtonMembersInjector implements MembersInjector<OverrideButton> {
  private final Provider<OverrideStrings> providesOverrideStringsProvider;

  public OverrideButtonMembersInjector(Provider<OverrideStrings> providesOverrideStringsProvider) {
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
  }

  public static MembersInjector<OverrideButton> create(Provider<OverrideStrings> providesOverrideStringsProvider) {
    return new OverrideButtonMembersInjector(providesOverrideStringsProvider);
  }

  @Override
  public void injectMembers(OverrideButton instance) {
    // A null button fails before the provider is asked, so nothing is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectOverrideStrings(instance, providesOverrideStringsProvider.get());
  }

  /**
   * Can be called alone to set the field without a provider; a null value is stored as given.
   */
  public static void injectOverrideStrings(OverrideButton instance, OverrideStrings overrideStrings) {
    instance.overrideStrings = overrideStrings;
  }
}
