/*
 * Drives the header row of a ballpark guide: the ballpark photo, its name, two sponsor images, and
 * a strip of check-in, schedule, upgrades and photos buttons. bind draws the ballpark first. It
 * then either hides the whole button strip or sets each button from the bound model's ballpark and
 * scheduled event. Button taps go to a HeaderActionListener, and the check-in tap also carries the
 * checkInAvailable flag worked out by the last bind. Sponsor images load asynchronously. When a
 * valid link comes with an image, tapping it starts an ACTION_VIEW intent for that link.
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.content.BallparkGuideModel;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.DateUtils;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.lib.calvetra_services.data.ResponseCallback;

import java.util.Map;

import timber.log.Timber;

public class BallparkGuideHeaderViewHolder extends BallparkGuideBaseViewHolder<BallparkGuideModel> {

    private final TeamModelHelper teamModelHelper;
    private final HeaderActionListener listener;
    /**
     * Kept so that bindBallpark can test the row's visibility before loading images.
     */
    private View rootView;

    @BindView(R.id.ballpark_image)
    ImageView ballparkImage;

    @BindView(R.id.ballpark_sponsor_one_image)
    ImageView sponsorOneImage;

    @BindView(R.id.ballpark_sponsor_two_image)
    ImageView sponsorTwoImage;

    @BindView(R.id.ballpark_name)
    TextView ballparkName;

    @BindView(R.id.actionButtonContainer)
    LinearLayout actionButtonContainer;

    @BindView(R.id.checkInButton)
    ImageButton checkInButton;

    @BindView(R.id.checkInLabel)
    TextView checkInText;

    @BindView(R.id.upgradesSection)
    View upgradesSection;

    @BindView(R.id.scheduleButton)
    ImageButton scheduleButton;

    @BindView(R.id.scheduleLabel)
    TextView scheduleText;

    /**
     * A Handler made with no arguments uses the looper of the thread that constructs the holder.
     * It is passed to ImageLoader with each image request.
     */
    private Handler handler = new Handler();

    /**
     * Written by bind and read by onCheckInClick. It stays false until a bind that has a scheduled
     * event.
     */
    private boolean checkInAvailable;
    /**
     * Fixed at construction. When it is true, bind hides the button strip and never updates the
     * individual buttons.
     */
    private boolean hideActions;

    public BallparkGuideHeaderViewHolder(View itemView, HeaderActionListener listener,
                                         TeamModelHelper teamModelHelper, boolean hideActions) {
        super(itemView);
        this.listener = listener;
        this.teamModelHelper = teamModelHelper;
        this.rootView = itemView;
        this.hideActions = hideActions;
        // Binding also attaches the @OnClick methods below to their buttons.
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.scheduleButton)
    public void onScheduleClick() {
        if (listener != null) {
            listener.onScheduleClicked();
        }
    }

    @OnClick(R.id.checkInButton)
    public void onCheckInClick(View v) {
        // The availability flag goes to the listener because bind leaves this button enabled when
        // check-in is unavailable. The button is disabled only once the user is checked in, so the
        // listener decides what an unavailable tap does.
        if (listener != null) {
            listener.onCheckInClicked(checkInAvailable, getData().ballpark, getData().ticketScheduleEvent);
        }
    }

    @OnClick(R.id.upgradesButton)
    public void onUpgradesClick(View v) {
        if (listener != null) {
            listener.onUpgradesClicked(getData().ballpark, getData().ticketScheduleEvent);
        }
    }

    @OnClick(R.id.photosButton)
    public void onPhotosClick(View v) {
        if (listener != null) {
            listener.onPhotosClicked(getData().ballpark);
        }
    }

    @Override
    public void bind() {
        // The ballpark is drawn whether or not the action strip is shown.
        bindBallpark(getData().ballpark);

        if (hideActions) {
            actionButtonContainer.setVisibility(View.GONE);
        } else {
            actionButtonContainer.setVisibility(View.VISIBLE);

            // TextUtils.isEmpty treats null and "" alike, so the upgrades section appears only for
            // a ballpark with a non-empty upgrade URL.
            if (TextUtils.isEmpty(getData().ballpark.getUpgradeUrl())) {
                upgradesSection.setVisibility(View.GONE);
            } else {
                upgradesSection.setVisibility(View.VISIBLE);
            }

            boolean checkedIn;

            // Without a scheduled event check-in is unavailable and the user counts as not
            // checked in.
            if (getData().ticketScheduleEvent != null) {
                checkInAvailable = DateUtils.isCheckInAvailable(getData().ticketScheduleEvent);
                checkedIn = BallparkLookup.getInstance().isCheckedIn(getData().ticketScheduleEvent.getScheduleId());
            } else {
                checkInAvailable = false;
                checkedIn = false;
            }

            // Two blocks set the check-in button in turn. This first one picks the label colour
            // and, when check-in is unavailable, the inactive icon. The second sets the text, the
            // icon and the enabled state from the checked-in status, and because it runs last its
            // icon wins. For example, a user who is already checked in always gets the "checked
            // in" label, the inactive icon and a disabled button, whatever the availability.
            if (!checkInAvailable) {
                checkInButton.setEnabled(true);
                checkInButton.setImageDrawable(ContextCompat.getDrawable(checkInButton.getContext(),
                        R.drawable.ic_action_toolbar_checkin_inactive_40dp));
                checkInText.setTextColor(ContextCompat.getColor(checkInText.getContext(), R.color.bp_grey_9));
            } else {
                checkInButton.setEnabled(true);
                checkInText.setTextColor(ContextCompat.getColor(checkInText.getContext(), R.color.bp_grey_6));
            }

            if (checkedIn) {
                checkInText.setText(R.string.label_ballpark_guide_checked_in);
                checkInButton.setEnabled(false);
                checkInButton.setImageDrawable(ContextCompat.getDrawable(checkInButton.getContext(),
                        R.drawable.ic_action_toolbar_checkin_inactive_40dp));
            } else {
                checkInText.setText(R.string.label_ballpark_guide_check_in);
                checkInButton.setImageDrawable(ContextCompat.getDrawable(checkInButton.getContext(),
                        R.drawable.ic_action_toolbar_checkin_40dp));
            }

            // The schedule button and its label are enabled or disabled together, from the
            // ballpark's events flag.
            boolean isScheduledAvailable = getData().ballpark.isEventsAvailable();
            scheduleButton.setEnabled(isScheduledAvailable);
            scheduleText.setEnabled(isScheduledAvailable);
        }
    }

    /**
     * Does nothing while the row is not VISIBLE, so a hidden header keeps its earlier images and
     * text. A null ballpark clears the sponsor images and the name but leaves ballparkImage as it
     * was.
     */
    private void bindBallpark(Ballpark ballpark) {
        if (rootView.getVisibility() == View.VISIBLE) {
            if (ballpark != null) {
                ImageLoader.loadImage(ballparkImage, ballpark.getThumbnailUrl(), handler, R.drawable.splash_cropped);
                String sponsorOneImageUrl = ballpark.getSponsorshipImage();
                String sponsorTwoImageUrl = ballpark.getSponsorshipImage2();
                String sponsorOneURL = ballpark.getSponsorshipImageURL();
                String sponsorTwoURL = ballpark.getSponsorshipImage2URL();
                loadSponsorImage(sponsorOneImageUrl, sponsorOneURL, sponsorOneImage);
                loadSponsorImage(sponsorTwoImageUrl, sponsorTwoURL, sponsorTwoImage);
                ballparkName.setText(ballpark.getName());
            } else {
                resetSponsorImage(sponsorOneImage);
                resetSponsorImage(sponsorTwoImage);
                ballparkName.setText(null);
            }
        }
    }

    /**
     * An empty or null image URL resets the view at once. Otherwise the image loads
     * asynchronously: a failure logs the URL and resets the view, and a success shows the bitmap
     * with a fade-in animation.
     */
    private void loadSponsorImage(final String imageUrl, final String clickUrl, final ImageView imageView) {
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadImageWithCallback(imageView, imageUrl, handler,
                    new ResponseCallback() {
                        @Override
                        public void onFailure(Exception e, Map<?, ?> stringMap) {
                            Timber.e("exception loading sponsorshipImage: " + imageUrl, e);
                            resetSponsorImage(imageView);
                        }

                        @Override
                        public void onSuccess(Object o, Map<?, ?> stringMap) {
                            if (imageView != null) {
                                imageView.setImageBitmap((Bitmap) o);
                                imageView.startAnimation(
                                        AnimationUtils.loadAnimation(imageView.getContext(), R.anim.fade_in));
                                // The view becomes clickable only when URLUtil accepts clickUrl as
                                // a valid URL. Otherwise any earlier click handler is removed, so
                                // a view reused after another ballpark does not keep that
                                // ballpark's link.
                                if (URLUtil.isValidUrl(clickUrl)) {
                                    imageView.setClickable(true);
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            final Intent intent = new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse(clickUrl));
                                            imageView.getContext().startActivity(intent);
                                        }
                                    });
                                } else {
                                    clearImageClick(imageView);
                                }
                            }
                        }
                    }
            );
        } else {
            resetSponsorImage(imageView);
        }
    }

    /**
     * Blanks the image and removes its click handling. A null view is ignored.
     */
    private void resetSponsorImage(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageBitmap(null);
            clearImageClick(imageView);
        }
    }

    /**
     * Both calls are needed. Setting a click listener makes a view clickable, but passing null as
     * the listener does not turn clickable off again.
     */
    private void clearImageClick(ImageView imageView) {
        if (imageView != null) {
            imageView.setOnClickListener(null);
            imageView.setClickable(false);
        }
    }

    /**
     * Receives the header's button taps. Each method gets the ballpark and event from the data
     * bound at the time of the tap.
     */
    public interface HeaderActionListener {
        void onScheduleClicked();

        void onPhotosClicked(Ballpark ballpark);

        void onUpgradesClicked(Ballpark ballpark, TicketScheduleEvent ticketScheduleEvent);

        void onCheckInClicked(boolean checkInAvailable, Ballpark ballpark, TicketScheduleEvent ticketScheduleEvent);
    }
}
