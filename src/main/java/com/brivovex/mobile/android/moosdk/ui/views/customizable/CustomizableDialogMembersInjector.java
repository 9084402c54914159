/*
 * Fills a CustomizableDialog's image manager, override strings and application fields from three
 * providers. injectMembers asks each provider once per call and hands the values to the static
 * setters, which write the fields directly and can be used alone without providers.
 */
package com.brivovex.mobile.android.moosdk.ui.views.customizable;

import com.brivovex.mobile.android.moosdk.util.ImageManager;
import com.brivovex.mobile.android.moosdk.util.MooSdkApplication;
import com.calvetra.config.strings.OverrideStrings;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Written as the Dagger compiler would for the @Inject fields of CustomizableDialog and its superclasses (the processor does not run on this tree). */
public final class CustomizableDialogMembersInjector implements MembersInjector<CustomizableDialog> {
  /**
   * Held as providers, so each injection gets its value at the time it runs.
   */
  private final Provider<ImageManager> providesImageManagerProvider;
  private final Provider<MooSdkApplication> providesMooSdkApplicationProvider;
  private final Provider<OverrideStrings> providesOverrideStringsProvider;

  public CustomizableDialogMembersInjector(Provider<ImageManager> providesImageManagerProvider, Provider<MooSdkApplication> providesMooSdkApplicationProvider, Provider<OverrideStrings> providesOverrideStringsProvider) {
    this.providesImageManagerProvider = providesImageManagerProvider;
    this.providesMooSdkApplicationProvider = providesMooSdkApplicationProvider;
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
  }

  public static MembersInjector<CustomizableDialog> create(Provider<ImageManager> providesImageManagerProvider, Provider<MooSdkApplication> providesMooSdkApplicationProvider, Provider<OverrideStrings> providesOverrideStringsProvider) {
    return new CustomizableDialogMembersInjector(providesImageManagerProvider, providesMooSdkApplicationProvider, providesOverrideStringsProvider);
  }

  @Override
  public void injectMembers(CustomizableDialog instance) {
    // A null dialog fails before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are fetched in the order image manager, override strings, application, which is not
    // the constructor's order; each comes from its own provider, so the order only decides when
    // each get() runs.
    injectImageManager(instance, providesImageManagerProvider.get());
    injectOverrideStrings(instance, providesOverrideStringsProvider.get());
    injectMooSdkApplication(instance, providesMooSdkApplicationProvider.get());
  }

  /**
   * There is no null check here: a null image manager is stored as given.
   */
  public static void injectImageManager(CustomizableDialog instance, ImageManager imageManager) {
    instance.imageManager = imageManager;
  }

  public static void injectOverrideStrings(CustomizableDialog instance, OverrideStrings overrideStrings) {
    instance.overrideStrings = overrideStrings;
  }

  public static void injectMooSdkApplication(CustomizableDialog instance, MooSdkApplication mooSdkApplication) {
    instance.mooSdkApplication = mooSdkApplication;
  }
}
