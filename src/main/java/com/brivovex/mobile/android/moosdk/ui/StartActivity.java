package com.brivovex.mobile.android.moosdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.moosdk.R;

/**
 * This activity only exists as a way to start the SDK and stop the SDK. When it receives
 * a closing intent it finishes immediately without a transition.
 */
public class StartActivity extends Activity {

    /**
     * This parameter is used when finishing/closing the UI.
     */
    public static final String EXTRA_CLOSING_INTENT = "extras_closing_intent";

    /**
     * Bound as optional, so this stays null when the layout lacks the view; onCreate checks it
     * before use.
     */
    @BindView(R.id.moo_non_blocking_progress)
    ProgressBar nonBlockingProgressBar;

    /**
     * @param context used to create the returned intent
     * @return intent which can be used to launch StartActivity
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, StartActivity.class);
    }

    /**
     * @param context used to create the returned intent
     * @return intent which can be used to finish StartActivity. This starts the current activity
     *      but with parameters which allow it to finish itself immediately so that no UI is shown.
     */
    public static Intent getClosingIntent(Context context) {
        // processIntent finishes the activity whenever this extra is true. The plain launch intent
        // has no extra, which reads as false, so the activity stays open.
        return new Intent(context, StartActivity.class).putExtra(EXTRA_CLOSING_INTENT, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.moo_activity_start);

        ButterKnife.bind(this);

        if (nonBlockingProgressBar != null) {
            nonBlockingProgressBar.setVisibility(View.VISIBLE);
        }

        processIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to an existing instance is handled here directly, because
        // getIntent() still returns the intent the activity was created with.
        processIntent(intent);
    }

    /**
     * This method processes the intent.  A StartActivity closing (finishing) intent is sent directly
     * to this method.  The activity then finishes without a transition animation.
     */
    private void processIntent(Intent intent) {
        if (intent != null) {
            //  When this method is invoked via a closing  intent.  Immediately finish and do no other actions.
            if (intent.getBooleanExtra(EXTRA_CLOSING_INTENT, false)) {
                finish();
                // Must follow finish(). Zero for both animations closes the activity with no
                // visible transition.
                overridePendingTransition(0,0);
            }
        }
    }
}
