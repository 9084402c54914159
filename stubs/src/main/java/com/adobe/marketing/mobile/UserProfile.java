// Stand-in for com.adobe.marketing.mobile.UserProfile (an Adobe Experience Platform Mobile SDK extension, not served by the
// registry): registering it does nothing here.
package com.adobe.marketing.mobile;

public final class UserProfile {
    private UserProfile() {
    }

    public static void registerExtension() throws InvalidInitException {
    }
}
