package com.brivovex.mobile.android.ballpark.schedule.injection;

import com.brivovex.mobile.android.ballpark.di.injection.ComponentBuilder;

/**
 * The component of TicketScheduleDetailActivity: built from the application's checkout request key and the
 * activity's module, its inject sets the screen's @Inject fields (the NtpClock among them) from the one injector.
 */
public final class TicketScheduleComponent {

    private TicketScheduleComponent() {
    }

    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }
}
