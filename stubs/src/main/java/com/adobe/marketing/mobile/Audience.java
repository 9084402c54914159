// Stand-in for com.adobe.marketing.mobile.Audience (an Adobe Experience Platform Mobile SDK extension, not served by the
// registry): registering it does nothing here.
package com.adobe.marketing.mobile;

public final class Audience {
    private Audience() {
    }

    public static void registerExtension() throws InvalidInitException {
    }
}
