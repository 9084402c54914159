/*
 * Builds the video index screen's component. Both appComponent and videoIndexModule must be set
 * before build, which throws IllegalStateException otherwise; the application is only checked and
 * is not passed on, while the component keeps the module. Each inject call looks up the app config
 * and the "NETWORKING" ApiServiceFactory from Koin, creates a new VRVideoIndexService on the
 * config's content service URL, and sets the fragment's presenter to the one the module provides
 * for that service.
 */
package com.brivovex.mobile.android.ballpark.videos.components;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.config.AppConfig;
import com.brivovex.mobile.android.ballpark.videos.data.VRVideoIndexService;
import com.brivovex.mobile.android.ballpark.videos.modules.VideoIndexModule;
import com.brivovex.mobile.android.ballpark.videos.viewcontrollers.BallparkVideoIndexFragment;
import com.brivovex.mobile.android.ballpark.videos.viewcontrollers.BallparkVideoIndexFragment_MembersInjector;

import org.koin.java.KoinJavaComponent;

import app.network.ApiServiceFactory;

/**
 * The video index screen's component: built from the application and the screen's module, its inject gives
 * the screen its presenter, which asks the VR video index service (on the app's content service).
 */
public final class VideoComponentBuilder {
    private BallparkApplication application;
    private VideoIndexModule videoIndexModule;

    private VideoComponentBuilder() {
    }

    public static VideoComponentBuilder builder() {
        return new VideoComponentBuilder();
    }

    public VideoComponentBuilder appComponent(BallparkApplication application) {
        this.application = application;
        return this;
    }

    public VideoComponentBuilder videoIndexModule(VideoIndexModule module) {
        this.videoIndexModule = module;
        return this;
    }

    public VideoComponent build() {
        // Failing here keeps a component from ever existing without its module, which inject
        // depends on.
        if (application == null || videoIndexModule == null) {
            throw new IllegalStateException("BallparkApplication and VideoIndexModule must be set");
        }
        return new VideoComponent(videoIndexModule);
    }

    public static final class VideoComponent {
        private final VideoIndexModule videoIndexModule;

        VideoComponent(VideoIndexModule videoIndexModule) {
            this.videoIndexModule = videoIndexModule;
        }

        public void inject(BallparkVideoIndexFragment fragment) {
            // These lookups run on every inject call, so Koin must already hold both definitions
            // by then.
            AppConfig config = KoinJavaComponent.get(AppConfig.class);
            // The qualifier picks the factory registered under the name "NETWORKING" rather than
            // an unnamed one.
            ApiServiceFactory factory = KoinJavaComponent.get(ApiServiceFactory.class,
                    org.koin.core.qualifier.QualifierKt.named("NETWORKING"));
            VRVideoIndexService service = factory.createService(VRVideoIndexService.class,
                    config.getContentServiceUrl(), ApiServiceFactory.ClientType.DEFAULT, false);
            // The presenter reaches the fragment through its members injector, so the fragment
            // must be injected before it uses the presenter.
            BallparkVideoIndexFragment_MembersInjector.injectVideoIndexPresenter(fragment,
                    videoIndexModule.provideVideoIndexPresenter(service));
        }
    }
}
