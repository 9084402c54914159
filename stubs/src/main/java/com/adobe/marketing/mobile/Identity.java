// Stand-in for com.adobe.marketing.mobile.Identity (Adobe Mobile SDK identity extension, not served): registering and
// syncing identifiers do nothing here (no Adobe service).
package com.adobe.marketing.mobile;

public final class Identity {
    private Identity() {
    }

    public static void registerExtension() throws InvalidInitException {
    }

    public static void syncIdentifier(String identifierType, String identifier, VisitorID.AuthenticationState authenticationState) {
    }
}
