/*
 * Connects a JournalAggregateHolder to its row: it assigns the three count text views and attaches
 * debouncing click listeners on the three section containers, which call the holder's click
 * methods. The containers are kept as fields so unbind can remove those listeners. unbind also
 * clears the holder's text fields and then the holder reference.
 */
package com.brivovex.mobile.android.ballpark.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class JournalAggregateHolder_ViewBinding implements Unbinder {

    private JournalAggregateHolder holder;

    /**
     * Kept only so unbind can detach its listener.
     */
    private View teamsContainer;

    private View ballparksContainer;

    private View photosContainer;

    /**
     * holder is final so the anonymous listeners can call it.
     */
    public JournalAggregateHolder_ViewBinding(final JournalAggregateHolder holder, View view) {
        this.holder = holder;

        holder.ballparks = Utils.findRequiredViewAsType(view, R.id.ballparks, "field 'ballparks'", TextView.class);
        holder.teams = Utils.findRequiredViewAsType(view, R.id.teams, "field 'teams'", TextView.class);
        holder.photos = Utils.findRequiredViewAsType(view, R.id.photos, "field 'photos'", TextView.class);

        teamsContainer = Utils.findRequiredView(view, R.id.teams_container, "method 'onClickTeams'");
        // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap reaches the
        // holder once.
        teamsContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                holder.onClickTeams();
            }
        });

        ballparksContainer = Utils.findRequiredView(view, R.id.ballparks_container, "method 'onClickBallparks'");
        ballparksContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                holder.onClickBallparks();
            }
        });

        photosContainer = Utils.findRequiredView(view, R.id.photos_container, "method 'onClickPhotos'");
        photosContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                holder.onClickPhotos();
            }
        });

    }

    @Override
    public void unbind() {
        // The holder reference is cleared last, after the listeners are detached; a later call
        // then throws.
        if (this.holder == null) throw new IllegalStateException("Bindings already cleared.");

        this.holder.ballparks = null;
        this.holder.teams = null;
        this.holder.photos = null;

        // Removing the listeners stops the container views from keeping the holder reachable
        // through the anonymous classes.
        this.teamsContainer.setOnClickListener(null);
        this.teamsContainer = null;

        this.ballparksContainer.setOnClickListener(null);
        this.ballparksContainer = null;

        this.photosContainer.setOnClickListener(null);
        this.photosContainer = null;

        this.holder = null;
    }
}
