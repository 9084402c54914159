// Stand-in for com.adobe.marketing.mobile.FullscreenMessageActivity (Adobe Mobile SDK core, not served): the
// activity that shows the SDK's full-screen in-app messages.
package com.adobe.marketing.mobile;

import android.app.Activity;

public class FullscreenMessageActivity extends Activity {
}
