/*
 * Shows a list of video highlights, taken from a preloaded list in the fragment arguments or
 * fetched from a URL and parsed by a parser class named in those arguments. newInstance writes the
 * arguments, onCreateView binds the views, and onActivityCreated reads the arguments and either
 * shows the list or starts a request. Results and errors reach the views through a shared Handler,
 * and onDestroyView cancels the request and drops pending posts. Tapping a row stops audio
 * playback, opens the video player and records the view when a team id is set.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.VideoPlayerActivity;
import com.brivovex.mobile.android.ballpark.injection.component.FragmentComponent;
import com.brivovex.mobile.android.ballpark.models.HighlightModelParser;
import com.brivovex.mobile.android.ballpark.models.HighlightParser;
import com.brivovex.mobile.android.ballpark.models.VideoHighlightModel;
import com.brivovex.mobile.android.ballpark.views.VideoHighlightViewCopy;
import com.brivovex.mobile.android.ballpark.widget.alert.AlertDialogHelper;
import com.brivovex.mobile.android.ballpark.widget.alert.AlertStrings;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.data.ResponseCallback;
import com.brivovex.mobile.android.lib.calvetra_services.data.json.Highlight;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import timber.log.Timber;

public class BallparkHighlightsFragment extends BallparkFragment {
    static final String TAG = BallparkHighlightsFragment.class.getSimpleName();
    @BindView(R.id.list)
    ListView list;

    /**
     * Replaced with a new adapter each time results are shown.
     */
    HighlightsAdapter adapter;
    String url;
    String teamId;
    String parserClassName;

    @BindView(R.id.error)
    View error;

    @BindView(R.id.progress_bar)
    View progress;

    /**
     * Bound to the looper of the thread that creates the fragment; every view update from the
     * request callback is posted here.
     */
    Handler handler = new Handler();
    /**
     * The request in flight, kept so that it can be cancelled before a new one starts or when the
     * view is destroyed, leaving at most one running.
     */
    Future<?> loadTask;

    /**
     * Kept so a banner still on screen is dismissed before a new one is shown.
     */
    AlertDialogHelper messageBanner;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ballpark_highlights, container, false);
        ButterKnife.bind(this, view);

        // Tapping the error view retries the request.
        error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadHighlights();
            }
        });

        return view;
    }

    private void showHighlights(final List<VideoHighlightModel> highlights) {
        // Posted so the views change on the handler's thread, whatever thread delivers the parsed
        // list.
        handler.post(new Runnable() {
            @Override
            public void run() {
                progress.setVisibility(View.GONE);
                error.setVisibility(View.INVISIBLE);
                adapter = new HighlightsAdapter(highlights);
                list.setAdapter(adapter);
            }
        });
    }

    ResponseCallback callback = new ResponseCallback() {
        @Override
        public void onFailure(Exception exception, Map<?, ?> errorContext) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showError();
                }
            });
        }

        @Override
        public void onSuccess(Object response, Map<?, ?> responseContext) {
            HighlightParser parser;

            try {
                // The parser class is chosen by the caller and passed by name in the arguments.
                parser = (HighlightParser) Class.forName(parserClassName).getConstructor()
                                                .newInstance();
            } catch (Exception e) {
                // Covers a missing class, a class without a public no-argument constructor and a
                // class that is not a HighlightParser; the callback cannot throw checked
                // exceptions, so the error is rethrown unchecked.
                throw new RuntimeException(e);
            }

            // The response is expected to be a Highlight; the activity is passed as context.
            List<VideoHighlightModel> highlights = parser.parseVideos((Highlight) response,
                                                                      getActivity());

            showHighlights(highlights);

        }
    };

    private void loadHighlights() {
        // Shows the spinner and hides any earlier error before the new request starts.
        progress.setVisibility(View.VISIBLE);
        error.setVisibility(View.INVISIBLE);
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        // If the request cannot start, the error is logged and the error view is shown.
        try {
            // execute returns a Future, stored so the request can be cancelled later.
            loadTask = DataRequestFactory.newRequest("ballpark_highlights").withUrl(url).withCallback(callback).execute();
        } catch (Exception e) {
            Timber.e(e, "Error when fetching video highlights");
            showError();
        }
    }

    @Override
    public void onDestroyView() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        // A null token removes every pending Runnable, so none runs against views that are being
        // released.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // These keys must match the ones written by newInstance.
        url = args.getString("url");
        parserClassName = args.getString("parser");
        teamId = args.getString("teamId");

        // A non-empty preloaded list is shown directly and no request is made; a missing or empty
        // list starts a fetch.
        List<VideoHighlightModel> highlights = args.getParcelableArrayList("highlights");

        if (highlights != null && !highlights.isEmpty()) {
            showHighlights(highlights);
        } else {
            loadHighlights();
        }

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VideoHighlightModel model = adapter.getHighlight(position);

                // Without a high-resolution URL the video is not played and a banner reports it
                // instead.
                String url = model.getHighResVideoURL();
                if (url != null) {
                    playVideo(model, url);
                } else {

                    if (messageBanner != null) {
                        messageBanner.dismiss();
                    }
                    messageBanner = AlertDialogHelper.make(getActivity(), "Video not supported",
                                                        AlertStrings.DEFAULT, (ViewGroup) getView());
                    messageBanner.show();
                }
            }
        });
    }

    void playVideo(VideoHighlightModel model, String url) {
        Intent intent = new Intent(getContext(), VideoPlayerActivity.class);
        intent.putExtra("hi_url", url);
        // A stop command is broadcast to the audio service action before the player activity
        // starts.
        Intent audioServiceIntent = new Intent("com.brivovex.mobile.android.gameday.audio.audioservicecommand");
        audioServiceIntent.putExtra("command","stop");
        getContext().sendBroadcast(audioServiceIntent);
        getContext().startActivity(intent);

        // Tracking is skipped when the team id is null or empty; the id is sent in upper case.
        if (!TextUtils.isEmpty(teamId)) {
            getUsageTracker().trackVideoAction(teamId.toUpperCase(), model.getId(), model.getHeadline(),
                                "View Team Video");
        }
    }

    @Override
    protected void injectDaggerComponent() {
        FragmentComponent.builder()
                         .applicationComponent(BallparkApplication.getInstance())
                         .build()
                         .inject(this);
    }

    public class HighlightsAdapter extends BaseAdapter {
        List<VideoHighlightModel> highlights;

        public HighlightsAdapter(List<VideoHighlightModel> highlights) {
            this.highlights = highlights;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return highlights == null ? 0 : highlights.size();
        }

        @Override
        public Object getItem(int position) {
            return getHighlight(position);
        }

        public VideoHighlightModel getHighlight(int position) {
            return highlights.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row has the same id, 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is; the cast requires every row to be a
            // VideoHighlightViewCopy.
            VideoHighlightViewCopy highlightView = (VideoHighlightViewCopy) convertView;

            // Sizing runs only for new rows; recycled rows keep the size they were given.
            if (highlightView == null) {
                highlightView = new VideoHighlightViewCopy(parent.getContext());
                // The parent's measured width is 0 until the parent has been measured.
                int width = parent.getMeasuredWidth();
                RelativeLayout.LayoutParams params;
                params = (RelativeLayout.LayoutParams) highlightView.getThumbnailContainer()
                                                                    .getLayoutParams();
                params.width = width;
                // The height is about 16:9 of the width: for a width of 1080, 1080 × 0.563 =
                // 608.04, truncated to 608.
                params.height = (int) (width * 0.563f);
                highlightView.setVisibility(View.VISIBLE);
                // New layout params with the computed width and height replace those of the
                // thumbnail container.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width,
                                                                                           params.height);
                highlightView.getThumbnailContainer().setLayoutParams(layoutParams);
            }

            highlightView.setData(highlights.get(position));

            return highlightView;
        }
    }

    /**
     * Hides the spinner and shows the error view, which retries when tapped.
     */
    public void showError() {
        progress.setVisibility(View.GONE);
        error.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the keys that onActivityCreated reads. The parser is stored by class name and rebuilt
     * by reflection, so it needs a public no-argument constructor; a null or empty videoModels
     * list makes the fragment fetch from url.
     */
    public static BallparkHighlightsFragment newInstance(String url,
                                                          String teamId,
                                                          Class<? extends HighlightParser> videoHighlightModelParser,
                                                          ArrayList<? extends Parcelable>
                                                                  videoModels) {

        BallparkHighlightsFragment fragment = new BallparkHighlightsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("teamId", teamId);
        bundle.putString("parser", videoHighlightModelParser.getName());
        bundle.putParcelableArrayList("highlights", videoModels);
        fragment.setArguments(bundle);

        return fragment;
    }

}
