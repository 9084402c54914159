/*
 * Row section with a check-in control and an add-photo control for one event. bind tints the icons
 * with the team color and resets the check-in control to its clickable default with the check-in
 * label. It switches that control to the checked-in state when the data says so and routes both
 * controls' clicks to the row callback. Resetting first matters when the same view is bound again
 * for different data.
 */
package com.brivovex.mobile.android.ballpark.today.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.today.data.TodayViewEventData;
import com.brivovex.mobile.android.ballpark.views.CustomTextView;

class TodayCheckInAddPhotoView extends LinearLayout {
    @BindView(R.id.checkInContainer)
    LinearLayout checkInContainer;
    @BindView(R.id.checkInIcon)
    ImageView checkInIcon;
    @BindView(R.id.checkInTextView)
    TextView checkInTextView;
    @BindView(R.id.addPhotoContainer)
    LinearLayout addPhotoContainer;
    @BindView(R.id.addPhotoIcon)
    ImageView addPhotoIcon;
    @BindView(R.id.addPhotoTextView)
    CustomTextView addPhotoTextView;

    /**
     * Kept for loading strings and drawables in bind and updateCheckInIcon.
     */
    private Context context;

    public TodayCheckInAddPhotoView(Context context) {
        this(context, null);
    }

    public TodayCheckInAddPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_today_checkin_addphoto, this);
        ButterKnife.bind(this);
        this.context = context;
    }

    public void bind(TodayViewEventData data) {

        final int colorCode = Color.parseColor(data.getTeamModel().colorCode);

        // The enabled flag only changes the icon; the click listener below is attached either way.
        updateCheckInIcon(data.isCheckInEnabled(),colorCode);

        checkInContainer.setClickable(true);
        checkInTextView.setText(context.getString(R.string.check_in));
        checkInContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                data.getTodayItemCallback().onCheckInClicked(data.getBallpark(), data.getEvent());
            }
        });

        // Runs after the reset above, so it overrides the clickable flag and label set there.
        if (data.isCheckedIn()) {
            showCheckedIn();
        }

        Drawable addPhotoIconDrawable = context.getResources().getDrawable(R.drawable.vd_icons_today_addphoto);
        // MULTIPLY multiplies the icon's pixels by the team color, so white areas take the color
        // and transparent areas stay transparent.
        PorterDuffColorFilter addPhotoColorFilter = new PorterDuffColorFilter(colorCode, PorterDuff.Mode.MULTIPLY);
        addPhotoIconDrawable.setColorFilter(addPhotoColorFilter);
        addPhotoIcon.setImageDrawable(addPhotoIconDrawable);

        addPhotoContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                data.getTodayItemCallback().onPhotosClicked(data.getBallpark(), data.getEvent());
            }
        });
    }

    /**
     * Makes the control unclickable and shows the checked-in label; bind calls it after its own
     * reset.
     */
    public void showCheckedIn() {
        checkInContainer.setClickable(false);
        checkInTextView.setText(R.string.checked_in);
    }

    /**
     * When enabled, the check-in icon is tinted with the team color in the same way as the photo
     * icon; when disabled, a separate disabled drawable is shown with no tint.
     */
    public void updateCheckInIcon(boolean isCheckInEnabled, int colorCode){

        if(isCheckInEnabled){
            Drawable addCheckInDrawable = context.getResources().getDrawable(R.drawable.vd_icons_today_checkin);
            PorterDuffColorFilter addPhotoColorFilter = new PorterDuffColorFilter(colorCode, PorterDuff.Mode.MULTIPLY);
            addCheckInDrawable.setColorFilter(addPhotoColorFilter);
            checkInIcon.setImageDrawable(addCheckInDrawable);
        }else{
            Drawable disabledCheckInDrawable = context.getResources().getDrawable(R.drawable.check_in_disabled);
            checkInIcon.setImageDrawable(disabledCheckInDrawable);
        }
    }
}
