package secureentry;

/**
 * Stand-in for the secure-entry barcode SDK's clock (secureentry.EntryClock), which no registry
 * serves. Rotating barcodes are drawn against this clock; syncTime() aligns it with the device
 * clock (the real SDK syncs with its time server). Only the members the app calls.
 */
public class EntryClock {
    private static EntryClock instance;
    private volatile long offsetMillis;
    private volatile long lastSyncMillis;

    public static synchronized EntryClock getInstance() {
        if (instance == null) {
            instance = new EntryClock();
        }
        return instance;
    }

    /** Re-aligns the clock; the stand-in has no time server, so the offset is zero. */
    public void syncTime() {
        offsetMillis = 0L;
        lastSyncMillis = System.currentTimeMillis();
    }

    /** The clock's current time in epoch milliseconds. */
    public long now() {
        return System.currentTimeMillis() + offsetMillis;
    }

    public long getLastSyncMillis() {
        return lastSyncMillis;
    }
}
