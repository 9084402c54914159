package com.brivovex.mobile.android.ballpark.schedule.components;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.injection.components.FragmentComponent;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.schedule.data.TicketService;
import com.brivovex.mobile.android.ballpark.schedule.presenters.ScheduleListPresenter;

import org.koin.java.KoinJavaComponent;

import java.lang.reflect.Field;

import javax.inject.Inject;

/**
 * What the schedule components share: the application's objects go into a screen's @Inject fields
 * (the one injector), and the presenter that the screen's module made into its @Inject presenter
 * field.
 */
final class ScheduleInjection {

    private ScheduleInjection() {
    }

    static void inject(BallparkApplication application, Object target, ScheduleListPresenter presenter) {
        FragmentComponent.builder().appComponent(application).build().inject(target);
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Inject.class) && field.getType() == ScheduleListPresenter.class) {
                    try {
                        field.setAccessible(true);
                        field.set(target, presenter);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException("cannot inject " + field, e);
                    }
                }
            }
        }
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
