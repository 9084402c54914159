// Stand-in for com.google.android.gms.nearby.Nearby (play-services-nearby, which no registry here serves): the entry
// point to the Nearby Messages API. There is no BLE scanner behind it: see messages.Messages.
package com.google.android.gms.nearby;

import com.google.android.gms.nearby.messages.Messages;

public final class Nearby {

    public static final Messages Messages = new Messages.Local();

    private Nearby() {
    }
}
