/*
 * Displays one image page from intent extras. onCreate inflates the layout and wires the back
 * button and optional title in initViews. Only when a non-empty "imageUrl" extra is present does
 * it put a DisplayImageFragment for that URL into the fragment container. createIntent writes the
 * same two extra keys that onCreate and initViews read, so the keys must be kept in step.
 */
package com.brivovex.mobile.android.ballpark.journal.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.BaseDeviceActivity;
import com.brivovex.mobile.android.ballpark.injection.component.ActivityComponent;
import com.brivovex.mobile.android.ballpark.journal.fragments.DisplayImageFragment;

public class DisplayImageActivity extends BaseDeviceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_image);

        initViews();

        // If the extra is missing, null or empty, no fragment is added and the container stays
        // empty.
        if (getIntent().hasExtra("imageUrl")) {
            String imageUrl = getIntent().getStringExtra("imageUrl");
            if (!TextUtils.isEmpty(imageUrl)) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment_container,
                        DisplayImageFragment.newInstance(imageUrl));
                ft.commit();
            }
        }
    }

    /**
     * Must run after setContentView, because both views are looked up in the inflated layout.
     */
    private void initViews(){

        ImageView backButton = (ImageView)findViewById(R.id.back_button);
        TextView pageTitle = (TextView)findViewById(R.id.title);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the on-screen back button through the same path as the system back key.
                onBackPressed();
            }
        });

        // Without this extra, the title keeps whatever text the layout gives it.
        if (getIntent().hasExtra("pageTitle")){
            pageTitle.setText(getIntent().getStringExtra("pageTitle"));
        }
    }

    /**
     * Both extras are always put, even when null, so hasExtra is true for each on intents built
     * here.
     */
    public static Intent createIntent(Context context, String imageUrl,
            String pageTitle) {
        Intent intent = new Intent(context, DisplayImageActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("pageTitle", pageTitle);
        return intent;
    }

    /**
     * Builds an activity component on the application instance and injects this activity's
     * dependencies.
     */
    @Override
    protected void injectDaggerComponent() {
        ActivityComponent.builder()
                .appComponent(BallparkApplication.getInstance())
                .build().inject(this);
    }
}
