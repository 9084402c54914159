/*
 * Fills the four injected fields of a BaseFragmentWithToolbar. The two fields inherited from
 * BaseFragment are written through BaseFragmentMembersInjector's public static helpers, then the
 * toolbar fragment's own two through the helpers here. Every injectMembers call takes a new value
 * from each provider. Because the fields are written directly, they must stay visible to this
 * package.
 */
package com.brivovex.mobile.android.moosdk.ui.base.fragment;

import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.calvetra.config.strings.OverrideStrings;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Written as the Dagger compiler would for the @Inject fields of BaseFragmentWithToolbar and its superclasses (the processor does not run on this tree). */
public final class BaseFragmentWithToolbarMembersInjector implements MembersInjector<BaseFragmentWithToolbar> {
  /**
   * The first two providers feed BaseFragment's fields and the last two feed this class's own
   * fields.
   */
  private final Provider<AlertMessageHelper> providesAlertMessageHelperProvider;
  private final Provider<CommonErrorManager> providesCommonErrorManagerProvider;
  private final Provider<CustomizationsHelper> providesCustomizationsHelperProvider;
  private final Provider<OverrideStrings> providesOverrideStringsProvider;

  public BaseFragmentWithToolbarMembersInjector(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider) {
    this.providesAlertMessageHelperProvider = providesAlertMessageHelperProvider;
    this.providesCommonErrorManagerProvider = providesCommonErrorManagerProvider;
    this.providesCustomizationsHelperProvider = providesCustomizationsHelperProvider;
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
  }

  public static MembersInjector<BaseFragmentWithToolbar> create(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider) {
    return new BaseFragmentWithToolbarMembersInjector(providesAlertMessageHelperProvider, providesCommonErrorManagerProvider, providesCustomizationsHelperProvider, providesOverrideStringsProvider);
  }

  @Override
  public void injectMembers(BaseFragmentWithToolbar instance) {
    // A null fragment is refused before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Reuses the superclass injector's helpers, so the inherited fields are set exactly as they
    // would be for a plain BaseFragment.
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectAlertMessageHelper(instance, providesAlertMessageHelperProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectCommonErrorManager(instance, providesCommonErrorManagerProvider.get());
    // The class's own fields follow the inherited ones. Nothing here reads them, so the order only
    // decides which provider is asked first.
    injectCustomizationsHelper(instance, providesCustomizationsHelperProvider.get());
    injectOverrideStrings(instance, providesOverrideStringsProvider.get());
  }

  /**
   * Public and static so that the injector of a further subclass can set this field without its
   * own copy of the assignment.
   */
  public static void injectCustomizationsHelper(BaseFragmentWithToolbar instance, CustomizationsHelper customizationsHelper) {
    instance.customizationsHelper = customizationsHelper;
  }

  public static void injectOverrideStrings(BaseFragmentWithToolbar instance, OverrideStrings overrideStrings) {
    instance.overrideStrings = overrideStrings;
  }
}
