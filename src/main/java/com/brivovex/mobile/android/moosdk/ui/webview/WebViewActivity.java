/*
 * Opens a screen that shows a web page with an optional title, and builds the Intent that starts
 * it. The URL and title travel as Intent extras that the web fragment reads under the two keys
 * below.
 */
package com.brivovex.mobile.android.moosdk.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivovex.mobile.android.moosdk.ui.base.activitiy.BaseActivity;

public class WebViewActivity extends BaseActivity {
    public static final String EXTRA_URL_STRING = "MOO_EXTRA_URL";
    public static final String EXTRA_TITLE_STRING = "MOO_EXTRA_TITLE";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the existing fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null){
            addFragmentWithTag("WEBVIEW_FRAGMENT_TAG", getIntent().getExtras());
        }
    }

    public static Intent getLaunchIntent(Context context, String urlToLoad, String titleString) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL_STRING, urlToLoad);
        intent.putExtra(EXTRA_TITLE_STRING, titleString);
        return intent;
    }
}
