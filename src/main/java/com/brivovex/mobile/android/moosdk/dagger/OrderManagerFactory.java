/*
 * Supplies OrderManager by passing eleven collaborators to ViewModule.providesOrderManager. The
 * constructor or create only stores the module and the eleven providers. The dependencies are
 * resolved lazily, one get() per provider, each time this factory's get() is called. A null module
 * result raises NullPointerException. Because nothing is memoized here, two get() calls invoke the
 * module twice, and this class shares no OrderManager between calls.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.managers.EstablishmentManager;
import com.brivovex.mobile.android.moosdk.managers.MenuManager;
import com.brivovex.mobile.android.moosdk.managers.OrderManager;
import com.brivovex.mobile.android.moosdk.managers.WalletManager;
import com.brivovex.mobile.android.moosdk.model.helpers.ModelTransformer;
import com.brivovex.mobile.android.moosdk.services.BypassService;
import com.brivovex.mobile.android.moosdk.services.StoredValuesService;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.brivovex.mobile.android.moosdk.util.MooSdkApplication;
import com.brivovex.mobile.android.moosdk.util.ZuulErrorMessageHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for ViewModule.providesOrderManager() (the processor does not run on this tree). */
public final class OrderManagerFactory implements Factory<OrderManager> {
  /**
   * Module that performs the actual construction; get() delegates to it on every call.
   */
  private final ViewModule module;
  /**
   * Each provider field is dereferenced only in get(); a null provider passed to the constructor
   * is accepted and fails only there, with NullPointerException.
   */
  private final Provider<BypassService> providesBypassServiceProvider;
  private final Provider<ModelTransformer> providesModelTransformerProvider;
  private final Provider<WalletManager> providesWalletManagerProvider;
  private final Provider<MooSdkApplication> providesMooSdkApplicationProvider;
  private final Provider<EstablishmentManager> providesEstablishmentManagerProvider;
  private final Provider<MenuManager> providesMenuManagerProvider;
  private final Provider<CommonErrorManager> providesCommonErrorManagerProvider;
  /**
   * Supplies the eighth module argument; the field name differs from the ZuulErrorMessageHelper
   * type, so match by type when rewiring.
   */
  private final Provider<ZuulErrorMessageHelper> providesErrorMessageHelperProvider;
  private final Provider<CustomizationsHelper> providesCustomizationsHelperProvider;
  /**
   * Supplies the tenth module argument; the field says StoredValue while the type is
   * StoredValuesService.
   */
  private final Provider<StoredValuesService> providesStoredValueServiceProvider;
  private final Provider<CommonFormatters> providesCommonFormatterProvider;

  /**
   * The parameter order here matches the order in which get() passes values to the module; when
   * adding a dependency, keep the constructor, create and get() in that same order.
   */
  public OrderManagerFactory(ViewModule module, Provider<BypassService> providesBypassServiceProvider, Provider<ModelTransformer> providesModelTransformerProvider, Provider<WalletManager> providesWalletManagerProvider, Provider<MooSdkApplication> providesMooSdkApplicationProvider, Provider<EstablishmentManager> providesEstablishmentManagerProvider, Provider<MenuManager> providesMenuManagerProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<ZuulErrorMessageHelper> providesErrorMessageHelperProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<StoredValuesService> providesStoredValueServiceProvider, Provider<CommonFormatters> providesCommonFormatterProvider) {
    this.module = module;
    this.providesBypassServiceProvider = providesBypassServiceProvider;
    this.providesModelTransformerProvider = providesModelTransformerProvider;
    this.providesWalletManagerProvider = providesWalletManagerProvider;
    this.providesMooSdkApplicationProvider = providesMooSdkApplicationProvider;
    this.providesEstablishmentManagerProvider = providesEstablishmentManagerProvider;
    this.providesMenuManagerProvider = providesMenuManagerProvider;
    this.providesCommonErrorManagerProvider = providesCommonErrorManagerProvider;
    this.providesErrorMessageHelperProvider = providesErrorMessageHelperProvider;
    this.providesCustomizationsHelperProvider = providesCustomizationsHelperProvider;
    this.providesStoredValueServiceProvider = providesStoredValueServiceProvider;
    this.providesCommonFormatterProvider = providesCommonFormatterProvider;
  }

  @Override
  public OrderManager get() {
    // Java evaluates the eleven provider calls left to right, from the bypass service to the
    // common formatters, before the module runs; if any throws, later providers are not queried
    // and no OrderManager is built. A null from the module becomes a NullPointerException with the
    // supplied message.
    return Preconditions.checkNotNull(
        module.providesOrderManager(providesBypassServiceProvider.get(), providesModelTransformerProvider.get(), providesWalletManagerProvider.get(), providesMooSdkApplicationProvider.get(), providesEstablishmentManagerProvider.get(), providesMenuManagerProvider.get(), providesCommonErrorManagerProvider.get(), providesErrorMessageHelperProvider.get(), providesCustomizationsHelperProvider.get(), providesStoredValueServiceProvider.get(), providesCommonFormatterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor returning the Factory interface type.
   */
  public static Factory<OrderManager> create(ViewModule module, Provider<BypassService> providesBypassServiceProvider, Provider<ModelTransformer> providesModelTransformerProvider, Provider<WalletManager> providesWalletManagerProvider, Provider<MooSdkApplication> providesMooSdkApplicationProvider, Provider<EstablishmentManager> providesEstablishmentManagerProvider, Provider<MenuManager> providesMenuManagerProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<ZuulErrorMessageHelper> providesErrorMessageHelperProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<StoredValuesService> providesStoredValueServiceProvider, Provider<CommonFormatters> providesCommonFormatterProvider) {
    // Forwards all twelve arguments unchanged, in the same order.
    return new OrderManagerFactory(module, providesBypassServiceProvider, providesModelTransformerProvider, providesWalletManagerProvider, providesMooSdkApplicationProvider, providesEstablishmentManagerProvider, providesMenuManagerProvider, providesCommonErrorManagerProvider, providesErrorMessageHelperProvider, providesCustomizationsHelperProvider, providesStoredValueServiceProvider, providesCommonFormatterProvider);
  }
}
