/*
 * Shows a wrap-up screen for a checked-in game: team logos and names, date, venue, and a list of
 * video highlights that refreshes while the screen is visible. onCreate reads the check-in extra,
 * resolves the ballpark and both teams, and fills the header. onResume starts a scheduled
 * background fetch, and onPause cancels it. Each fetch posts Runnables back through the shared
 * Handler to show progress, render rows or show the empty state, and the fetched result passes
 * between them through the expandedHighlights field. Tapping a row picks stream URLs and opens the
 * video player, and the wrap button opens the game wrap page in a web view.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.adapters.HighlightsAdapter;
import com.brivovex.mobile.android.ballpark.injection.components.ActivityComponent;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.CheckIn;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.DateFormats;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequest;
import com.brivovex.mobile.android.lib.calvetra_services.data.RequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.data.json.Highlight;
import com.brivovex.mobile.android.lib.calvetra_services.util.BackgroundExecutor;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONArray;

import timber.log.Timber;

public class BallparkGameWrapActivity extends AdWrapperActivity implements
		View.OnClickListener, Refreshable {

	private static final String TAG = BallparkGameWrapActivity.class
			.getSimpleName();

	/**
	 * Counts live instances across the process: onCreate adds one and onDestroy removes one, and
	 * both log the new total.
	 */
	private static int instanceCount = 0;

	CheckIn checkIn;
	Ballpark ballpark;
	TeamModel homeTeam;
	TeamModel awayTeam;

	TextView wrapButton;
	ImageView homeLogo;
	ImageView awayLogo;
	TextView teamsText;
	TextView dateText;
	TextView venueText;
	TextView highlightsButton;
	TextView noHighlightsText;

	LinearLayout highlightsList;

	/**
	 * Handle to the scheduled highlights fetch. It is replaced on each startAutoRefresh, cancelled
	 * in onPause, and null until the first onResume.
	 */
	Future<?> refreshTask;

	/**
	 * Created with the activity on the main thread, so its posts run there; the background fetch
	 * uses it for every view change.
	 */
	Handler handler = new Handler();

	@Inject
	BallparkLookup ballparkLookup;

	@Inject
	TeamModelHelper teamModelHelper;

	HighlightsAdapter highlightsAdapter;
	/**
	 * Written by the background fetch and read by onHighlightsLoaded after the post, so the
	 * Runnable renders the latest fetched result.
	 */
	Highlight expandedHighlights;

	private View progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instanceCount++;
		Logger.log(TAG, "onCreate: instances: " + instanceCount);

		// ballparkLookup is read before super.onCreate (which injects), so the fields are set here first.
		inject();
		checkIn = (CheckIn) getIntent().getSerializableExtra("checkin");
		ballpark = ballparkLookup.getBallparkByVenueId(checkIn.getVenueId());
		// Stores the resolved ballpark back into the intent before super.onCreate runs, so it is
		// present for anything that reads the "ballpark" extra from then on.
		getIntent().putExtra("ballpark", ballpark);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.ballparkgamewrap);

		// Both overrides return false, so no highlight is drawn as selected and none is filtered
		// out.
		highlightsAdapter = new HighlightsAdapter(this, handler) {
			@Override
			public boolean isSelected(Highlight highlight) {
				return false;
			}

			@Override
			protected boolean isHidden(Highlight highlight) {
				return false;
			}
		};

		noHighlightsText = (TextView) findViewById(R.id.nohighlightstext);
		highlightsList = (LinearLayout) findViewById(R.id.highlights_list);
		wrapButton = (TextView) findViewById(R.id.wrap_button);
		homeLogo = (ImageView) findViewById(R.id.homelogo);
		awayLogo = (ImageView) findViewById(R.id.awaylogo);
		teamsText = (TextView) findViewById(R.id.teams);
		dateText = (TextView) findViewById(R.id.date);
		venueText = (TextView) findViewById(R.id.venue);
		progressBar = findViewById(R.id.highlights_progress_bar);

		// Both teams are looked up by code from the check-in, and the lines below dereference them
		// without a null check, so each code must resolve.
		homeTeam = teamModelHelper
				.getTeamModelByGamedayTeamCode(checkIn.getHomeTeamCode());
		awayTeam = teamModelHelper
				.getTeamModelByGamedayTeamCode(checkIn.getAwayTeamCode());
		homeLogo.setImageDrawable(ImageLoader.getTeamLogo(homeTeam.sportsCode,
				homeTeam.clubId));
		awayLogo.setImageDrawable(ImageLoader.getTeamLogo(awayTeam.sportsCode,
				awayTeam.clubId));

		teamsText.setText(awayTeam.teamShortname + " vs. "
				+ homeTeam.teamShortname);

		// The header reads as the weekday, month, day and year of the check-in time, then a
		// bullet, then the "time" extra as given.
		String time = getIntent().getStringExtra("time");
		String date = DateFormats.formatDate(checkIn.getCheckInTime(),
				"EEE, MMM d, yyyy ") + "\u2022 " + time;
		dateText.setText(date);

		AnalyticsTracker.trackGameWrap(checkIn.getGamedayId());

		venueText.setText(ballpark.getName());

		wrapButton.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		startAutoRefresh();
	}

	@Override
	public void onPause() {
		if (refreshTask != null) {
			// cancel(true) also interrupts a fetch that is already running, but Runnables it has
			// already posted to the handler still run.
			refreshTask.cancel(true);
		}
		super.onPause();
	}

	protected boolean shouldShowAd() {
		return true;
	}

	@Override
	public void onClick(View view) {
		if (view == wrapButton) {
			// Builds the gamewrap URL from the request's base URL plus the game id parameter, then
			// hands it to the web view with the matchup text as its title.
			DataRequest wrapRequest = RequestFactory.create("gamewrap")
					.addParam("gameid", checkIn.getGamedayId());
			String wrapUrl = wrapRequest.buildUrl(wrapRequest.getBaseUrl(),
					wrapRequest.getParams());

			Logger.log(TAG, "game wrap url is " + wrapUrl);

			Intent intent = new Intent(this, EmbeddedWebViewActivity.class);
			intent.putExtra("actionBar_title",
					teamsText.getText());
			intent.putExtra("url", wrapUrl);
			intent.putExtra("ballpark", ballpark);
			intent.putExtra("can_go_back", true);
			intent.putExtra("checkin", checkIn);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		} else if (view == highlightsButton) {

			Intent intent = new Intent(this, HighlightsListActivity.class);
			intent.putExtra("checkin", checkIn);
			intent.putExtra("gameId", checkIn.getGamedayId());
			intent.putExtra("gamePK", checkIn.getGamePk());
			intent.putExtra("can_go_back", true);
			intent.putExtra("ballpark", ballpark);
			startActivity(intent);
		}
	}

	private Runnable fetchHighlightsTask = new Runnable() {
		@Override
		public void run() {
			try {
				// Runs on the scheduler thread, so each view change is posted to the handler
				// rather than made here.
				handler.post(showProgress);
				// Slashes and dashes become underscores, so an id shaped a/b/c-d-e becomes
				// a_b_c_d_e. That form is sent as gameid and is also parsed for the yyyy, mm and
				// dd parameters.
				String gameId = checkIn.getGamedayId().replaceAll("/", "_")
						.replaceAll("-", "_");

				Map<String, String> dateParams = DateFormats.parseGameDate(gameId);

				Logger.log(TAG, "Getting expanded highlights");
				expandedHighlights = (Highlight) RequestFactory
						.create("expandedvideohighlights").addParam("gameid", gameId)
						.addParam("yyyy", dateParams.get("yyyy"))
						.addParam("mm", dateParams.get("mm"))
						.addParam("dd", dateParams.get("dd")).execute().getResult();
				// Posted only after the result is stored in expandedHighlights, so the Runnable
				// sees this fetch's data.
				handler.post(onHighlightsLoaded);
			} catch (Exception e) {
				// Hide progress and show the empty state
				handler.post(hideProgress);
				handler.post(showEmptyState);
				Timber.e(TAG, "Exception occurred", e.getMessage());
			}
		}
	};

	void playVideo(Highlight highlight, String highUrl, String lowUrl) {
		Intent videoPlayIntent = new Intent(this, VideoPlayerActivity.class);
		videoPlayIntent.putExtra("hi_url", highUrl);
		videoPlayIntent.putExtra("low_url", lowUrl);

		// Broadcasts a stop command on the audio service action before the player starts.
		Intent intent = new Intent(
				"com.brivovex.mobile.android.gameday.audio.audioservicecommand");
		intent.putExtra("command", "stop");

		// The analytics event is sent only when the home team has a non-empty code, keyed by the
		// upper-cased code and the highlight id.
		if (homeTeam != null
				&& !TextUtils.isEmpty(homeTeam.teamCode)) {
			AnalyticsTracker2.getInstance().trackEvent(homeTeam.teamCode.toUpperCase(),
					highlight.optString("id"), "View Video", "View Video");
		}

		sendBroadcast(intent);

		startActivity(videoPlayIntent);
	}

	View.OnClickListener highlightClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Reads the Highlight from the row's tag. Each url entry is matched on its
			// playback-scenario against four string resources, and its __text__ value is kept.
			Highlight highlight = (Highlight) view.getTag();
			JSONArray urls = highlight.optJSONArray("url");
			String ingameHighUrl = null, ingameLowUrl = null, highUrl = null, lowUrl = null;
			for (int i = 0; i < urls.length(); i++) {
				if (urls.optJSONObject(i)
						.optString("playback-scenario")
						.equals(getString(R.string.videoPlaybackHigh))) {
					highUrl = urls
							.optJSONObject(i)
							.optString("__text__");
				} else if (urls
						.optJSONObject(i)
						.optString("playback-scenario")
						.equals(getString(R.string.videoPlaybackLow))) {
					lowUrl = urls
							.optJSONObject(i)
							.optString("__text__");
				} else if (urls
						.optJSONObject(i)
						.optString("playback-scenario")
						.equals(getString(R.string.videoPlaybackIngameHigh))) {
					ingameHighUrl = urls
							.optJSONObject(i)
							.optString("__text__");
				} else if (urls
						.optJSONObject(i)
						.optString("playback-scenario")
						.equals(getString(R.string.videoPlaybackIngameLow))) {
					ingameLowUrl = urls
							.optJSONObject(i)
							.optString("__text__");
				}
			}
			// Plain high and low URLs take precedence over the in-game ones. If only in-game high
			// and plain low are found, the player gets in-game high and plain low.
			if (highUrl != null) {
				ingameHighUrl = highUrl;
			}
			if (lowUrl != null) {
				ingameLowUrl = lowUrl;
			}
			// One URL is enough to play; the other may be null.
			if (ingameHighUrl != null || ingameLowUrl != null) {
				playVideo(highlight, ingameHighUrl, ingameLowUrl);
			} else {
				Toast.makeText(BallparkGameWrapActivity.this,
						"Video not supported", Toast.LENGTH_LONG).show();
			}
		}
	};

	private Runnable showProgress = new Runnable() {
		@Override
		public void run() {
			progressBar.setVisibility(View.VISIBLE);
		}
	};

	private Runnable hideProgress = new Runnable() {
		@Override
		public void run() {
			progressBar.setVisibility(View.GONE);
		}
	};

	/**
	 * Used on fetch failure. It keeps rows from an earlier successful load and shows the empty
	 * text only when the adapter is empty.
	 */
	private Runnable showEmptyState = new Runnable() {
		@Override
		public void run() {
			progressBar.setVisibility(View.GONE);
			if (highlightsAdapter.getCount() == 0) {
				noHighlightsText.setVisibility(View.VISIBLE);
			}
		}
	};

	private Runnable onHighlightsLoaded = new Runnable() {
		@Override
		public void run() {
			progressBar.setVisibility(View.GONE);
			Logger.log(TAG, "successRunnable");
			highlightsList.setVisibility(View.VISIBLE);
			highlightsAdapter.setHighlights(expandedHighlights);
			// Clears the old rows first, because this runs on every refresh and would otherwise
			// append duplicates.
			highlightsList.removeAllViews();
			int count = highlightsAdapter.getCount();
			highlightsAdapter.setExpanded(true);
			if (count == 0) {
				noHighlightsText.setVisibility(View.VISIBLE);
			} else{ 
				noHighlightsText.setVisibility(View.GONE);
			}
				
			for (int i = 0; i < count; i++) {
				View view = highlightsAdapter.getView(i, null, null);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				view.setBackgroundResource(R.drawable.list_selector_background);
				view.setOnClickListener(highlightClickListener);
				highlightsList.addView(view, params);
				// Dividers go only between rows: three highlights give three rows and two
				// dividers.
				if (i < count - 1) {
					View divider = LayoutInflater.from(
							BallparkGameWrapActivity.this).inflate(
							R.layout.wrap_divider, null);
					highlightsList.addView(divider);
				}
			}

			highlightsList.requestLayout();
		}
	};

	// Loads the highlights right away and then again every two minutes
	private void startAutoRefresh() {
		// Cancelling first keeps a single schedule alive when refresh or onResume runs again.
		if (refreshTask != null) {
			refreshTask.cancel(true);
		}

		// With a fixed delay, the two minutes count from the end of one fetch to the start of the
		// next. The first fetch runs at once.
		refreshTask = BackgroundExecutor.getScheduler().scheduleWithFixedDelay(
				fetchHighlightsTask, 0, 2, TimeUnit.MINUTES);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		int itemId = item.getItemId();
		switch (itemId) {
		case android.R.id.home:
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	public void refresh() {
		// Restarts the schedule, which triggers an immediate fetch and resets the two-minute
		// interval.
		startAutoRefresh();
	}

	@Override
	public void onDestroy() {
		instanceCount--;
		Logger.log(TAG, "onDestroy: instances: " + instanceCount);
		super.onDestroy();
	}

	@Override
	protected void inject() {
		// Builds a new activity component from the application component and injects
		// ballparkLookup and teamModelHelper into this activity.
		ActivityComponent.builder()
				.applicationComponent(BallparkApplication.getInstance()).build()
				.inject(this);
	}
}
