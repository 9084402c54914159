package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.LiveData;

import com.brivovex.mobile.android.ballpark.persistence.entity.buytickets.BuyTicketsResponse;

public interface TeamDataSource {
    MutableLiveData<String> getTeamIdLive();

    /**
     * Both implementations here ignore extra and pass on only teamId, from and to.
     */
    LiveData<BuyTicketsResponse> fetchTickets(String teamId, String extra, String from, String to,
                                              boolean forceRefresh);

    MutableLiveData<Boolean> getAvailabilityLive();

    int getLayoutType();

    String getTeamShortName();
}
