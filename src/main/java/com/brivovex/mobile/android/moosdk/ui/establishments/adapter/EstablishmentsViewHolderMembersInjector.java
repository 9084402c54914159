/*
 * Sets the two dependency fields of an EstablishmentsViewHolder, the search presenter and the
 * customizations helper, from providers stored at construction. No base-class injector is called,
 * so only these two fields are filled. injectMembers rejects a null holder before fetching
 * anything, then assigns the presenter first and the customizations helper second.
 */
package com.brivovex.mobile.android.moosdk.ui.establishments.adapter;

import com.brivovex.mobile.android.moosdk.ui.establishments.presenter.SearchEstablishmentPresenter;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Written as the Dagger compiler would for the @Inject fields of EstablishmentsViewHolder and its superclasses (the processor does not run on this tree). */
public final class EstablishmentsViewHolderMembersInjector implements MembersInjector<EstablishmentsViewHolder> {
  private final Provider<SearchEstablishmentPresenter> providesSearchEstablishmentPresenterProvider;
  private final Provider<CustomizationsHelper> providesCustomizationsHelperProvider;

  /**
   * Only keeps the providers. Their get() is first called in injectMembers, once per field, and
   * again for every view holder that gets injected.
   */
  public EstablishmentsViewHolderMembersInjector(Provider<SearchEstablishmentPresenter> providesSearchEstablishmentPresenterProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider) {
    this.providesSearchEstablishmentPresenterProvider = providesSearchEstablishmentPresenterProvider;
    this.providesCustomizationsHelperProvider = providesCustomizationsHelperProvider;
  }

  public static MembersInjector<EstablishmentsViewHolder> create(Provider<SearchEstablishmentPresenter> providesSearchEstablishmentPresenterProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider) {
    return new EstablishmentsViewHolderMembersInjector(providesSearchEstablishmentPresenterProvider, providesCustomizationsHelperProvider);
  }

  @Override
  public void injectMembers(EstablishmentsViewHolder instance) {
    // Thrown before either provider is used, so no get() call happens for a null holder.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectPresenter(instance, providesSearchEstablishmentPresenterProvider.get());
    injectCustomizationsHelper(instance, providesCustomizationsHelperProvider.get());
  }

  /**
   * Assigns without a null check. Being public and static, it lets other code set the presenter
   * without building an injector.
   */
  public static void injectPresenter(EstablishmentsViewHolder instance, SearchEstablishmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCustomizationsHelper(EstablishmentsViewHolder instance, CustomizationsHelper customizationsHelper) {
    instance.customizationsHelper = customizationsHelper;
  }
}
