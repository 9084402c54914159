/*
 * Shows a multi-pass program's home screen as one list. The list is built from three parts in this
 * order: a page adapter for user info and pass games, a game selector, and the base class's pass
 * data source. onViewCreated creates both adapters and fills them from the inherited
 * programDetails, gameFlags, venue and loadState. createAdapter puts both fields into its list, so
 * it relies on onViewCreated having set them first. updateView repeats the same updates on the
 * handler and then shows either the game list or the maintenance layout, depending on the last
 * response code.
 */
package com.brivovex.mobile.android.ballpark.pass.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.adapters.GameListAdapter;
import com.brivovex.mobile.android.ballpark.injection.components.FragmentComponent;
import com.brivovex.mobile.android.ballpark.menu.items.MenuItemInterface;
import com.brivovex.mobile.android.ballpark.model.PassEntry2;
import com.brivovex.mobile.android.ballpark.model.PassInfo;
import com.brivovex.mobile.android.ballpark.pass.adapters.GameSelector;
import com.brivovex.mobile.android.ballpark.pass.adapters.MultipassProgramAdapter;
import com.brivovex.mobile.android.ballpark.pass.adapters.PassModel;
import com.brivovex.mobile.android.ballpark.pass.adapters.ProgramPagesAdapter;
import com.brivovex.mobile.android.ballpark.pass.views.PassGameView;
import com.brivovex.mobile.android.ballpark.pass.views.UserInfoView;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker;
import com.brivovex.mobile.android.ballpark.util.PassUtils;

import java.util.Arrays;
import java.util.List;

public class FragmentMultipassProgramHome extends FragmentBaseProgramHome {

	/**
	 * Selector of the program's games, rebuilt on every update with offset argument 0; its game
	 * count feeds pagesAdapter.
	 */
	GameSelector passAdapter;
	/**
	 * Page adapter wired to userInfoListener and passGameListener, so refresh and pass-selection
	 * taps from its views come back here.
	 */
	PassModel pagesAdapter;
	
	/**
	 * A user-triggered refresh reloads the program and logs an event with the program id and name;
	 * pass-selection requests are forwarded to passAdapter.
	 */
	UserInfoView.Listener userInfoListener = new UserInfoView.Listener() {
		
		@Override
		public void onRefresh() {
			reloadProgram();
			AnalyticsTracker.trackEvent(getActivity().getClass().getSimpleName(), FragmentMultipassProgramHome.class.getSimpleName(), "refresh-from-user", programDetails.getId(), programDetails.getName());
		}

		@Override
		public void onPassSelectionRequested() {
			passAdapter.showPassSelection();			
		}
	};
	
	/**
	 * A refresh from a pass game view reloads the program without logging anything.
	 */
	PassGameView.RefreshListener passGameListener = new PassGameView.RefreshListener() {
		
		@Override
		public void onRefresh() {
			reloadProgram();
		}
	};
	
	/**
	 * Same reactions as userInfoListener, minus the analytics event.
	 */
	UserInfoView.Listener userInfoRefreshListener = new UserInfoView.Listener() {

		@Override
		public void onRefresh() {
			reloadProgram();			
		}

		@Override
		public void onPassSelectionRequested() {
			passAdapter.showPassSelection();						
		}
	};

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		passAdapter = new MultipassProgramAdapter(getActivity());		
		// passAdapter must be updated before pagesAdapter because its game count is passed on
		// below.
		passAdapter.update(programDetails, 0, gameFlags);

