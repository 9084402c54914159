// Stand-in for com.google.android.gms.nearby.messages.Strategy (play-services-nearby, which no registry here serves):
// how a subscription scans (BLE only, or the default mix).
package com.google.android.gms.nearby.messages;

public class Strategy {

    public static final Strategy DEFAULT = new Strategy("default");
    public static final Strategy BLE_ONLY = new Strategy("ble_only");

    private final String name;

    private Strategy(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
