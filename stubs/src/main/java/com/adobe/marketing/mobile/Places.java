// Stand-in for com.adobe.marketing.mobile.Places (an Adobe Experience Platform Mobile SDK extension, not served by the
// registry): registering it does nothing here.
package com.adobe.marketing.mobile;

public final class Places {
    private Places() {
    }

    public static void registerExtension() throws InvalidInitException {
    }
}
