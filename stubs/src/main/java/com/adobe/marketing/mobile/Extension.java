// Stand-in for com.adobe.marketing.mobile.Extension (Adobe Mobile SDK core, not served): the base of an extension
// that MobileCore.registerExtension builds with its ExtensionApi.
package com.adobe.marketing.mobile;

public abstract class Extension {
    private final ExtensionApi api;

    protected Extension(ExtensionApi api) {
        this.api = api;
    }

    protected abstract String getName();

    protected String getVersion() {
        return null;
    }

    protected void onUnregistered() {
    }

    public final ExtensionApi getApi() {
        return api;
    }
}
