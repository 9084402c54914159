/*
 * Drives the home screen for one pass program, with subclasses supplying the adapter, the game
 * selector and the view updates. Each resume or swipe-to-refresh starts a chain of requests.
 * Program details come first. On success they save the response code and the program entries, then
 * request the program list, which on success requests the program info; each step stores its
 * results through PassStorage and refreshes the view. When no game flags are held, the details
 * callback also queries the stats service schedule to pick the flags for the current games. Every
 * outstanding step sets a bit in a shared mask, and the refresh spinner shows while any bit is
 * set.
 */
package com.brivovex.mobile.android.ballpark.pass.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.adapters.ProgramHomeAdapter;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.gameday.LookupGameFlags;
import com.brivovex.mobile.android.ballpark.models.StatsServiceScheduleResponse;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.pass.views.PassGameView;
import com.brivovex.mobile.android.ballpark.programs.ProgramDetails;
import com.brivovex.mobile.android.ballpark.programs.ProgramInfo;
import com.brivovex.mobile.android.ballpark.programs.ProgramList;
import com.brivovex.mobile.android.ballpark.programs.ProgramResponse;
import com.brivovex.mobile.android.ballpark.tracking.EventTracker;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.util.PassStorage;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequestListener;
import com.brivovex.mobile.android.lib.calvetra_services.data.response.JsonResponse;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONObject;

import timber.log.Timber;

public abstract class FragmentBaseProgramHome extends BallparkFragment implements SwipeRefreshLayout.OnRefreshListener {
	public static final String TAG = FragmentBaseProgramHome.class.getSimpleName();

	protected static final String ARG_PROGRAM_DETAILS = "programDetails";

	/**
	 * Compared against the status code inside the program response, not the transport status; 410
	 * also switches the screen into maintenance mode.
	 */
	protected static int HTTP_OK = 200;
	protected static int HTTP_GONE = 410;

	protected View maintenanceLayout;
	protected TextView maintenanceTitle;
	protected TextView maintenanceMessage;
	protected TextView errorMessageView;

	private SwipeRefreshLayout refreshLayout;
	ListView listView;

	protected ProgramDetails programDetails;
	protected TeamModel team;
	protected BallparkVenueCompact venue;

	com.brivovex.mobile.android.ballpark.pass.data.PassDataSource passDataSource;

	protected ProgramHomeAdapter adapter;
	
	protected LookupGameFlags gameFlags;

	protected Handler handler = new Handler();

	/**
	 * Stays -1 until onActivityCreated loads the last saved code, then follows each program
	 * details response.
	 */
	protected int responseCode = -1;
	/**
	 * While true, showListIfAllowed leaves a hidden list hidden.
	 */
	protected boolean maintenance = false;

	/**
	 * Moves to NONE, LOADED or FAILED as schedule loading ends; subclasses read it when updating
	 * the view.
	 */
	PassGameView.GameFlagsStatus loadState = PassGameView.GameFlagsStatus.INITIALIZING;

	Disposable scheduleSubscription;

	/**
	 * Kept so a repeated request or onDestroy can cancel the one still running.
	 */
	Future<?> programRequest;
	Future<?> programListRequest;
	Future<?> programInfoRequest;

	Toast toast;

	/**
	 * The details travel as a JSON string; onViewCreated parses the same key back into a
	 * ProgramDetails.
	 */
	protected static Bundle createArguments(ProgramDetails programDetails) {
		Bundle args = new Bundle();
		JSONObject passJson = programDetails.getDetailsJson();
		args.putString( ARG_PROGRAM_DETAILS, passJson.toString());
		return args;
	}

