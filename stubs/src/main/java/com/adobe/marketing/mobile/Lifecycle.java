// Stand-in for com.adobe.marketing.mobile.Lifecycle (an Adobe Experience Platform Mobile SDK extension, not served by the
// registry): registering it does nothing here.
package com.adobe.marketing.mobile;

public final class Lifecycle {
    private Lifecycle() {
    }

    public static void registerExtension() throws InvalidInitException {
    }
}
