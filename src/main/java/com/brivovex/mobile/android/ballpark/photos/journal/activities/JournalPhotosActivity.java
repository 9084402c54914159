/*
 * Activity that shows one JournalPhotosFragment, either for a whole home check-in or for a single
 * photo with its ballpark, check-in and event ids. The createIntent overloads write extras under
 * fixed keys, and onCreate reads them back, using the intent first and saved state otherwise, then
 * picks one of three fragment factories. Back and Up both go through an ActivityBackHandler before
 * the default back behaviour.
 */
package com.brivovex.mobile.android.ballpark.photos.journal.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.component.DaggerActivityComponent;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.data.JournalPhoto;
import com.brivovex.mobile.android.ballpark.navigation.ActivityBackHandler;
import com.brivovex.mobile.android.ballpark.navigation.BackHandler;
import com.brivovex.mobile.android.ballpark.photos.activities.BasePhotoActivity;
import com.brivovex.mobile.android.ballpark.photos.journal.fragments.JournalPhotosFragment;

public class JournalPhotosActivity extends BasePhotoActivity {
	private String ballparkId;
	private JournalPhoto journalPhoto;
	private JournalHomeCheckin homeCheckin;
	private String checkinVenue;
	private String checkinId;
	private String eventId;
	private BackHandler backHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getContentLayout());

		// Created before the fragment is added, so onBackPressed can always use it.
		backHandler = new ActivityBackHandler(this);

		if (getIntent().getExtras() != null) {
			loadExtras(getIntent().getExtras());
		} else if (savedInstanceState != null) {
			loadExtras(savedInstanceState);
		}

		// Looking the fragment up by tag lets a recreated activity reuse the fragment the manager
		// restored instead of building a new one.
		JournalPhotosFragment photosFragment = (JournalPhotosFragment) getSupportFragmentManager().findFragmentByTag(JournalPhotosFragment.class.getSimpleName());
		if (photosFragment == null) {
			// Order matters: a check-in wins, a non-empty event id comes next, and anything else
			// falls through. For example, a null eventId makes TextUtils.isEmpty true, so the
			// photo-and-ballpark factory is used.
			if (homeCheckin != null) {
				photosFragment = JournalPhotosFragment.newInstance(homeCheckin, checkinVenue);
			} else if (!TextUtils.isEmpty(eventId)) {
				photosFragment = JournalPhotosFragment.newInstance(journalPhoto, ballparkId, checkinId, eventId, checkinVenue);
			} else {
				photosFragment = JournalPhotosFragment.newInstance(journalPhoto, ballparkId, checkinVenue);
			}
		}

		// Uses the same tag as the lookup above, so the next recreation finds this fragment.
		getSupportFragmentManager().beginTransaction().replace(getFrameId(), photosFragment, JournalPhotosFragment.class.getSimpleName()).commit();
	}

	private void loadExtras(Bundle extras) {
		if (extras != null) {
			// Keys that are absent leave the matching field null.
			checkinId = extras.getString("extras_journal_home_checkin_id");
			eventId = extras.getString("extras_journal_event_id");
			journalPhoto = (JournalPhoto) extras.get("extras_ballpark_journal_photo");
			homeCheckin = (JournalHomeCheckin) extras.get("extras_journal_home_checkin");
			ballparkId = extras.getString("extras_ballpark_id");
			checkinVenue = extras.getString("extras_journal_checkin_venue");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;

		if (item.getItemId() == android.R.id.home) {
			// Up is routed through onBackPressed so the back handler is consulted for it too.
			onBackPressed();
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Override
	public void onBackPressed() {
		// The back handler gets the first chance to consume the event
		if (!backHandler.onBack()) {
			// The default behaviour pops the fragment back stack if it has entries, otherwise it
			// finishes the activity.
			super.onBackPressed();
		}
	}

	@Override
	protected int getContentLayout() {
		return R.layout.activity_journal_photos;
	}

	private int getFrameId() {
		return R.id.journal_photos_main_frame;
	}

	/**
	 * Carries only ids, so onCreate takes the event branch when eventId is non-empty and the last
	 * branch otherwise.
	 */
	public static Intent createIntent(Context context, String checkinId, String eventId) {
		return new Intent(context, JournalPhotosActivity.class)
				.putExtra("extras_journal_home_checkin_id", checkinId)
				.putExtra("extras_journal_event_id", eventId);
	}

	/**
	 * Only the ballpark's id and the check-in's venue name are stored, not the objects themselves,
	 * so homeCheckin stays null in onCreate. A null ballpark or check-in simply leaves its extra
	 * out.
	 */
	public static Intent createIntent(Context context, Ballpark ballpark, String checkinId, String eventId, JournalHomeCheckin checkin) {
		final Intent intent = new Intent(context, JournalPhotosActivity.class)
				.putExtra("extras_journal_home_checkin_id", checkinId)
				.putExtra("extras_journal_event_id", eventId);
		if (ballpark != null) {
			intent.putExtra("extras_ballpark_id", ballpark.getId());
		}

		if (checkin != null) {
			intent.putExtra("extras_journal_checkin_venue", checkin.getVenueName());
		}

		return intent;
	}

	public static Intent createIntent(Context context, JournalPhoto journalPhoto, String checkinId, String eventId) {
		return new Intent(context, JournalPhotosActivity.class)
				.putExtra("extras_ballpark_journal_photo", journalPhoto)
				.putExtra("extras_journal_home_checkin_id", checkinId)
				.putExtra("extras_journal_event_id", eventId);
	}

	public static Intent createIntent(Context context, Ballpark ballpark, JournalPhoto journalPhoto, String checkinId, String eventId, JournalHomeCheckin checkin) {
		final Intent intent = new Intent(context, JournalPhotosActivity.class)
				.putExtra("extras_ballpark_journal_photo", journalPhoto)
				.putExtra("extras_journal_home_checkin_id", checkinId)
				.putExtra("extras_journal_event_id", eventId);
		if (ballpark != null) {
			intent.putExtra("extras_ballpark_id", ballpark.getId());
		}

		if (checkin != null) {
			intent.putExtra("extras_journal_checkin_venue", checkin.getVenueName());
		}
		return intent;
	}

	/**
	 * The venue is passed in directly as a string instead of being read from a check-in.
	 */
	public static Intent createIntent(Context context, JournalPhoto journalPhoto, String checkinId, String eventId, String checkinVenue) {
		return new Intent(context, JournalPhotosActivity.class)
				.putExtra("extras_ballpark_journal_photo", journalPhoto)
				.putExtra("extras_journal_checkin_venue", checkinVenue)
				.putExtra("extras_journal_home_checkin_id", checkinId)
				.putExtra("extras_journal_event_id", eventId);

	}

	/**
	 * With no extras, getExtras returns null, so onCreate falls back to saved state; on a fresh
	 * start every field is null and the last factory receives nulls.
	 */
	public static Intent createIntent(Context context) {
		return new Intent(context, JournalPhotosActivity.class);
	}

	@Override
	protected void injectDependencies() {
		DaggerActivityComponent.builder()
				.appComponent(BallparkApplication.from(this).getAppComponent()).build().inject(this);
	}
}
