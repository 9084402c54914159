/*
 * Measures the time elapsed for a category and action pair: the constructor stamps the start time,
 * and send passes the milliseconds since then, with both strings, to c_2.b().c.
 */
package app.tracking;

import java.util.Calendar;

public class TimedEvent {
    public String category;
    public String action;
    public long startTime;

    public TimedEvent(String category, String action) {
        this.category = category;
        this.action = action;
        this.startTime = currentTimeMillis();
    }

    public final long currentTimeMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

    public void reset() {
        // After reset, send passes the current epoch time plus one instead of an elapsed span,
        // since it subtracts -1.
        startTime = -1L;
    }

    public void send() {
        try {
            // Any exception thrown here is caught and passed to d_2.d().g rather than propagated
            // to the caller.
            com.qualtrics.digital.c_2.b().c(category, action, currentTimeMillis() - startTime);
        } catch (Exception e) {
            com.qualtrics.digital.d_2.d().g(e);
        }
    }
}
