/*
 * Hosts one of two video fragments, chosen by the integer "type" extra that the two static factory
 * methods set. Type 0 shows a highlights list built from a URL, team id, parser class and
 * preloaded highlights, and type 1 shows the video index for the team. onCreate resolves the team
 * from the "teamId" extra, styles the toolbar with that team's color, and then commits the chosen
 * fragment into the videos_fragment container. Back presses go to the ActivityBackHandler first.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.components.ActivityComponent;
import com.brivovex.mobile.android.ballpark.navigation.ActivityBackHandler;
import com.brivovex.mobile.android.ballpark.fragments.BallparkHighlightsFragment;
import com.brivovex.mobile.android.ballpark.models.HighlightParser;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.VideoHighlightModel;
import com.brivovex.mobile.android.ballpark.videos.viewcontrollers.BallparkVideoIndexFragment;
import com.brivovex.mobile.android.ballpark.views.guide.Toolbar;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class BallparkHighlightsActivitiy extends BaseBallparkActivity {

	private static final String TAG = BallparkHighlightsActivitiy.class.getSimpleName();
	private Toolbar toolbar;
	private TeamModel team;
	private int type;
	private ActivityBackHandler backPressHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ballpark_highlights);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		backPressHandler = new ActivityBackHandler(this);

		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String teamId = intent.getStringExtra("teamId");
		// Defaults to -1 when the extra is absent. That matches neither case, so no fragment is
		// added and only a log line is written.
		type = intent.getIntExtra("type", -1);

		// Must run before setupToolbar, which reads the team's background color.
		team = getTeamModelHelper().getTeamModelByTeamId(teamId);

		setupToolbar(title);

		switch (type){
			case 0:
				BallparkHighlightsFragment highlightsFragment = BallparkHighlightsFragment.newInstance(
						intent.getStringExtra("url"),
						intent.getStringExtra("teamId"),
						(Class<? extends HighlightParser>) intent.getSerializableExtra("parser"),
						intent.getParcelableArrayListExtra("highlights")
				);

				// The fragment is tagged with the title extra, and replace removes any fragment
				// already in the container.
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.videos_fragment, highlightsFragment, intent.getStringExtra("title"))
						.commit();

				break;
			case 1:
				BallparkVideoIndexFragment indexFragment = BallparkVideoIndexFragment.newInstance(team);
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.videos_fragment, indexFragment, intent.getStringExtra("title"))
						.commit();
				break;
			default:
				Logger.log(TAG, "Can't determine fragment to load");
		}
	}

	public static Intent createHighlightsIntent(Context context, String url, String teamId,
										Class<? extends HighlightParser> parser,
										String title,
										List<VideoHighlightModel> highlights) {
		Intent intent = new Intent(context, BallparkHighlightsActivitiy.class);
		intent.putExtra("url", url);
		intent.putExtra("parser", parser);
		intent.putExtra("teamId", teamId);
		intent.putExtra("title", title);
		intent.putExtra("type", 0);
		// The list is cast to ArrayList, so callers must pass an ArrayList of Parcelable highlight
		// models.
		intent.putParcelableArrayListExtra("highlights", (ArrayList) highlights);
		return intent;
	}

	public static Intent createVideoIndexIntent(Context context, String teamId, String title) {
		Intent intent = new Intent(context, BallparkHighlightsActivitiy.class);
		intent.putExtra("teamId", teamId);
		intent.putExtra("title", title);
		intent.putExtra("type", 1);
		return intent;
	}

	private void setupToolbar(CharSequence title) {
		toolbar.setArrowVisibility(View.GONE);
		toolbar.setBackgroundColor(team.backgroundColor);
		toolbar.setBackButtonVisibility(View.VISIBLE);
		toolbar.setBackButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Falls back to the activity's own title when no title extra was given.
		if (title == null) {
			title = getTitle();
		}

		toolbar.setTitle(title.toString(), false);
	}

	@Override
	public void onBackPressed() {
		// The handler gets the first chance; the normal back behavior runs only when it returns
		// false.
		if (!backPressHandler.onBack()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void inject() {
		ActivityComponent.builder().applicationComponent(BallparkApplication.getInstance()).build().inject(this);
	}
}
