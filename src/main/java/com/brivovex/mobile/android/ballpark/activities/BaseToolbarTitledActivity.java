/*
 * The toolbar title comes from the title extra. The toolbar becomes the support action bar with an
 * Up button only when the back extra is true, and Home then finishes the screen.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.di.injection.ActivityComponent;

/**
 * Base class for screens with a titled toolbar and an optional back button.
 * Creates its fragment inside settings_main_container.
 */
public abstract class BaseToolbarTitledActivity extends BaseBallparkActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void injectDependencies() {
        // Builds a new component on each call and injects this activity.
        ActivityComponent.builder().appComponent(BallparkApplication.getInstance()).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding must come before the toolbar is used, since it is what assigns the toolbar
        // field.
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        toolbar.setTitle(title);
        if (getIntent().getBooleanExtra("back", false)) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        // On recreation the fragment manager restores the existing fragment, so createFragment
        // runs only on the first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_main_container, createFragment(), "fragment")
                    .commit();
        }
    }

    public abstract Fragment createFragment();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Used to handle back button
        if(item.getItemId() == android.R.id.home) {
            // After finish the item still reaches the superclass, whose result is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
