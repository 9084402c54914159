/*
 * A single image block built from one TeamMenus entry. The menu's name becomes the subtitle, a
 * child's image URL becomes the title, and a click on the container forwards that child's link and
 * tracking data to the action handler. Every child is visited in turn and each one overwrites the
 * title and the listener, so with three children the third is what shows and what a click opens.
 * Missing or empty children only log an error and leave the title and the click unset.
 */
package com.brivovex.mobile.android.ballpark.ui.team.modules;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivovex.mobile.android.ballpark.persistence.entity.venue.Child;
import com.brivovex.mobile.android.ballpark.persistence.entity.venue.TeamMenus;
import com.brivovex.mobile.android.ballpark.persistence.entity.venue.Tracking;

import app.databinding.ContentBinding;

import logging.Logger;

import module.ModuleActionHandler;

import java.util.List;

public class BigImageModule extends RelativeLayout {

    public TeamMenus menus;
    public ContentBinding binding;

    public BigImageModule(Context context) {
        super(context);
    }

    public BigImageModule(Context context, TeamMenus teamMenus, ModuleActionHandler actionHandler) {
        this(context, null, teamMenus, actionHandler);
    }

    public BigImageModule(Context context, AttributeSet attrs, TeamMenus teamMenus,
                          ModuleActionHandler actionHandler) {
        super(context, attrs);
        menus = teamMenus;
        binding = ContentBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setSubtitle(menus.getDisplayName());

        List<Child> children = menus.getChildren();
        if (children != null && children.size() >= 1) {
            // Each field is copied into a local first so the lambda captures the values of that
            // child.
            for (Child child : children) {
                binding.setTitle(child.getDisplayImageURL());
                Integer dataTier = child.getDataTier();
                String linkURL = child.getLinkURL();
                String displayName = child.getDisplayName();
                boolean launchExternal = child.getLaunchExternal();
                // trackingName repeats the display name.
                String trackingName = child.getDisplayName();
                boolean checkedInOnly = child.getCheckedInOnly();
                Tracking tracking = child.getTracking();

                binding.container.setOnClickListener((view) ->
                        trackClick(actionHandler, linkURL, displayName, launchExternal, dataTier, trackingName, checkedInOnly, tracking, view));
            }
        } else
            Logger.error("Bad BigImageModule data, missing or empty children array");
    }

    /**
     * Ignores the clicked view and passes the other values to onLinkClicked in the same order.
     */
    public static void trackClick(ModuleActionHandler actionHandler, String linkURL, String displayName, boolean launchExternal,
                                  Integer dataTier, String trackingName, boolean checkedInOnly, Tracking tracking, View view) {
        actionHandler.onLinkClicked(linkURL, displayName, launchExternal, dataTier, trackingName, checkedInOnly, tracking);
    }
}
