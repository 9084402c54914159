package com.brivovex.mobile.android.ballpark.videos.modules;

import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.videos.data.VRVideoIndexService;
import com.brivovex.mobile.android.ballpark.videos.presenters.VideoIndexPresenter;
import com.brivovex.mobile.android.ballpark.videos.viewcontrollers.BallparkVideoIndexView;

/**
 * The video index screen's module: the screen (its view) and the team whose videos it lists.
 */
public class VideoIndexModule {
    private final BallparkVideoIndexView view;
    private final TeamModel team;

    public VideoIndexModule(BallparkVideoIndexView view, TeamModel team) {
        this.view = view;
        this.team = team;
    }

    public VideoIndexPresenter provideVideoIndexPresenter(VRVideoIndexService service) {
        return new VideoIndexPresenter(view, team, service);
    }
}
