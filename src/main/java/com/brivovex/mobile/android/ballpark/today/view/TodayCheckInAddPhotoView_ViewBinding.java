/*
 * Binding helper that assigns TodayCheckInAddPhotoView's six view fields from the inflated
 * hierarchy and clears them in unbind. Every lookup is required and typed, so a missing id or a
 * view of another class fails at binding time with the field's name in the message.
 */
package com.brivovex.mobile.android.ballpark.today.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.views.CustomTextView;

public class TodayCheckInAddPhotoView_ViewBinding implements Unbinder {
    private TodayCheckInAddPhotoView target;

    public TodayCheckInAddPhotoView_ViewBinding(TodayCheckInAddPhotoView target, View source) {
        this.target = target;

        target.checkInContainer = Utils.findRequiredViewAsType(source, R.id.checkInContainer, "field 'checkInContainer'", LinearLayout.class);
        target.checkInIcon = Utils.findRequiredViewAsType(source, R.id.checkInIcon, "field 'checkInIcon'", ImageView.class);
        target.checkInTextView = Utils.findRequiredViewAsType(source, R.id.checkInTextView, "field 'checkInTextView'", TextView.class);
        target.addPhotoContainer = Utils.findRequiredViewAsType(source, R.id.addPhotoContainer, "field 'addPhotoContainer'", LinearLayout.class);
        target.addPhotoIcon = Utils.findRequiredViewAsType(source, R.id.addPhotoIcon, "field 'addPhotoIcon'", ImageView.class);
        // The photo label is looked up as CustomTextView, so the layout must declare that class
        // for this id.
        target.addPhotoTextView = Utils.findRequiredViewAsType(source, R.id.addPhotoTextView, "field 'addPhotoTextView'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        TodayCheckInAddPhotoView target = this.target;
        // A second unbind throws, because the first one nulls target before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkInContainer = null;
        target.checkInIcon = null;
        target.checkInTextView = null;
        target.addPhotoContainer = null;
        target.addPhotoIcon = null;
        target.addPhotoTextView = null;
    }
}
