/*
 * Runs one check-in request for a single game and reports the outcome to its host and on screen.
 * The game and the action string arrive as arguments and are read in onCreate. The view then shows
 * the game and labels its one button by the action. addCheckin and deleteCheckin show progress and
 * disable the button, then run adds the identity and game ids and submits the request on a
 * background thread. The outcome is posted back to the main thread, where finish updates the view,
 * tells the listener, shows a toast and closes the activity on success.
 */
package com.brivovex.mobile.android.ballpark.journal.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.CheckInGameData;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequest;
import com.brivovex.mobile.android.lib.calvetra_services.data.RequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.ClientIdentity;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.brivovex.mobile.android.lib.calvetra_services.util.BackgroundExecutor;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

/**
 * Shows one game's check-in (teams, ballpark, date) with one action button: "actionAdd" adds a check-in
 * at that game (the check-in service, as BallparkCheckinActivity calls it), any other action deletes the
 * user's check-in there ("deletecheckin", by its check-in and event ids). The host hears the game shown
 * (onCheckInSelected), the message of the outcome (onMessageReceived) and the end of the action
 * (onActionFinished); after a successful action the screen closes. The button's clicks are handled by
 * AddDeleteCheckinFragmentClickListener.
 */
public class AddDeleteCheckinFragment extends Fragment {

    private static final String TAG = AddDeleteCheckinFragment.class.getSimpleName();
    private static final String ARG_GAME_DATA = "checkin_game_data";
    private static final String ARG_ACTION = "action";

    /** What the host of the fragment hears. */
    public interface CheckinEditListener {
        void onCheckInSelected(CheckInGameData gameData);

        void onMessageReceived(String message);

        void onActionFinished();
    }

    /**
     * These fields are package-private, so other classes in this package, such as the click
     * listener, can reach them.
     */
    String action;
    CheckInGameData gameData;
    /** Shown while the action runs: its status text. */
    View addForm;
    Button deleteButton;
    private TextView statusText;
    private CheckinEditListener listener;
    /**
     * Bound to the main looper so results are handled where views may be touched; onDetach empties
     * its queue.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AddDeleteCheckinFragment newInstance(CheckInGameData gameData, String action) {
        AddDeleteCheckinFragment fragment = new AddDeleteCheckinFragment();
        Bundle args = new Bundle();
        // The game data is stored as a Serializable, so it comes back with the arguments if the
        // fragment is re-created.
        args.putSerializable(ARG_GAME_DATA, gameData);
        args.putString(ARG_ACTION, action);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is heard only when the activity implements the interface; otherwise listener
        // stays null and every callback is skipped.
        if (context instanceof CheckinEditListener) {
            listener = (CheckinEditListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            gameData = (CheckInGameData) args.getSerializable(ARG_GAME_DATA);
            action = args.getString(ARG_ACTION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_delete_checkin, container, false);
        TextView matchup = view.findViewById(R.id.add_delete_checkin_matchup);
        TextView venue = view.findViewById(R.id.add_delete_checkin_venue);
        TextView date = view.findViewById(R.id.add_delete_checkin_date);
        addForm = view.findViewById(R.id.add_delete_checkin_form);
        statusText = view.findViewById(R.id.add_delete_checkin_status);
        deleteButton = view.findViewById(R.id.add_delete_checkin_button);

        if (gameData != null) {
            matchup.setText(gameData.getHeaderTeamNameText(true));
            venue.setText(gameData.getVenueName());
            date.setText(gameData.getGameTimeET());
        }
        deleteButton.setText(isAdd() ? LocalizedStrings.get("historyAddGame_button")
                : LocalizedStrings.get("historyDeleteGame_button"));
        // The status area stays hidden until an action starts.
        addForm.setVisibility(View.GONE);
        deleteButton.setOnClickListener(new AddDeleteCheckinFragmentClickListener(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so the host learns which game is shown after the screen is
        // built.
        if (listener != null && gameData != null) {
            listener.onCheckInSelected(gameData);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        // Drops any outcome already posted but not yet run, so finish does not run for it after
        // detaching.
        handler.removeCallbacksAndMessages(null);
    }

    private boolean isAdd() {
        // Any action other than exactly "actionAdd", including null, counts as a delete.
        return "actionAdd".equals(action);
    }

    /** Adds a check-in at the game through the check-in service. */
    void addCheckin() {
        addForm.setVisibility(View.VISIBLE);
        // The button is disabled while the request runs, so one tap sends one request.
        deleteButton.setEnabled(false);
        statusText.setText(LocalizedStrings.get("historyAddGame_progress"));
        run(RequestFactory.create("bamnetcheckinservice"), "historyAddGame_success", "historyAddGame_failure");
    }

    /** Deletes the user's check-in at the game. */
    void deleteCheckin() {
        addForm.setVisibility(View.VISIBLE);
        deleteButton.setEnabled(false);
        statusText.setText(LocalizedStrings.get("historyDeleteGame_progress"));
        DataRequest request = RequestFactory.create("deletecheckin");
        // Without a check-in id, the request carries only the identity and game parameters that
        // run adds.
        if (gameData != null && gameData.getCheckinId() != null) {
            request.addParam("checkinId", gameData.getCheckinId());
        }
        run(request, "historyDeleteGame_success", "historyDeleteGame_failure");
    }

    private void run(final DataRequest request, final String successKey, final String failureKey) {
        final ClientIdentity identity = SessionManager.getInstance().getClientIdentity((AccountSession) null);
        // No client identity means no request: the failure message is shown at once, with no
        // background call.
        if (identity == null) {
            finish(false, LocalizedStrings.get(failureKey));
            return;
        }
        request.addParam("platform", "android");
        request.addParam("identityPoint", identity.getIdentityPoint());
        request.addParam("fingerprint", identity.getFingerprint());
        if (gameData != null) {
            if (gameData.getEventId() != null) {
                request.addParam("eventId", gameData.getEventId());
            }
            if (gameData.getVenueId() != null) {
                request.addParam("venueId", gameData.getVenueId());
            }
        }
        // The network call runs on the shared background executor, and any exception it throws
        // counts as a failure.
        BackgroundExecutor.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    request.execute(getContext(), false);
                    ok = true;
                } catch (Exception e) {
                    Logger.warn(TAG, "Check-in " + action + " failed", e);
                    ok = false;
                }
                final boolean success = ok;
                // The outcome goes back through the main-thread handler because finish changes
                // views and shows a toast.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish(success, LocalizedStrings.get(success ? successKey : failureKey));
                    }
                });
            }
        });
    }

    private void finish(boolean success, String message) {
        if (statusText != null) {
            statusText.setText(message);
        }
        if (deleteButton != null) {
            // On success the button is hidden; on failure it is shown and enabled again so the
            // user can retry.
            deleteButton.setEnabled(!success);
            deleteButton.setVisibility(success ? View.GONE : View.VISIBLE);
        }
        // Fetched before the callbacks run. With no activity, the toast and the closing are
        // skipped.
        FragmentActivity activity = getActivity();
        if (listener != null) {
            listener.onMessageReceived(message);
            listener.onActionFinished();
        }
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            if (success) {
                activity.finish();
            }
        }
    }
}
