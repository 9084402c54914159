package com.brivovex.mobile.android.ballpark.schedule.components;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.ntp.components.ModuleInjection;
import com.brivovex.mobile.android.ballpark.schedule.data.TicketService;
import com.brivovex.mobile.android.ballpark.schedule.presenters.ScheduleListPresenter;

import org.koin.java.KoinJavaComponent;

/**
 * What the schedule components share: the application's objects go into a screen's @Inject fields
 * (the one injector), and the presenter that the screen's module made into its @Inject presenter
 * field.
 */
final class ScheduleInjection {

    private ScheduleInjection() {
    }

    static void inject(BallparkApplication application, Object target, ScheduleListPresenter presenter) {
        ModuleInjection.inject(target, application, presenter);
    }

    /** The schedule service of the application's Koin graph, or null when it has none. */
    static TicketService ticketService() {
        return KoinJavaComponent.getKoin().getOrNull(
                kotlin.jvm.JvmClassMappingKt.getKotlinClass(TicketService.class), null, null);
    }

    static TeamModel teamModel(BallparkApplication application, Ballpark ballpark) {
        return ballpark == null ? null : new TeamModelHelper(application).getTeamModelByTeamId(ballpark.getTeamId());
    }
}
