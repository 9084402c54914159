/*
 * Full-screen activity that hosts a swipeable photo slide for one journal home check-in and its
 * ballpark. onCreate loads both values, and onPostCreate turns them into the slide fragment placed
 * in the fragment container. Up, back and the fragment's close callback share one rule: pop the
 * fragment back stack when it has entries, otherwise finish with a slide-down animation.
 */
package com.brivovex.mobile.android.ballpark.photos.history.activities;

import android.os.Bundle;
import android.view.MenuItem;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.component.DaggerActivityComponent;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.photos.activities.BasePhotoActivity;
import com.brivovex.mobile.android.ballpark.photos.history.fragments.BallparkHistoryPhotosSlideFragment;

public class BallparkPhotosHistorySlideActivity extends BasePhotoActivity implements BallparkHistoryPhotosSlideFragment.PhotoSlideCallbacks {
	private JournalHomeCheckin journalHomeCheckin;
	private Ballpark ballpark;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getIntent().getExtras() != null) {
			// Intent extras win, so the saved bundle is read only when the activity was started
			// without any extras.
			loadExtras(getIntent().getExtras());
		} else if (savedInstanceState != null) {
			loadExtras(savedInstanceState);
		}

	}

	private void loadExtras(Bundle extras) {
		if (extras != null) {
			journalHomeCheckin = (JournalHomeCheckin) extras.get("extras_journal_home_checkin");
			ballpark = (Ballpark) extras.get("extras_ballpark");
		}
	}

	private void closeWithTransition() {
		finish();
		// Runs right after finish so the leaving screen slides down; the 0 means the screen
		// underneath gets no enter animation.
		overridePendingTransition(R.anim.slide_down, 0);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Runs after onCreate, so the fields are already loaded; if neither bundle held them, the
		// fragment is built with null values.
		final BallparkHistoryPhotosSlideFragment fragment = BallparkHistoryPhotosSlideFragment.newInstance(journalHomeCheckin, ballpark);
		getSupportFragmentManager().beginTransaction().replace(getFragmentContainerId(),
				fragment, "BallparkHistoryPhotosSlideFragment").commit();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		if (item.getItemId() == android.R.id.home) {
			if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
				getSupportFragmentManager().popBackStack();
			} else {
				closeWithTransition();
			}
		} else {
			// Returning false lets the framework pass the item on, which is how the fragment's
			// close item reaches the fragment.
			handled = false;
		}
		return handled;
	}

	@Override
	public void onBackPressed() {
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			getSupportFragmentManager().popBackStack();
		} else {
			closeWithTransition();
		}
	}

	private int getFragmentContainerId() {
		return R.id.fragment_container;
	}

	@Override
	protected int getContentLayout() {
		return R.layout.activity_ballpark_history_photos_slide;
	}

	@Override
	public void onClose() {
		// Called by the slide fragment when its close menu item is chosen.
		closeWithTransition();
	}

	@Override
	protected void injectDependencies() {
		DaggerActivityComponent.builder()
				.appComponent(BallparkApplication.from(this).getAppComponent()).build().inject(this);
	}
}
