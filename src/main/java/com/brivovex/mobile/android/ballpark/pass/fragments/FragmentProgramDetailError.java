/*
 * Shows a program error screen with a title and description. It also adds a menu whose close item
 * finishes the hosting activity. newInstance stores the two strings in the arguments; onCreateView
 * looks up the two text views, and onActivityCreated, which runs after it, copies the strings into
 * them.
 */
package com.brivovex.mobile.android.ballpark.pass.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.components.FragmentComponent;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;

public class FragmentProgramDetailError extends BallparkFragment
{
    private TextView headerView;
    private TextView descriptionView;

    public static FragmentProgramDetailError newInstance(String title, String message)
    {
        FragmentProgramDetailError fragment = new FragmentProgramDetailError();

        // The keys used here must match the ones read in onActivityCreated.
        Bundle args = new Bundle();
        args.putString("error_title", title);
        args.putString("error_description", message);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_program_detail_error, container, false);

        headerView = (TextView) view.findViewById(R.id.error_header);
        descriptionView = (TextView) view.findViewById(R.id.error_description);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Expects the arguments set by newInstance; getArguments returns null if the fragment was
        // created any other way.
        Bundle args = getArguments();
        String title = args.getString("error_title");
        String description = args.getString("error_description");

        // A null title or description leaves the layout's default text in place.
        if (title != null) {
            headerView.setText(title);
        }

        if (description != null) {
            descriptionView.setText(description);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_program_error, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Starts as true so the close item reports itself handled; any other item takes the
        // superclass's answer.
        boolean handled = true;

        switch (item.getItemId())
        {
            case R.id.menuitem_close:
                Activity activity = getActivity();
                // The activity is null once the fragment is detached, and then closing does
                // nothing.
                if (activity != null) {
                    activity.finish();
                }
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    protected void injectDaggerComponent() {
        FragmentComponent.builder().appComponent(BallparkApplication.getInstance()).build().inject(this);
    }
}
