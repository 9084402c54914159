/*
 * Banner that tells the user a ballpark is nearby and hides itself when its close button is
 * tapped. The constructor inflates the banner's layout into this view and wires the close button
 * to a slide-out animation. setBallpark fills in the message for a given ballpark and sets a fixed
 * light background.
 */
package com.brivovex.mobile.android.ballpark.journal.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;

/**
 * Banner showing a nearby-ballpark message, with a close button that slides it out.
 */
public class AlternateBallparkView extends FrameLayout {

    TextView messageText;

    View closeButton;

    public AlternateBallparkView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passing this view as the root attaches the inflated children straight to the
        // FrameLayout, so the findViewById calls below can resolve them.
        LayoutInflater.from(context).inflate(R.layout.view_alternate_ballpark, this);

        messageText = (TextView) findViewById(R.id.text);
        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation runs on the whole banner, not on the button, so the full banner
                // slides out.
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_from_top);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) { }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // A view animation does not move the view for good, so the banner is set
                        // to GONE when the slide ends; it then takes no layout space and does not
                        // jump back into place.
                        setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) { }
                });
                startAnimation(animation);
            }
        });
    }

    public void setBallpark(Ballpark ballpark) {
        // Each ":ballpark" in the localized text becomes the ballpark name; replaceAll is regex
        // based, so a "$" or "\" in the name has replacement meaning.
        messageText.setText(LocalizedStrings.get("ballparkNearbyMessage").replaceAll(":ballpark", ballpark.getName()));

        Color.parseColor(BallparkApplication.getInstance().getTeam(ballpark.getTeamId()).colorCode);
        // An alpha of 255 makes the color fully opaque, and the red, green and blue values are
        // fixed, so every ballpark gets the same background.
        int color = Color.argb(255, 239, 239, 230);
        setBackgroundDrawable(new ColorDrawable(color));
    }

}
