/*
 * Builds the pool lazily on the first call of any accessor and publishes it through a volatile
 * field with double-checked locking. Concurrent first callers therefore end up with the same pool,
 * and later calls return it without taking the lock. Its four threads are daemons, named with a
 * counter that rises as the pool makes them.
 */
package com.brivovex.mobile.android.lib.calvetra_services.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The services library's one pool of background threads: data requests, uploads and other work that must
 * stay off the main thread are submitted (or scheduled) here. Every accessor hands back the same pool.
 */
public final class BackgroundExecutor {

    private static final int THREADS = 4;

    /**
     * Null until the first getExecutor call. It is volatile so that a thread reading it as
     * non-null outside the lock also sees the pool fully built.
     */
    private static volatile ScheduledExecutorService executor;

    private BackgroundExecutor() {
    }

    public static ScheduledExecutorService getExecutor() {
        ScheduledExecutorService result = executor;
        if (result == null) {
            synchronized (BackgroundExecutor.class) {
                // Read again under the lock, because another thread may have built and stored the
                // pool while this one waited for the monitor.
                result = executor;
                if (result == null) {
                    final AtomicInteger count = new AtomicInteger();
                    result = Executors.newScheduledThreadPool(THREADS, new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable runnable) {
                            Thread thread = new Thread(runnable, "BackgroundExecutor-" + count.incrementAndGet());
                            // Daemon threads do not keep the process's JVM running on their own,
                            // so idle pool threads never hold up its exit.
                            thread.setDaemon(true);
                            return thread;
                        }
                    });
                    executor = result;
                }
            }
        }
        return result;
    }

    public static ScheduledExecutorService get() {
        return getExecutor();
    }

    public static ScheduledExecutorService getInstance() {
        return getExecutor();
    }

    public static ScheduledExecutorService getScheduler() {
        return getExecutor();
    }
}
