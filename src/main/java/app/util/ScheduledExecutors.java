/*
 * Shares one scheduled pool of four threads, and replaces it with a new pool whenever a caller
 * finds it shut down.
 */
package app.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ScheduledExecutors {

    public static ScheduledExecutorService executor = Executors.newScheduledThreadPool(4);

    public static ScheduledExecutorService getExecutor() {
        if ((executor.isShutdown()) || (executor.isTerminated())) executor = Executors.newScheduledThreadPool(4);
        return executor;
    }

}
