/*
 * Fragment that pages through the photos of one journal home check-in, one child fragment per
 * photo, and shows an "N of M" counter. newInstance packs the check-in and ballpark into
 * arguments. onViewCreated reads them back, arguments first and then saved state, and setupViews
 * builds the adapter and page listener and selects the first page. The pager, adapter, counter
 * view and context fields come from the base class. The host activity must implement
 * PhotoSlideCallbacks, which is checked in onAttach and used to ask it to close.
 */
package com.brivovex.mobile.android.ballpark.photos.history.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.component.DaggerFragmentComponent;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.data.JournalPhoto;
import com.brivovex.mobile.android.ballpark.photos.fragments.BallparkPhotoItemViewFragment;
import com.brivovex.mobile.android.ballpark.photos.fragments.BasePhotoSlideFragment;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.util.Collections;
import java.util.List;

public class BallparkHistoryPhotosSlideFragment extends BasePhotoSlideFragment {
	private static final String TAG = BallparkHistoryPhotosSlideFragment.class.getSimpleName();

	private PhotoSlideCallbacks callbacks;
	private ViewPager.OnPageChangeListener pageChangeListener;

	private JournalHomeCheckin journalHomeCheckin;
	private Ballpark ballpark;

	/**
	 * Starts empty so onPageSelected sees size 0, not null, until setupViews replaces the list.
	 */
	private List<JournalPhoto> photos = Collections.emptyList();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity.getApplicationContext();

		try {
			// If the host does not implement the interface, the cast fails and is rethrown with a
			// message that names the activity.
			callbacks = (PhotoSlideCallbacks)activity;
		} catch (ClassCastException cce) {
			throw new ClassCastException(activity.toString() + "must implement IPhotoSlideCallbacks ");
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getArguments() != null) {
			readArguments(getArguments());
		} else if (savedInstanceState != null) {
			readArguments(savedInstanceState);
		}

		setupViews();
		Logger.log(TAG, "onViewCreated");
	}

	@Override
	protected void readArguments(Bundle bundle) {
		if (bundle != null) {
			if (bundle.containsKey("extras_journal_home_checkin")) {
				journalHomeCheckin = (JournalHomeCheckin) bundle.get("extras_journal_home_checkin");
			}
			if (bundle.containsKey("extras_ballpark")) {
				ballpark = (Ballpark) bundle.get("extras_ballpark");
			}
		}
	}

	@Override
	protected void setupViews() {
		// Without a check-in or its photo container, no adapter is set and the counter is left
		// unchanged.
		if (journalHomeCheckin != null && journalHomeCheckin.getPhotos() != null) {
			photos = journalHomeCheckin.getPhotos().getPhotos();
			pageChangeListener = getPageChangeListener();
			pagerAdapter = getPageAdapter();
			pager.setAdapter(pagerAdapter);
			pager.setOnPageChangeListener(pageChangeListener);
			pager.setCurrentItem(0);
			// Calls the listener directly so the counter shows the first page's text at once,
			// without waiting for a swipe.
			pageChangeListener.onPageSelected(0);
		}
	}

	@Override
	protected void onPageSelected(int position) {
		if (photos.size() > 0) {
			int pageCount = photos.size();
			pageCountView.setVisibility(View.VISIBLE);
			// Position is zero-based, so the first of five photos reads "1 of 5".
			pageCountView.setText(position + 1
					+ " of " + pageCount);
		} else {
			pageCountView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Done here rather than in onViewCreated because it reads the host activity's support
		// action bar.
		setupActionBar();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		// getPhotoCount returns the menu resource id here. The host's items are cleared first so
		// that only this menu shows.
		inflater.inflate(getPhotoCount(), menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		if (item.getItemId() == R.id.menu_close) {
			if (callbacks != null) {
				callbacks.onClose();
			}
			// Counts as handled even when no callbacks are set, so the item is not passed on.
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	@Override
	protected void setupActionBar() {
		// Returns early when the fragment is detached, because getActivity would then give no
		// activity to cast.
		if (!isAdded()) {
			return;
		}

		final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

		actionBar.setDisplayHomeAsUpEnabled(true);

		actionBar.setDisplayShowTitleEnabled(true);
		getActivity().setTitle("Photos");
	}

	public void onSlideRefresh() {

	}

	@Override
	protected int getPhotoCount() {
		return R.menu.menu_ballpark_history_photo_slide;
	}

	protected void onSlideRelease() {

	}

	@Override
	protected PagerAdapter getPageAdapter() {
		// The child fragment manager makes the page fragments belong to this fragment rather than
		// to the activity.
		return new PhotoPagerAdapter(getChildFragmentManager(), photos);
	}

	@Override
	protected ViewPager.OnPageChangeListener getPageChangeListener() {
		return new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Qualified with the outer class so the call reaches the fragment's own
				// onPageSelected instead of recursing into this listener method.
				BallparkHistoryPhotosSlideFragment.this.onPageSelected(position);
			}
		};
	}

	public static BallparkHistoryPhotosSlideFragment newInstance(JournalHomeCheckin homeCheckin, Ballpark ballpark) {
		final BallparkHistoryPhotosSlideFragment fragment =  new BallparkHistoryPhotosSlideFragment();
		final Bundle args = new Bundle();
		// These keys match the ones readArguments and the host activity look up.
		args.putSerializable("extras_journal_home_checkin", homeCheckin);
		args.putSerializable("extras_ballpark", ballpark);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The pager asks getItem for a fresh page fragment per position and uses getCount as the page
	 * total, both read from the list given to the constructor.
	 */
	public class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		List<JournalPhoto> photos = Collections.emptyList();

		public PhotoPagerAdapter(FragmentManager fragmentManager, List<JournalPhoto> photos) {
			super(fragmentManager);
			this.photos = photos;
		}

		// Builds the page fragment for the photo at the given position
		@Override
		public Fragment getItem(int position) {
			// The position runs from 0 to getCount() - 1, so get never goes out of range for pages
			// the pager asks for.
			return BallparkPhotoItemViewFragment.newInstance(photos.get(position));
		}

		@Override
		public int getCount() {
			return photos.size();
		}
	}

	public interface PhotoSlideCallbacks {
		void onClose();
	}

	@Override
	protected void injectDaggerComponent() {
		DaggerFragmentComponent.builder()
				.appComponent(BallparkApplication.getInstance()).build().inject(this);
	}
}
