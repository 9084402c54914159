/*
 * Lists the time sync modes, each printing as its text; every mode except OFF allows purchase.
 */
package app.util;

public enum TimeSyncMode {
    OFF("Off"),
    Tlink("Tlink"),
    NTP("ntp")
    ;
    private final String text;

    TimeSyncMode(String s) {
        this.text = s;
    }

    public boolean purchaseAllowed() {
        return (this != OFF);
    }

    @Override
    public String toString() { return text; }
}
