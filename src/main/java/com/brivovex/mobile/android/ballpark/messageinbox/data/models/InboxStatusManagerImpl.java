package com.brivovex.mobile.android.ballpark.messageinbox.data.models;

import android.preference.PreferenceManager;

import com.brivovex.mobile.android.ballpark.config.ServiceKeys;
import com.brivovex.mobile.android.ballpark.messageinbox.data.PostalService;
import com.brivovex.mobile.android.ballpark.retrofitservices.callbacks.CallbackWrapper;
import com.brivovex.mobile.android.lib.calvetra_services.session.EventRequestBuilder;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.brivovex.mobile.android.lib.calvetra_services.util.AppContext;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InboxStatusManagerImpl implements InboxStatusManager {

    public static final String HAS_INBOX_MESSAGES = "HAS_INBOX_MESSAGES";
    PostalService postalService;
    CallbackWrapper inboxRequestCallback;
    private ServiceKeys serviceKeys;
    private SessionManager identityManager;
    private static final String TAG = InboxStatusManagerImpl.class.getSimpleName();

    private EventRequestBuilder profileManager;

    public InboxStatusManagerImpl(PostalService postalService, ServiceKeys serviceKeys, SessionManager identityManager, EventRequestBuilder profileManager) {
        this.postalService = postalService;
        this.serviceKeys = serviceKeys;
        this.identityManager = identityManager;
        this.profileManager = profileManager;
    }

    @Override
    public void setHasUnreadMessage(boolean hasUnread) {
        PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit().putBoolean(HAS_INBOX_MESSAGES, hasUnread).apply();
    }

    @Override
    public boolean hasUnreadMessages(){
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).getBoolean(HAS_INBOX_MESSAGES, false);
    }

    @Override
    public void loadInboxStatusIntoCache(InboxStatusListener handler){
        checkForNewMessages(handler);
    }

    void checkForNewMessages(final InboxStatusListener inboxStatusListener) {
        inboxRequestCallback = new CallbackWrapper(new Callback<InboxResponse>() {
            @Override
            public void onResponse(Call<InboxResponse> call, Response<InboxResponse> retrofitResponse) {
                InboxResponse response = retrofitResponse.body();
                if (retrofitResponse.isSuccessful() && response != null) {
                    setHasUnreadMessage(response.getUnreadMessageCount() > 0);
                    if (inboxStatusListener != null) inboxStatusListener.onInboxStatusUpdated();
                } else {
                    setHasUnreadMessage(false); // default to false if failed
                }
            }

            @Override
            public void onFailure(Call<InboxResponse> call, Throwable t) {
                setHasUnreadMessage(false); // default to false if failed
            }
        });

        postalService.inbox(serviceKeys.getInboxApiKey(), identityManager.getIdentity(null).getFingerprint(), profileManager.getProfile(null).getGuid()).enqueue(inboxRequestCallback);
    }
}
