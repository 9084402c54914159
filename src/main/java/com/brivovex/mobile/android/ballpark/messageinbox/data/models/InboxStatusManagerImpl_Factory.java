package com.brivovex.mobile.android.ballpark.messageinbox.data.models;

import com.brivovex.mobile.android.ballpark.config.ServiceKeys;
import com.brivovex.mobile.android.ballpark.messageinbox.data.PostalService;
import com.brivovex.mobile.android.lib.calvetra_services.session.EventRequestBuilder;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InboxStatusManagerImpl_Factory implements Factory<InboxStatusManagerImpl> {
  private final Provider<PostalService> postalServiceProvider;
  private final Provider<ServiceKeys> serviceKeysProvider;
  private final Provider<SessionManager> identityManagerProvider;
  private final Provider<EventRequestBuilder> profileManagerProvider;

  public InboxStatusManagerImpl_Factory(Provider<PostalService> postalServiceProvider, Provider<ServiceKeys> serviceKeysProvider, Provider<SessionManager> identityManagerProvider, Provider<EventRequestBuilder> profileManagerProvider) {  
    assert postalServiceProvider != null;
    this.postalServiceProvider = postalServiceProvider;
    assert serviceKeysProvider != null;
    this.serviceKeysProvider = serviceKeysProvider;
    assert identityManagerProvider != null;
    this.identityManagerProvider = identityManagerProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public InboxStatusManagerImpl get() {  
    return new InboxStatusManagerImpl(postalServiceProvider.get(), serviceKeysProvider.get(), identityManagerProvider.get(), profileManagerProvider.get());
  }

  public static Factory<InboxStatusManagerImpl> create(Provider<PostalService> postalServiceProvider, Provider<ServiceKeys> serviceKeysProvider, Provider<SessionManager> identityManagerProvider, Provider<EventRequestBuilder> profileManagerProvider) {  
    return new InboxStatusManagerImpl_Factory(postalServiceProvider, serviceKeysProvider, identityManagerProvider, profileManagerProvider);
  }
}