		pagesAdapter = new ProgramPagesAdapter(userInfoListener, passGameListener);
		pagesAdapter.setLoadState(loadState);
		pagesAdapter.update(venue, programDetails, passAdapter.getGameCount(), gameFlags);
	}	
		

	@Override
	protected GameSelector getGameSelector() {
		return passAdapter;
	}	

	@Override
	protected GameListAdapter createAdapter() {
		List<MenuItemInterface> menuItems = Arrays.<MenuItemInterface>asList((MenuItemInterface)pagesAdapter, (MenuItemInterface)passAdapter, getPassDataSource());
		
		return new GameListAdapter(menuItems);
	}

	/* (non-Javadoc)
	 * @see com.brivovex.mobile.android.ballpark.pass.fragments.FragmentBaseProgramHome#updateView()
	 */
	@Override
	protected void updateView() {
		// Skipped while detached, since the posted work reads views and the activity.
		if(!isAdded()) {
			return;
		}
		
		// Posted so that the adapter updates and view changes run as one message on the handler's
		// thread, in the order the counts require.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				passAdapter.update(programDetails, 0, gameFlags);
				pagesAdapter.setLoadState(loadState);
				pagesAdapter.update(venue, programDetails, passAdapter.getGameCount(), gameFlags);
				// The fragment can be detached between the post and the run; then the adapters
				// still update, but the list and the visibility are left alone.
				FragmentActivity activity = getActivity();
				if(activity != null) {
					getPassDataSource().setPassInfo(PassUtils.getPassInfo(activity, programDetails.getId()));
                    adapter.notifyDataSetChanged();
					// HTTP_GONE switches to the maintenance layout; any other code shows the list.
					if (responseCode == HTTP_GONE) {
						hideContent();
					} else {
						showContent();
					}
				}
			}
		});
	}

	
	/* (non-Javadoc)
	 * @see com.brivovex.mobile.android.ballpark.pass.fragments.FragmentBaseProgramHome#showContent()
	 */
	@Override
	protected void showContent() {
		// Called directly from updateView's runnable, so it runs in the same message rather than
		// being posted again.
		if(!isAdded()) {
			return;
		}
				
		// Only flips visibility when the screen is not already in the list state.
		if(maintenanceLayout.getVisibility() == View.VISIBLE || listView.getVisibility() != View.VISIBLE) {
			maintenanceLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
		
		String errorMessage = "";
		if (programDetails != null && programDetails.getTickets() != null) {
		}
		
		if (TextUtils.isEmpty(errorMessage)) {
			errorMessageView.setVisibility(View.GONE);
		} else {
			errorMessageView.setText(errorMessage);
			errorMessageView.setVisibility(View.VISIBLE);
		}
	}	
	
	/* (non-Javadoc)
	 * @see com.brivovex.mobile.android.ballpark.pass.fragments.FragmentBaseProgramHome#hideContent()
	 */
	@Override
	protected void hideContent() {
		if(!isAdded()) {
			return;
		}
		// Posted so that it runs after any work already queued on the handler.
		handler.post(new Runnable() {

			@Override
			public void run() {

                // Maintenance texts come from the stored pass info; if there is none, the title
                // and message keep their previous text.
                PassInfo passInfo = PassUtils.getPassInfo(getActivity(), programDetails.getId());
				if (passInfo != null) {
					PassInfo.MaintenanceText text = passInfo.getMaintenanceText();
					if (text != null) {
						maintenanceTitle.setText(text.getTitle());
						maintenanceMessage.setText(text.getMessage());
					}
				}
				// Only acts when switching into maintenance, so the Maintenance event is logged
				// once per transition, not on every update.
				if(maintenanceLayout.getVisibility() != View.VISIBLE || listView.getVisibility() == View.VISIBLE) {
					listView.setVisibility(View.GONE);
					maintenanceLayout.setVisibility(View.VISIBLE);
					AnalyticsTracker.trackEvent(FragmentMultipassProgramHome.this.getClass().getSimpleName(), "Maintenance", null, programDetails.getId(), programDetails.getName());
					errorMessageView.setVisibility(View.GONE);
				}
	
			}
		});
	}

	public static FragmentMultipassProgramHome newInstance(PassEntry2 passEntry) {
		FragmentMultipassProgramHome fragment = new FragmentMultipassProgramHome();
		// Arguments come from the shared base-class helper, so the base class can read the pass
		// entry back.
		fragment.setArguments(createArguments(passEntry));
		return fragment;
	}

	@Override
	protected void injectDaggerComponent() {
		FragmentComponent.builder().appComponent(BallparkApplication.get(getContext()).getAppComponent()).build().inject(this);
	}
}
