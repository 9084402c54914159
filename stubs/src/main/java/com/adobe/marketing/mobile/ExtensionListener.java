// Stand-in for com.adobe.marketing.mobile.ExtensionListener (Adobe Mobile SDK core, not served): hears the events of
// one type and source that its extension registered it for.
package com.adobe.marketing.mobile;

public abstract class ExtensionListener {
    private final ExtensionApi extensionApi;
    private final String type;
    private final String source;

    protected ExtensionListener(ExtensionApi extensionApi, String type, String source) {
        this.extensionApi = extensionApi;
        this.type = type;
        this.source = source;
    }

    public abstract void hear(Event event);

    public void onUnregistered() {
    }

    protected ExtensionApi getParentExtensionApi() {
        return extensionApi;
    }

    String getType() {
        return type;
    }

    String getSource() {
        return source;
    }
}
