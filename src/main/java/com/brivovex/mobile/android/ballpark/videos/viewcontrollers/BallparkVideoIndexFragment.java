/*
 * Shows a team's video list in a vertical RecyclerView, with a progress bar, an error and
 * empty-state panel and a sponsor image, all set through the BallparkVideoIndexView methods. The
 * team travels in the arguments bundle from newInstance to onActivityCreated, which builds the
 * adapter, injects the presenter for that team and records the screen view. onResume and onPause
 * forward to the presenter, and a tap on the error panel asks it to reload. Error and empty states
 * are drawn only while the adapter holds no items, so they do not cover a list already shown.
 */
package com.brivovex.mobile.android.ballpark.videos.viewcontrollers;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.di.injection.FragmentComponent;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.models.HighlightModel;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.videos.adapters.VideoIndexAdapter;
import com.brivovex.mobile.android.ballpark.videos.components.VideoComponentBuilder;
import com.brivovex.mobile.android.ballpark.videos.modules.VideoIndexModule;
import com.brivovex.mobile.android.ballpark.videos.presenters.VideoIndexPresenter;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;
import com.bumptech.glide.Glide;

import java.util.List;

public class BallparkVideoIndexFragment extends BallparkFragment implements BallparkVideoIndexView {

    private static String logTag = BallparkVideoIndexFragment.class.getSimpleName();

    // deps
    VideoIndexPresenter videoIndexPresenter;
    /**
     * Created in onActivityCreated rather than injected; its item count gates the error and
     * empty-state panels.
     */
    VideoIndexAdapter videoIndexAdapter;

    private TeamModel team;

    private LinearLayoutManager layoutManager;

    @BindView(R.id.sponorImageViewContainer) ViewGroup sponsorImageFrameLayout;
    @BindView(R.id.sponorImageView) ImageView sponsorImageView;
    @BindView(R.id.videoIndexRecyclerView) RecyclerView videoIndexRecyclerView;
    @BindView(R.id.errorViewGroup) ViewGroup errorViewGroup;
    @BindView(R.id.reloadImageView) ImageView reloadImageView;
    @BindView(R.id.messageTextView) TextView messageTextView;
    @BindView(R.id.progressBar) ProgressBar progressBar;

    /**
     * Holds the ButterKnife binding from onCreateView so onDestroyView can release the view
     * fields.
     */
    private Unbinder unbinder;


    public static BallparkVideoIndexFragment newInstance(TeamModel team) {
        Bundle bundle = new Bundle();
        // The key "team" must match the one read back in onActivityCreated, and TeamModel has to
        // be Serializable to travel this way.
        bundle.putSerializable("team", team);
        BallparkVideoIndexFragment f = new BallparkVideoIndexFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ballpark_videoindex, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        team = (TeamModel) getArguments().getSerializable("team");
        videoIndexAdapter = new VideoIndexAdapter(team, getUsageTracker());
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        videoIndexRecyclerView.setAdapter(videoIndexAdapter);
        videoIndexRecyclerView.setLayoutManager(layoutManager);

        // Injection needs team, so it runs after the arguments are read. It must also finish
        // before onResume, which calls videoIndexPresenter.
        setupComponent();

        if (team != null && !TextUtils.isEmpty(team.teamCode)) {
            // Skipped when the team or its code is missing; the code is upper-cased before it is
            // sent.
            getUsageTracker().trackVideoIndexView(team.teamCode.toUpperCase());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        videoIndexPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoIndexPresenter.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are null until onCreateView binds a new view.
        unbinder.unbind();
    }

    @Override
    public void setProgressVisible(boolean visible) {
        if (visible) {
            Logger.debug(logTag, "Showing progress bar");
            progressBar.setVisibility(View.VISIBLE);
        } else {
            Logger.debug(logTag, "Hiding progress bar");
            // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setErrorVisible(boolean visible, String message) {
        // While items are listed, both showing and hiding are skipped, which leaves the panel as
        // it was.
        if (videoIndexAdapter.getItems().size() <= 0) {
            if (visible) {
                errorViewGroup.setVisibility(View.VISIBLE);
                messageTextView.setVisibility(View.VISIBLE);
                reloadImageView.setVisibility(View.VISIBLE);
                messageTextView.setText(message);
            } else {
                errorViewGroup.setVisibility(View.GONE);
                messageTextView.setVisibility(View.GONE);
                reloadImageView.setVisibility(View.GONE);
                messageTextView.setText("");
            }
        }
    }

    @Override
    public void showVideos(List<HighlightModel> videos) {
        Logger.debug(logTag, "Show video index.");
        videoIndexAdapter.setItems(videos);
    }

    @Override
    public void showEmptyState() {
        if (videoIndexAdapter.getItems().size() <= 0) {
            errorViewGroup.setVisibility(View.VISIBLE);
            messageTextView.setVisibility(View.VISIBLE);
            // Same panel as the error state but without the reload icon; a tap on the panel still
            // reaches reload through its click binding.
            reloadImageView.setVisibility(View.GONE);
            messageTextView.setText(LocalizedStrings.get("videoIndexNoVideos"));
        }
    }

    @Override
    public void setSponsorVisible(boolean visible, String imageUrl) {
        if (visible) {
            sponsorImageFrameLayout.setVisibility(View.VISIBLE);
            sponsorImageView.setVisibility(View.VISIBLE);
            // An empty or null URL still makes the sponsor views visible, just without starting a
            // load.
            if (!TextUtils.isEmpty(imageUrl)) {
                loadSponsorImage(imageUrl);
            }
        } else {
            sponsorImageFrameLayout.setVisibility(View.GONE);
            sponsorImageView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.errorViewGroup)
    public void reload() {
        videoIndexPresenter.reload();
    }

    void setupComponent() {
        injectVideoComponent();
    }

    private void injectVideoComponent() {
        // VideoIndexModule receives this fragment as the view along with the team, so the
        // dependencies injected here are built for this screen and team.
        VideoComponentBuilder.builder().appComponent(
                BallparkApplication.from(getActivity()).getAppComponent())
                .videoIndexModule(new VideoIndexModule(this, team))
                .build().inject(this);
    }

    void loadSponsorImage(String imageUrl) {
        // Glide.with(view) ties the request to the image view's lifecycle and loads the URL into
        // it asynchronously.
        Glide.with(sponsorImageView).load(imageUrl).into(sponsorImageView);
    }

    /**
     * Builds a separate FragmentComponent and injects this fragment through it, apart from the
     * video component used in injectVideoComponent.
     */
    @Override
    protected void injectDaggerComponent() {
        FragmentComponent.builder().appComponent(BallparkApplication.from(getContext()).getAppComponent()).build().inject(this);
    }
}
