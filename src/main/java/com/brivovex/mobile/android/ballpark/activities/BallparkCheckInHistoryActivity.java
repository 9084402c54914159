/*
 * Lists ballparks in a grid and fetches the list from the service each time the screen resumes.
 * loadBallparks switches the screen to its loading state and starts the request. The callback then
 * either fills the adapter and shows the grid, or shows the reload view, whose click runs
 * loadBallparks again. loadTask holds the latest request, which is cancelled when a new load
 * starts and when the screen pauses.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.component.ActivityComponent;
import com.brivovex.mobile.android.ballpark.adapters.CheckInAdapter;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.CheckIn;
import com.brivovex.mobile.android.ballpark.views.LightReloadView;
import com.brivovex.mobile.android.lib.calvetra_services.data.RequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.data.ResponseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONObject;

import timber.log.Timber;

public class BallparkCheckInHistoryActivity extends BaseTitleActivity {

    private static final String TAG = (BallparkCheckInHistoryActivity.class.getSimpleName());

    @BindView(R.id.BallparkCheckInHistoryActivity_ballparksGrid) GridView ballparksGrid;
    @BindView(R.id.BallparkCheckInHistoryActivity_progressbar) ProgressBar progressBar;
    @BindView(R.id.BallparkCheckInHistoryActivity_reloadView) LightReloadView reloadView;

    private CheckInAdapter adapter;
    /**
     * Handle to the latest request; it is cancelled before being replaced and again in onPause.
     */
    private Future<?> loadTask;
    /**
     * Written by the success callback and read by the UI runnable that the callback posts.
     */
    private List<Ballpark> ballparks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ballpark_check_in_history);
        ButterKnife.bind(this);

        // A retry after an error takes the same path as the first load.
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBallparks();
            }
        });

        adapter = new CheckInAdapter(this);
        ballparksGrid.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBallparks();
    }

    private void loadBallparks() {
        // Loading, success and error each leave only one of the three views visible: the progress
        // bar, the reload view or the grid.
        progressBar.setVisibility(View.VISIBLE);
        reloadView.setVisibility(View.GONE);
        ballparksGrid.setVisibility(View.GONE);

        if (loadTask != null) {
            // Asks the earlier request to stop, interrupting it if it is running, so that a result
            // from an earlier resume or tap does not overwrite the new one.
            loadTask.cancel(true);
        }
        loadTask = RequestFactory.create("ballparklist")
                .withCallback(listCallback)
                .execute();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops the request when the screen is left; onResume starts a new one.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    private ResponseCallback listCallback = new ResponseCallback() {
        @Override
        public void onFailure(Exception e, Map inputParams) {
            Timber.tag(TAG).e(e, "Exception occurred when fetching ballpark list");
            // Hands the view changes to the main thread through runOnUiThread before any view is
            // touched.
            runOnUiThread(showErrorRunnable);
        }

        @Override
        public void onSuccess(Object response, Map inputParams) {
            Timber.d(TAG, "Successfully fetched ballpark list!");

            try {
                // Any exception here is caught, including a response that is not a JSONObject, and
                // the screen switches to the reload view.
                ballparks = Ballpark.convertBallparksJsonToModel((JSONObject) response, true);
            } catch (Exception e){
                runOnUiThread(showErrorRunnable);
                return;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The adapter receives the ballpark list together with an empty check-in map
                    // keyed by string.
                    HashMap<String, List<CheckIn>> data = new HashMap<>();
                    adapter.setData(data, ballparks);
                    ballparksGrid.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    };

    /**
     * Used by both failure paths: a failed request and a response that cannot be converted.
     */
    Runnable showErrorRunnable = new Runnable() {
        @Override
        public void run() {
            ballparksGrid.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            reloadView.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected int getTitleResId() {
        // Supplies the title string resource for this screen.
        return R.string.activityTitle_ballparkCheckinHistory;
    }

    @Override
    protected void injectDependencies() {
        ActivityComponent.builder()
                .appComponent(BallparkApplication.getInstance())
                .build()
                .inject(this);
    }
}
