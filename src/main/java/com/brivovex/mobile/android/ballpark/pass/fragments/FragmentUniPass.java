/*
 * Shows several passes in a swipeable pager, one FragmentPass per slot of the PassBundle, with an
 * action-bar title showing the stadium and "Pass N of M". onActivityCreated reads the arguments
 * stored by newInstance and sets the pager adapter, so it needs the pager created in onCreateView.
 * When a page becomes primary, the adapter updates the title and logs a swipe for every page
 * change after the first. Pass pages report when their more-info view opens or closes, and the
 * fragment locks or unlocks swiping and hides or shows the title in response.
 */
package com.brivovex.mobile.android.ballpark.pass.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.components.FragmentComponent;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.model.PassEntry;
import com.brivovex.mobile.android.ballpark.model.PassEntry2;
import com.brivovex.mobile.android.ballpark.model.PassHolder;
import com.brivovex.mobile.android.ballpark.model.PassTicket;
import com.brivovex.mobile.android.ballpark.gameday.LookupGameFlags;
import com.brivovex.mobile.android.ballpark.pass.models.PassBundle;
import com.brivovex.mobile.android.ballpark.pass.views.TitleView;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker;
import com.brivovex.mobile.android.ballpark.widget.AdvancedPager;

public class FragmentUniPass extends BallparkFragment {

	PassBundle passModel;
	AdvancedPager pager;
	LookupGameFlags gameFlags;
	TitleView titleView;
	
	/**
	 * Shared by every page; opening more-info freezes the pager and hides the title, and closing
	 * restores both, then rebuilds the options menu.
	 */
	FragmentPass.PassListener pagerListener = new FragmentPass.PassListener() {
		
		@Override
		public void onMoreInfoClosed(PassTicket ticket, PassEntry entry, PassHolder holder, int passIndex, int passCount) {
			pager.setTouchEnabled(true);
			showPassTitle(passIndex, passCount);
			titleView.setVisibility(View.VISIBLE);
			invalidateOptionsMenu();
		}
		
		@Override
		public void onMoreInfoOpened(PassTicket ticket, PassEntry entry, PassHolder holder, int passIndex, int passCount) {
			pager.setTouchEnabled(false);
			titleView.setVisibility(View.GONE);
			invalidateOptionsMenu();
		}
		
		@Override
		public void onPassUpdated(PassEntry2 entry, PassTicket ticket, final PassEntry scannedEntry, PassHolder holder) {
		}
	};

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_unipass, container, false);
		
		pager = (AdvancedPager)v.findViewById(R.id.pager);
		pager.setTouchEnabled(true);
		
		return v;
	}
	
	void showPassTitle(int passIndex, int passCount) {
		// Without game flags the title falls back to "Ballpark"; otherwise it uses the stadium of
		// the home team's model.
		String stadiumName = gameFlags != null ? getTeamModelHelper().getTeamModelByTeamId(gameFlags.getHomeTeamId()).stadiumName : "Ballpark";
		
		// For passIndex 0 and passCount 3 the subtitle is "Pass 1 of 3".
		titleView.setData(stadiumName, "Pass "+ (passIndex + 1) + " of " + passCount);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Bundle args = getArguments();
		passModel = (PassBundle)args.getSerializable("passModel");
		gameFlags = (LookupGameFlags)args.getParcelable("gameFlags");
				
		titleView = new TitleView(getActivity());
		getActionBar().setCustomView(titleView);
		
		pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

			// Suppresses the swipe event for the page shown when the pager first opens.
			boolean firstSelection = true;
			// setPrimaryItem is called repeatedly for the same page, so comparing against the last
			// object logs only real changes.
			Object lastPrimaryItem;
			
			@Override
			public int getCount() {
				return passModel.getSlots().size();
			}

			@Override
			public void setPrimaryItem(ViewGroup container, int position, Object object) {
				super.setPrimaryItem(container, position, object);
				
				// The title is refreshed on every call, even when the page has not changed.
				showPassTitle(position, getCount());
				
				if (object != lastPrimaryItem) {
					lastPrimaryItem = object;
					if (!firstSelection) {
						// Moving to the second of three pages logs "PassSwipe 2 of 3 " with the
						// program id and name.
						AnalyticsTracker.trackEvent(FragmentUniPass.this.getClass().getSimpleName(), null, 
								String.format("PassSwipe %s of %s ", position + 1, getCount()), passModel.getPassEntry().getProgramId(), passModel.getPassEntry().getProgramName());
					}
					firstSelection = false;
				}
			}

			@Override
			public Fragment getItem(int position) {
				// Each page gets its index, the total slot count, the whole bundle and the flags.
				return FragmentPass.newInstance(position, passModel.getSlots().size(),
						passModel, gameFlags).setListener(pagerListener);
			}
		});
		
		// Opens on the bundle's selected slot instead of the first.
		pager.setCurrentItem(passModel.getSelectedIndex());
	}
	
	@Override
	protected void injectDaggerComponent() {
		FragmentComponent.builder().appComponent(BallparkApplication.from(getContext()).getAppComponent()).build().inject(this);
	}

	public static FragmentUniPass newInstance(PassBundle passModel, LookupGameFlags gameFlags) {
		FragmentUniPass restult = new FragmentUniPass();
		
		Bundle args = new Bundle();
		// PassBundle travels as a Serializable and the flags as a Parcelable; onActivityCreated
		// reads them back under the same keys.
		args.putSerializable("passModel", passModel);
		args.putParcelable("gameFlags", gameFlags);

		restult.setArguments(args);
		
		return restult;
	}
}