	/**
	 * UNIPASS programs get the unipass home; every other program type gets the multipass home.
	 */
	public static FragmentBaseProgramHome newInstance(ProgramDetails programDetails) {
		FragmentBaseProgramHome fragment;
		if(programDetails.getProgramType() == ProgramDetails.ProgramType.UNIPASS) {
			fragment = FragmentUnipassProgramHome.create(programDetails);
		}
		else {
			fragment = FragmentMultipassProgramHome.create(programDetails);
		}
		return fragment;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resuming always re-requests the data, so returning to the screen shows fresh program
		// state.
		onRefresh();
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// A missing argument or bad JSON is rethrown as a RuntimeException, because later code
		// dereferences programDetails without checking it.
		try {
			programDetails = new ProgramDetails(JSONObjectInstrumentation.init(getArguments().getString(ARG_PROGRAM_DETAILS)));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		refreshLayout.setOnRefreshListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// start from the response code saved by the last request
		responseCode = getInitialResponseCode();

		// Team must load before venue, since loadVenue reads team.teamId; a null team makes
		// loadVenue throw, which is logged here and leaves venue null.
		try {
			team = loadTeam();
			venue = loadVenue();
		} catch (Exception e) {
			Timber.e(TAG, "Exception occurred", e.getMessage());
		}

		// The adapter is created and attached before the first updateView.
		setupListView();
		updateView();

		if (team != null) {
			getUsageTracker().trackProgramHome(team.teamCode);
		}
	}

	BallparkVenueCompact loadVenue() {
		return getBallparkDb().getVenueByTeamId(team.teamId);
	}

	int getInitialResponseCode() {
		return PassStorage.loadResponseCode(getContext());
	}

	TeamModel loadTeam() {
		return getTeamModelHelper().getTeamModelByTeamId(programDetails.getTeamId());
	}

	void setupListView() {
		listView.setAdapter(adapter = createAdapter());

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clicks are routed to the row controller for that position, with that row's data.
				adapter.getRowController(position).onRowClicked(adapter.getRowData(position));
			}
		});

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// The spinner swipe works only when the first visible row's top is at or below the
				// list top, so dragging down scrolls the list until it reaches the top; an empty
				// list counts as 0 and keeps it enabled.
				int topRowVerticalPosition = (listView == null || listView.getChildCount() == 0)
						? 0 : listView.getChildAt(0).getTop();
				refreshLayout.setEnabled(topRowVerticalPosition >= 0);
			}
		});
	}


	@Override
	public void onRefresh() {
		// Needs programDetails already parsed in onViewCreated, which runs before onResume.
		requestProgramDetails();

		EventTracker.trackEvent(getClass().getSimpleName(), null,
				"refresh", programDetails.getProgramId(), programDetails.getTeamId());
	}

	/**
	 * Built once and cached, so later replacements of programDetails or venue do not reach it; a
	 * missing venue passes an empty venue id.
	 */
	protected com.brivovex.mobile.android.ballpark.pass.data.PassDataSource getPassDataSource(){
		if (passDataSource == null) {

			passDataSource =
					new com.brivovex.mobile.android.ballpark.pass.data.PassDataSource(
							PassStorage.loadPassData(getActivity(), programDetails.getProgramId()),
								   programDetails, venue == null?"":venue.getVenueId(), getActivity());
		}

		return passDataSource;
	}

	protected void loadGameSchedule() {
		// Clears any earlier game-flag bit first, so the no-game branch leaves no stale spinner
		// bit.
		clearLoadingFlag(LOADING_GAME_FLAGS);

		if(getGameSelector().getCurrentGame() == null) {
			loadState = PassGameView.GameFlagsStatus.NONE;
			updateView();
		}
		else {
			addLoadingFlag(LOADING_GAME_FLAGS);
			StringBuilder sb = new StringBuilder();

			// Joins the selector's game ids with commas, so ids 101 and 102 become "101,102" for
			// one schedule query.
			for (Iterator<String> iter = getGameSelector().getGameIds().iterator(); iter.hasNext(); ) {
				sb.append(iter.next());
				if (iter.hasNext()) {
					sb.append(",");
				}
			}
			// query stats service
			requestSchedule(sb.toString());
		}
	}

	private void requestSchedule(String gameId) {
		// Drops the previous schedule subscription so an older response cannot arrive after a
		// newer one.
		if (scheduleSubscription != null && !scheduleSubscription.isDisposed()) scheduleSubscription.dispose();
		scheduleSubscription = statsService.getScheduleGames(gameId)
				.b(Schedulers.b())
				.a(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<StatsServiceScheduleResponse>() {
					@Override
					public void accept(StatsServiceScheduleResponse scheduleResponse) throws Exception {
						handleSchedule(scheduleResponse);
					}

					void handleSchedule(StatsServiceScheduleResponse statsServiceScheduleResponse) throws Exception {
						Timber.log(0, TAG, "Received a response from Stats Service schedule query");
						clearLoadingFlag(LOADING_GAME_FLAGS);
						// A null response only clears the spinner bit; loadState and the view stay
						// as they were.
						if (statsServiceScheduleResponse == null) {
							return;
						}
						loadState = PassGameView.GameFlagsStatus.LOADED;

						// retrieve flags
						List<LookupGameFlags> flags = LookupGameFlags.fromSchedule(statsServiceScheduleResponse);

						// Orders entries without the double-header switch before those with it,
						// then non-postponed before postponed, and sorts by ascending game date
						// only when neither flag differs. For A (double header), B (postponed), C
						// on day 5 and D on day 3, the order is D, C, B, A.
						Collections.sort(flags, new Comparator<LookupGameFlags>() {
							@Override
							public int compare(LookupGameFlags lhs, LookupGameFlags rhs) {
								int result = 0;

								if (lhs.hasDoubleHeaderSw()) {
									if (!rhs.hasDoubleHeaderSw()) {
										// right
										result = 1;
									} else {
										// both, do nothing
									}
								} else if (rhs.hasDoubleHeaderSw()) {
									// left
									result = -1;
								} else {
									if (lhs.isPostponed()) {
										if (!rhs.isPostponed()) {
											// right
											result = 1;
										} else {
											// both, do nothing
										}
									} else if (rhs.isPostponed()) {
										// left
										result = -1;
									} else {
										result = lhs.getGameDate().compareTo(rhs.getGameDate());
									}
								}

								return result;
							}
						});

						// Takes the first entry without the double-header switch. If every entry
						// has it, the loop ends on the last one; an empty list leaves null and the
						// status becomes NONE.
						gameFlags = null;
						for(LookupGameFlags flag: flags) {
							gameFlags = flag;
							if(!flag.hasDoubleHeaderSw()) {
								break;
							}
						}
						if(gameFlags == null) {
							loadState = PassGameView.GameFlagsStatus.NONE;
						}

						updateView();
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						handleScheduleError(throwable);
					}

					void handleScheduleError(Throwable throwable) throws Exception {
						Timber.e(TAG, "Exception when requesting Stats Service game schedule", throwable);
						loadState = PassGameView.GameFlagsStatus.FAILED;
						clearLoadingFlag(LOADING_GAME_FLAGS);
						updateView();
					}
				});
	}

	/**
	 * Posted to the handler so every change to pendingRequestFlags runs on the handler's thread,
	 * in posting order; the spinner turns on only when the mask goes from empty to non-empty.
	 */
	private void addLoadingFlag(final int bit) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (refreshLayout != null && pendingRequestFlags == 0) {
					refreshLayout.setRefreshing(true);
				}
				pendingRequestFlags |= bit;
			}
		});
	}

	// bitmask of pending requests; the refresh indicator shows while any bit is set
	int pendingRequestFlags = 0;
	/**
	 * The bit values are 4, 2, 8 and 16, so each request type can be set and cleared on its own.
	 */
	private final int LOADING_PROGRAM_DETAILS = 1 << 2;
	private final int LOADING_GAME_FLAGS = 1 << 1;
	private final int LOADING_PROGRAM_LIST = 1 << 3;
	private final int LOADING_PROGRAM_INFO = 1 << 4;

	/**
	 * The mask changes only while refreshLayout exists; the spinner stops when the last bit
	 * clears.
	 */
	void clearLoadingFlag(final int bit) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (refreshLayout != null) {
					pendingRequestFlags &= ~bit;
					if (pendingRequestFlags == 0) {
						refreshLayout.setRefreshing(false);
					}
				}
			}
		});
	}

	/**
	 * Posted, so it runs after earlier posted flag changes; it only ever makes the list visible.
	 */
	void showListIfAllowed() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listView != null) {
					if (listView.getVisibility() != View.VISIBLE && !maintenance) {
						listView.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		// Stops the schedule subscription and interrupts any running requests, so no callback
		// should update a destroyed fragment.
		if (scheduleSubscription != null && !scheduleSubscription.isDisposed()) scheduleSubscription.dispose();

		if (programRequest != null) {
			programRequest.cancel(true);
		}
		if (programListRequest != null) {
			programListRequest.cancel(true);
		}
		if (programInfoRequest != null) {
			programInfoRequest.cancel(true);
		}
		if (toast != null) {
			toast.cancel();
		}

		super.onDestroy();
	}

	void showToast(String toastString) {
		// The key is localized first; the field holds only the newest toast, which onDestroy
		// cancels.
		toast = Toast.makeText(getContext(), LocalizedStrings.localize(toastString), Toast.LENGTH_LONG);
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 50);
		toast.show();
	}

	void handleRequestFailure() {
		// Toast, list visibility and failure tracking run on the handler; the details bit is
		// cleared separately afterwards.
		handler.post(new Runnable() {
			@Override
			public void run() {
				showToast("passFailure");
				showListIfAllowed();
				if (team != null && !TextUtils.isEmpty(team.teamCode)){
					getUsageTracker().trackPassFailure(team.teamCode);
				}
			}
		});

		clearLoadingFlag(LOADING_PROGRAM_DETAILS);
	}


	DataRequestListener programCallback = new DataRequestListener() {
		@Override
		public void onSuccess(final Object resultObj, Map<?, ?> paramMap) {
			// Clears the details bit before parsing, so a parse failure cannot leave the spinner
			// stuck.
			clearLoadingFlag(LOADING_PROGRAM_DETAILS);

			try {
				ProgramResponse passData = new ProgramResponse(new JsonResponse(resultObj.toString()));

				responseCode = passData.getStatus().getCode();

				// saved for getInitialResponseCode()
				PassStorage.saveResponseCode(getActivity(), responseCode);
				if (responseCode == HTTP_GONE) {
					maintenance = true;
				}
				else{
					maintenance = false;
				}
					Timber.b("responseCode = " + responseCode);
				// Both 200 and 410 carry program entries; they are stored, and the entry with the
				// same program id replaces programDetails before the view updates.
				if (responseCode == HTTP_OK || responseCode == HTTP_GONE) {
					List<ProgramDetails> myPrograms = passData.getPrograms();
					PassStorage.savePassEntries(getActivity(), myPrograms);
					// check for update to programDetails
					for (ProgramDetails pd : myPrograms) {
						if (pd.getProgramId().equals(programDetails.getProgramId())) {
							programDetails = pd;
							updateView();
							break;
						}
					}
				} else {
					handler.post(new Runnable() {
						@Override
						public void run() {
							// The toast key embeds the code, for example "passProblem500" for
							// status 500.
							showToast("passProblem" + passData.getStatus().getCode());
							EventTracker.trackEvent(FragmentBaseProgramHome.this.getClass().getSimpleName(),
									"passProblem" + passData.getStatus().getCode(), "toast",
									programDetails.getProgramId(), programDetails.getTeamId());
						}
					});
				}
			} catch (Exception e) {
				Timber.e(TAG, "Exception occurred", e.getMessage());
			}

			// Runs whatever the parse outcome, so the list and info requests follow every
			// successful details call.
			requestProgramList();
			//Reload game flags if they've been cleared
			if(gameFlags == null) {
				loadGameSchedule();
			}
		}

		@Override
		public void onFailure(Exception resultException, Map<?, ?> paramMap) {
			handleRequestFailure();
		}
	};
	DataRequestListener programListCallback = new DataRequestListener() {
		@Override
		public void onSuccess(Object resultObj, Map<?, ?> paramMap) {
			clearLoadingFlag(LOADING_PROGRAM_LIST);
			// The result must be a JSONObject; each team's passes and header are stored before
			// program info is requested.
			JSONObject resultJSON = (JSONObject) resultObj;
			Map<String, ProgramList> programListsByTeam = ProgramList.parse(resultJSON);
			Collection<ProgramList> programListData = programListsByTeam.values();
			for (ProgramList passContents : programListData) {
				PassStorage.savePassData(getActivity(), passContents.getPasses(), passContents.getHeader());
			}

			requestProgramInfo();
		}

		@Override
		public void onFailure(Exception resultObj, Map<?, ?> paramMap) {
			// A list failure ends the chain, so program info is not requested.
			clearLoadingFlag(LOADING_PROGRAM_LIST);
			showListIfAllowed();
		}
	};

	DataRequestListener programInfoCallback = new DataRequestListener() {
		@Override
		public void onSuccess(Object resultObj, Map<?, ?> paramMap) {
			clearLoadingFlag(LOADING_PROGRAM_INFO);
			JSONObject resultJSON = (JSONObject) resultObj;
			Map<String, ProgramInfo> infoEntries = ProgramInfo.parse(resultJSON);
			// Every parsed info entry is stored, not only the one for this team.
			PassStorage.savePassInfos(getActivity(), infoEntries.values());

			ProgramInfo infoEntry = infoEntries.get(programDetails.getTeamId());

			updateView();
		}

		@Override
		public void onFailure(Exception resultObj, Map<?, ?> paramMap) {
			clearLoadingFlag(LOADING_PROGRAM_INFO);
			showListIfAllowed();
		}
	};

	/**
	 * Cancels any running details request first. It then builds a request carrying the session's
	 * identity point and fingerprint, the program id and a refresh flag. Any failure while
	 * building or starting it clears the details bit and shows the list.
	 */
	private void requestProgramDetails() {
		if (programRequest != null) {
			programRequest.cancel(true);
		}

		addLoadingFlag(LOADING_PROGRAM_DETAILS);
		try {
			com.brivovex.mobile.android.lib.calvetra_services.data.DataRequest req =
					DataRequestFactory.create("program_details");

			AccountInfo account =
					SessionManager.getInstance().getAccountInfo(null);
			req.addParameter("identityPoint", account.getIdentityPoint());
			req.addParameter("fingerprint", account.getFingerprint());
			req.addParameter("programId", programDetails.getProgramId());
			req.addParameter("refresh", Boolean.TRUE.toString());

			req.setCallback(programCallback);

			req.prepare();
			programRequest = req.execute();
		} catch (Exception e1) {
			Timber.a(e1, "DataRequest");
			clearLoadingFlag(LOADING_PROGRAM_DETAILS);

			showListIfAllowed();
		}
	}

	private void requestProgramInfo() {
		if (programInfoRequest != null) {
			// The old bit is cleared before it is added again; both are posted in order, so the
			// bit ends up set while the new request runs.
			clearLoadingFlag(LOADING_PROGRAM_INFO);
			programInfoRequest.cancel(true);
		}

		addLoadingFlag(LOADING_PROGRAM_INFO);
		try {
			com.brivovex.mobile.android.lib.calvetra_services.data.DataRequest programInfoRequest = DataRequestFactory.create(
					"program_info");
			programInfoRequest.setCallback(programInfoCallback);

			this.programInfoRequest = programInfoRequest.execute();
		} catch (Exception e1) {
			Timber.a(e1, "DataRequest");
			clearLoadingFlag(LOADING_PROGRAM_INFO);
		}
	}

	private void requestProgramList() {
		if (programListRequest != null) {
			// Same clear-then-add order as for program info, keeping the list bit set for the new
			// request.
			clearLoadingFlag(LOADING_PROGRAM_LIST);
			programListRequest.cancel(true);
		}
		try {
			addLoadingFlag(LOADING_PROGRAM_LIST);
			com.brivovex.mobile.android.lib.calvetra_services.data.DataRequest programListRequest = DataRequestFactory.create(
					"program_list");
			programListRequest.setCallback(programListCallback);
			this.programListRequest = programListRequest.execute();
		} catch (Exception e1) {
			clearLoadingFlag(LOADING_PROGRAM_LIST);
			Timber.a(e1, "DataRequest");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views are looked up here and used by onViewCreated, the scroll listener and the
		// subclasses.
		View view = inflater.inflate(R.layout.fragment_program_home, container, false);
		listView = (ListView) view.findViewById(R.id.list);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
		maintenanceLayout = view.findViewById(R.id.maintenance_layout);
		maintenanceTitle = (TextView) view.findViewById(R.id.maintenance_title);
		maintenanceMessage = (TextView) view.findViewById(R.id.maintenance_message);
		errorMessageView = (TextView) view.findViewById(R.id.errorMessage);
		return view;
	}

	protected abstract com.brivovex.mobile.android.ballpark.pass.data.GameSelector getGameSelector();
	protected abstract void updateView();
	protected abstract ProgramHomeAdapter createAdapter();
	protected abstract void hideContent();
	protected abstract void showContent();
}
