/*
 * Shows a team's program introduction, built from two datasets fetched on resume: the program
 * list, keyed by team id, and the program info, keyed by program id. Each success callback stores
 * its map, then binds the intro if the other map is present or requests the other dataset again if
 * not. Tapping the intro button requests program details for the current account. If passes come
 * back, they are stored and the ProgramsLoadedCallback is notified; if none come back, the
 * program's error content goes to a child error fragment. Failures show a reload view, and view
 * changes from callbacks are posted through one Handler.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.di.injection.FragmentComponent;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.pass.fragments.FragmentProgramDetailError;
import com.brivovex.mobile.android.ballpark.model.PassEntry2;
import com.brivovex.mobile.android.ballpark.model.PassInfo;
import com.brivovex.mobile.android.ballpark.programs.ProgramListResponse;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.ballpark.util.PassUtils;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequest;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.data.ResponseCallback;
import com.brivovex.mobile.android.lib.calvetra_services.data.json.Highlight;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONObject;

import timber.log.Timber;

public class FragmentProgramIntroduction extends BallparkFragment
    implements ProgramErrorListener {

	private static final String TAG = FragmentProgramIntroduction.class.getSimpleName();

	/**
	 * Copies every intent extra into the arguments; onActivityCreated later reads a TeamModel
	 * under "teamModel", so the intent must carry it.
	 */
	public static FragmentProgramIntroduction newInstanceFromIntent(Intent intent) {
		Bundle arguments = new Bundle();
		arguments.putAll(intent.getExtras());
		FragmentProgramIntroduction fragment = new FragmentProgramIntroduction();
		fragment.setArguments(arguments);

		return fragment;
	}

	/**
	 * Stores the team under the "teamModel" key that onActivityCreated reads back.
	 */
	public static FragmentProgramIntroduction newInstance(TeamModel teamModel) {
		Bundle arguments = new Bundle();
		arguments.putSerializable("teamModel", teamModel);

		FragmentProgramIntroduction fragment = new FragmentProgramIntroduction();
		fragment.setArguments(arguments);

		return fragment;
	}

	@Override
	protected void injectDaggerComponent() {
		FragmentComponent.builder()
				.appComponent(BallparkApplication.getInstance())
				.build()
				.inject(this);
	}

	/**
	 * Notified when the details response holds at least one pass, after those passes are stored.
	 */
	public interface ProgramsLoadedCallback {
		void onProgramsLoaded();
	}

	/**
	 * Built with the no-argument constructor, so it posts to the looper of the thread that creates
	 * the fragment; request callbacks change views through it.
	 */
	Handler handler = new Handler();

	TeamModel team;
	/**
	 * Null until the list response arrives; the reload button checks it to choose between
	 * refetching list and info or retrying details.
	 */
	Map<String, ProgramListResponse> programsByTeam;
	/**
	 * Looked up with the program id taken from the team's entry in programsByTeam.
	 */
	Map<String, PassInfo> programIntros;

	TextView titleView;
	TextView bodyView;
	ImageView imageView;
	TextView buttonTextView;
	ProgressBar progressBar;
	View reloadView;
    ProgramsLoadedCallback callback;
    /**
     * Each request method cancels its previous handle before starting a new one, and onDestroy
     * cancels all three.
     */
    Future<?> infoRequest, listRequest, detailsRequest;

    /**
     * Defaults to this fragment, whose showError puts an error fragment in the child container.
     */
    ProgramErrorListener errorListener = this;

	/**
	 * Parses the info map and hands its values to PassUtils with the activity before deciding
	 * whether to bind.
	 */
	ResponseCallback infoCallback = new ResponseCallback() {
		@Override public void onSuccess(Object data, Map<?, ?> requestParams) {
			JSONObject infoJson = (JSONObject) data;
			programIntros = PassInfo.parseMap(infoJson);
			PassUtils.storePassInfos(getActivity(),programIntros.values());
			if (programsByTeam == null) {
				// The list is not loaded yet; its callback will bind, because programIntros is now
				// set.
				requestList();
			} else {
				bindIntro();
			}
		}

		@Override public void onError(Exception exception, Map<?, ?> requestParams) {
			showReload();
		}
	};

	ResponseCallback detailsCallback = new ResponseCallback() {
		@Override public void onSuccess(Object data, Map<?, ?> requestParams) {
			try {
				JSONObject detailJson = (JSONObject) data;
				List<PassEntry2> passes = PassEntry2.parseList(new Highlight(detailJson.toString()));
				// With no passes, the fallback error content is shown and the loaded callback is
				// not called.
				if (passes.isEmpty()) {
					handler.post(new Runnable() {
						@Override public void run() {
                            // The post can run after the fragment has left its activity, and the
                            // fallback needs the activity for tracking.
                            if (getActivity() != null) {
                                showFallbackIntro();
                            }
						}
					});
				} else {
                    PassUtils.storePasses(getActivity(), passes);
                    // setCallback must have been called before details are requested; this call
                    // runs directly, not through the handler.
                    callback.onProgramsLoaded();
				}
			} catch (Exception e) {
                Timber.e(e, "Exception occurred");
                showReload();
			}
		}

		// Does what showReload does, but as two separate posts.
		@Override public void onError(Exception exception, Map<?, ?> requestParams) {
			hideProgress();
			handler.post(new Runnable() {
				@Override public void run() {
                    reloadView.setVisibility(View.VISIBLE);
				}
			});
		}
	};

	ResponseCallback listCallback = new ResponseCallback() {
		@Override public void onSuccess(Object data, Map<?, ?> requestParams) {
			JSONObject indexJson = (JSONObject) data;
			programsByTeam =  ProgramListResponse.parseMap(indexJson, true);
			if (programIntros == null) {
				requestInfo();
			} else {
				bindIntro();
			}
		}

		@Override public void onError(Exception exception, Map<?, ?> requestParams) {
            showReload();
		}
	};

	private void showReload() {
		handler.post(new Runnable() {
            @Override public void run() {
                hideProgress();
                reloadView.setVisibility(View.VISIBLE);
            }
        });
	}

	View.OnClickListener buttonClickListener = new View.OnClickListener() {
		// Relies on the list being loaded, because requestDetails looks up the team's program id
		// in programsByTeam.
		@Override public void onClick(View v) {
			ProgramListResponse listResponse = programsByTeam.get(team.teamId);
            FragmentProgramIntroduction.this.requestDetails();
		}
	};

	/**
	 * Does nothing when no error listener is set, the list or info has not loaded, or the team
	 * has no entry.
	 */
	void showFallbackIntro() {
	    if (errorListener != null && programsByTeam != null) {
		    ProgramListResponse listResponse = programsByTeam.get(team.teamId);
            PassInfo passInfo = (programIntros == null || listResponse == null) ? null : programIntros.get(listResponse.getProgramId());
            // Uses the error content, not the intro content that bindIntro shows.
            PassInfo.IntroContent introContent = passInfo == null ? null : passInfo.getErrorContent();
            if (introContent != null) {
                errorListener.showError(introContent.getTitle(), introContent.getBody());
                // Tracked only when error content was actually shown.
                getUsageTracker().trackProgramUnavailable(team.teamCode);
            }
        }
	}

	View.OnClickListener reloadClickListener = new View.OnClickListener() {
		@Override public void onClick(View v) {
			hideProgress();
			reloadView.setVisibility(View.GONE);

			// Without the list, both datasets are fetched again; once the list is present, only
			// the details request is repeated.
			if (programsByTeam == null) {
                FragmentProgramIntroduction.this.requestList();
                FragmentProgramIntroduction.this.requestInfo();
			} else {
                FragmentProgramIntroduction.this.requestDetails();
			}
		}
	};

	/**
	 * Runs on the handler; if the team has no list entry, its program has no info, or there is no
	 * intro content, the views keep their current text.
	 */
	private void bindIntro() {
		hideProgress();
		handler.post(new Runnable() {
			@Override public void run() {
				ProgramListResponse listResponse = programsByTeam.get(team.teamId);
				PassInfo passInfo = null;
				if (listResponse != null) {
					passInfo = programIntros.get(listResponse.getProgramId());
				}
				if (passInfo != null) {
					PassInfo.IntroContent introContent = passInfo.getIntroContent();
					if (introContent != null) {
						titleView.setText(introContent.getTitle());
						bodyView.setText(introContent.getBody());
						buttonTextView.setText(introContent.getButtonText());
						// A null or empty button text hides the button, so details cannot be
						// requested from it.
						if(!TextUtils.isEmpty(introContent.getButtonText())) {
							buttonTextView.setVisibility(View.VISIBLE);
						} else {
							buttonTextView.setVisibility(View.GONE);
						}

						ImageLoader.load(imageView, introContent.getImageUrl(), handler);
					}
				}
			}
		});
	}

	/**
	 * Example: for a team whose list entry has program id P, this sends the current account's
	 * identityPoint and fingerprint, programId P and refresh "true".
	 */
	void requestDetails() {
		showProgress();
        getUsageTracker().trackProgramDetailsRequested(team.teamCode);

		// Cancelling first means a repeat tap restarts the request instead of leaving two running.
		if (detailsRequest != null) {
			detailsRequest.cancel(true);
		}
        try {
            DataRequest dataRequest = DataRequestFactory.create("program_details");
            // A null account info, or a team missing from programsByTeam, throws inside the try
            // and ends in showReload.
            AccountInfo accountInfo = SessionManager.getInstance().getAccountInfo((AccountSession) null);
            dataRequest.addParameter("identityPoint", accountInfo.getIdentityPoint());
            dataRequest.addParameter("fingerprint", accountInfo.getFingerprint());
            dataRequest.addParameter("programId", programsByTeam.get(team.teamId).getProgramId());
            dataRequest.addParameter("refresh", Boolean.TRUE.toString());
            dataRequest.setCallback(detailsCallback);
            detailsRequest = dataRequest.execute();
        } catch (Exception ignored) {
            showReload();
        }
	}

	private void requestInfo() {
		showProgress();

		if (infoRequest != null) {
			infoRequest.cancel(true);
		}
		try {
            DataRequest dataRequest = DataRequestFactory.create("program_info");
			dataRequest.setCallback(infoCallback);
			infoRequest = dataRequest.execute();
		} catch (Exception e) {
			hideProgress();
			Timber.e(e, "DataRequest", new Object[0]);
		}
	}
	private void requestList() {
		showProgress();

		if (listRequest != null) {
			listRequest.cancel(true);
		}
		try {
            DataRequest dataRequest = DataRequestFactory.create("program_list");
			dataRequest.setCallback(listCallback);
			listRequest = dataRequest.execute();
		} catch (Exception e) {
			hideProgress();
			Timber.e(e, "DataRequest", new Object[0]);
		}
	}

	/**
	 * Views must already exist from onCreateView; the progress bar stays until a callback or
	 * failure hides it.
	 */
	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		team = (TeamModel) getArguments().getSerializable("teamModel");


		buttonTextView.setOnClickListener(buttonClickListener);
		buttonTextView.setVisibility(View.GONE);
		reloadView.setVisibility(View.GONE);
		reloadView.setOnClickListener(reloadClickListener);

		showProgress();

		getUsageTracker().trackProgramIntroViewed(team.teamCode);
	}

	/**
	 * Both datasets are fetched again on every resume, so returning to the fragment refreshes the
	 * intro.
	 */
	@Override public void onResume() {
		super.onResume();

		requestList();
		requestInfo();
	}

	/**
	 * Cancels any of the three requests that has been started.
	 */
	@Override public void onDestroy() {
		super.onDestroy();

		if (infoRequest != null) {
			infoRequest.cancel(true);
		}
		if (listRequest != null) {
			listRequest.cancel(true);
		}
		if (detailsRequest != null) {
			detailsRequest.cancel(true);
		}
	}
	/**
	 * Keeps references to the views that the callbacks and listeners update later.
	 */
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_program_introduction, container, false);

		titleView = (TextView) view.findViewById(R.id.title);
		bodyView = (TextView) view.findViewById(R.id.body);
		imageView = (ImageView) view.findViewById(R.id.image);
		buttonTextView = (TextView) view.findViewById(R.id.buttontext);
		progressBar = (ProgressBar) view.findViewById(R.id.progress);
		reloadView = view.findViewById(R.id.reload);

		return view;
	}

	/**
	 * Posted like the other visibility changes, so any thread may call it.
	 */
	void showProgress() {
		handler.post(new Runnable() {
			@Override public void run() {
				progressBar.setVisibility(View.VISIBLE);
			}
		});
	}

	private void hideProgress() {
		handler.post(new Runnable() {
			@Override public void run() {
				progressBar.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * Replaces the content of the R.id.fragment child container with an error fragment carrying
	 * the title and message, committed directly rather than through the handler.
	 */
	@Override public void showError(String title, String message) {
		FragmentTransaction trans = getChildFragmentManager().beginTransaction();
		trans.replace(R.id.fragment, FragmentProgramDetailError.newInstance(title, message)).commit();
	}

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public FragmentProgramIntroduction setCallback(ProgramsLoadedCallback callback) {
        this.callback = callback;
        return this;
    }
}
