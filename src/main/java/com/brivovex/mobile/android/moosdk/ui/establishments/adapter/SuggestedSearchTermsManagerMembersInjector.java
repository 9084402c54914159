/*
 * Fills the application field and the storage-service field of a SuggestedSearchTermsManager. The
 * providers are stored at construction and read only when injectMembers runs. That method throws
 * on a null target, then sets mooSdkApplication before amazonService, the reverse of the
 * constructor's parameter order. No superclass injector is called.
 */
package com.brivovex.mobile.android.moosdk.ui.establishments.adapter;

import com.brivovex.mobile.android.moosdk.services.AmazonSimpleStorageService;
import com.brivovex.mobile.android.moosdk.util.MooSdkApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Written as the Dagger compiler would for the @Inject fields of SuggestedSearchTermsManager and its superclasses (the processor does not run on this tree). */
public final class SuggestedSearchTermsManagerMembersInjector implements MembersInjector<SuggestedSearchTermsManager> {
  private final Provider<AmazonSimpleStorageService> providesAmazonSimpleStorageServiceProvider;
  private final Provider<MooSdkApplication> providesMooSdkApplicationProvider;

  /**
   * Keeps both providers without calling them, so neither is asked for a value until a manager is
   * injected.
   */
  public SuggestedSearchTermsManagerMembersInjector(Provider<AmazonSimpleStorageService> providesAmazonSimpleStorageServiceProvider, Provider<MooSdkApplication> providesMooSdkApplicationProvider) {
    this.providesAmazonSimpleStorageServiceProvider = providesAmazonSimpleStorageServiceProvider;
    this.providesMooSdkApplicationProvider = providesMooSdkApplicationProvider;
  }

  public static MembersInjector<SuggestedSearchTermsManager> create(Provider<AmazonSimpleStorageService> providesAmazonSimpleStorageServiceProvider, Provider<MooSdkApplication> providesMooSdkApplicationProvider) {
    return new SuggestedSearchTermsManagerMembersInjector(providesAmazonSimpleStorageServiceProvider, providesMooSdkApplicationProvider);
  }

  @Override
  public void injectMembers(SuggestedSearchTermsManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each fetch is assigned immediately, so if the second get() throws, mooSdkApplication has
    // already been written while amazonService is still unset.
    injectMooSdkApplication(instance, providesMooSdkApplicationProvider.get());
    injectAmazonService(instance, providesAmazonSimpleStorageServiceProvider.get());
  }

  public static void injectMooSdkApplication(SuggestedSearchTermsManager instance, MooSdkApplication mooSdkApplication) {
    instance.mooSdkApplication = mooSdkApplication;
  }

  public static void injectAmazonService(SuggestedSearchTermsManager instance, AmazonSimpleStorageService amazonService) {
    instance.amazonService = amazonService;
  }
}
