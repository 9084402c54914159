package com.brivovex.mobile.android.bambeaconlib.scan;

import com.brivovex.mobile.android.bambeaconlib.beacon.model.BaseBeacon;
import com.google.android.gms.nearby.messages.Message;
import com.google.android.gms.nearby.messages.MessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * The listener of the active scan: keeps the Eddystone-UID beacons in range (found and not lost since) as
 * BaseBeacons, and the scan's state: subscribed once Nearby accepted the subscription, killed when the scan was
 * stopped on purpose (the kill intent) rather than by its timer.
 */
public class MessageScanner extends MessageListener {

    static final String EDDYSTONE_UID_TYPE = "eddystone_uid";

    private final Set<BaseBeacon> beacons = new LinkedHashSet<>();
    private boolean subscribed;
    private boolean killed;

    @Override
    public void onFound(Message message) {
        BaseBeacon beacon = toBeacon(message);
        if (beacon != null) {
            synchronized (beacons) {
                beacons.add(beacon);
            }
            Timber.i("Beacon found: %s", beacon.getInstanceId());
        }
    }

    @Override
    public void onLost(Message message) {
        BaseBeacon beacon = toBeacon(message);
        if (beacon != null) {
            synchronized (beacons) {
                beacons.remove(beacon);
            }
            Timber.i("Beacon lost: %s", beacon.getInstanceId());
        }
    }

    /** The beacons now in range, in the order they were found. */
    public List<BaseBeacon> getBeacons() {
        synchronized (beacons) {
            return Collections.unmodifiableList(new ArrayList<>(beacons));
        }
    }

    public void onSubscribed() {
        subscribed = true;
        killed = false;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    /** The scan stopped: killed is true when it was stopped on purpose, false when its time ran out. */
    public void setKilled(boolean killed) {
        this.killed = killed;
        subscribed = false;
    }

    public boolean isKilled() {
        return killed;
    }

    /** An Eddystone-UID message's 16 bytes: the 10-byte namespace, then the 6-byte instance id. */
    static BaseBeacon toBeacon(Message message) {
        byte[] content = message.getContent();
        if (!EDDYSTONE_UID_TYPE.equals(message.getType()) || content == null || content.length < 16) {
            return null;
        }
        return new BaseBeacon.Builder()
                .namespace(hex(content, 0, 10))
                .instanceId(hex(content, 10, 16))
                .build();
    }

    private static String hex(byte[] bytes, int from, int to) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < to; i++) {
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }
}
