/*
 * Fills BaseFragment's two injected fields from their providers each time injectMembers is called.
 * The static helpers each write one field and are public, so a subclass's injector such as
 * BaseFragmentWithToolbarMembersInjector calls them for the inherited fields rather than repeating
 * the assignments.
 */
package com.brivovex.mobile.android.moosdk.ui.base.fragment;

import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Written as the Dagger compiler would for the @Inject fields of BaseFragment and its superclasses (the processor does not run on this tree). */
public final class BaseFragmentMembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<AlertMessageHelper> providesAlertMessageHelperProvider;
  private final Provider<CommonErrorManager> providesCommonErrorManagerProvider;

  public BaseFragmentMembersInjector(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider) {
    this.providesAlertMessageHelperProvider = providesAlertMessageHelperProvider;
    this.providesCommonErrorManagerProvider = providesCommonErrorManagerProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider) {
    return new BaseFragmentMembersInjector(providesAlertMessageHelperProvider, providesCommonErrorManagerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // A null fragment is refused before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectAlertMessageHelper(instance, providesAlertMessageHelperProvider.get());
    injectCommonErrorManager(instance, providesCommonErrorManagerProvider.get());
  }

  /**
   * A direct field write, which works because the field is package-private and this class shares
   * BaseFragment's package.
   */
  public static void injectAlertMessageHelper(BaseFragment instance, AlertMessageHelper alertMessageHelper) {
    instance.alertMessageHelper = alertMessageHelper;
  }

  public static void injectCommonErrorManager(BaseFragment instance, CommonErrorManager commonErrorManager) {
    instance.commonErrorManager = commonErrorManager;
  }
}
