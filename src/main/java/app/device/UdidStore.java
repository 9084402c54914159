package app.device;

/**
 * Holds the device's generated id (UDID) in memory once UserPreferences has made or read it, so
 * code without a Context can reach it.
 */
public final class UdidStore {

    private static final UdidStore INSTANCE = new UdidStore();

    private volatile String udid;

    private UdidStore() {
    }

    public static UdidStore getInstance() {
        return INSTANCE;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getUdid() {
        return udid;
    }
}
