/*
 * Loads a single scheduled event by id for a ballpark team and reports the result to the hosting
 * activity. onAttach captures the host as the EventLoadCallback, onCreate reads the ids from the
 * arguments and injects TicketService, and onStart starts the fetch. The fetch runs on the IO
 * scheduler and is observed on the main thread, where the matching event, or null if none matches,
 * is handed to the callback. onStop disposes the subscription, so no callback arrives after the
 * fragment stops.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.components.FragmentComponent;
import com.brivovex.mobile.android.ballpark.schedule.data.TicketService;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleResponse;
import com.google.gson.JsonElement;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import timber.log.Timber;

public class EventLoadFragment extends BallparkFragment {

    @BindView(R.id.eventTitle) TextView eventTextView;

    @Inject TicketService ticketService;

    /**
     * callback is set in onAttach and must be set before onStart subscribes.
     */
    EventLoadCallback callback;
    /**
     * subscription holds the active fetch so onStop can cancel it.
     */
    Disposable subscription;
    String eventId;
    String teamId;

    /**
     * The team id is stored with putSerializable but read back with getString in onCreate.
     */
    public static EventLoadFragment newInstance(String eventId, String ballparkTeamId) {
        EventLoadFragment fragment = new EventLoadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EVENT_ID", eventId);
        bundle.putSerializable("BALLPARK_TEAM_ID", ballparkTeamId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fails fast with a ClassCastException naming the context when the host does not implement
     * EventLoadCallback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            callback = (EventLoadCallback)context;
        } catch( ClassCastException ex ) {
            throw new ClassCastException(context.toString() + " must implement OnEventLoadComplete");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eventload, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The team id is passed as both of the first two arguments to the service call.
        subscription = ticketService
                .singleTicketScheduleFlowableSync(teamId, teamId, eventId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(JsonElement response) throws Exception {
                        // The first event whose schedule id equals eventId wins. If none match,
                        // the callback receives null rather than a failure.
                        TicketScheduleEvent event = null;
                        for (TicketScheduleEvent item : new TicketScheduleResponse(response).getAllEvents()) {
                            if (item.getScheduleId().equals(eventId)) {
                                event = item;
                                break;
                            }
                        }
                        callback.onEventLoaded(event);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are logged and reported only through onEventLoadFailed; there is
                        // no retry here.
                        Timber.e(throwable, "Error while loading event");
                        callback.onEventLoadFailed();
                    }
                });
    }

    @Override
    public void onStop() {
        // Disposing here stops delivery after the fragment stops. The next onStart issues a fresh
        // request.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }

        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ids are read in onCreate, which runs before onStart uses them in the request.
        this.eventId = getArguments().getString("EVENT_ID");
        this.teamId = getArguments().getString("BALLPARK_TEAM_ID");
        injectDaggerComponent();
    }

    @Override
    protected void injectDaggerComponent() {
        FragmentComponent.builder()
                .appComponent(BallparkApplication.getInstance())
                .build()
                .inject(this);
    }

    /**
     * Implemented by the hosting context; the result is reported through exactly one of these per
     * completed fetch.
     */
    public interface EventLoadCallback{
        void onEventLoaded(TicketScheduleEvent event);
        void onEventLoadFailed();
    }
}
