/*
 * Shows a one-time battery promo dialog over a host fragment and records which promo message the
 * user has seen. A caller uses showPromo, which builds a fresh instance and shows it only if the
 * host is a MainActivity, the promo is enabled and the stored message id is lower than the current
 * one. Once shown, the dialog paints the team colour behind the image and loads a remote image
 * URL, falling back to a bundled image if the URL is empty or fails. The progress bar stays
 * visible until a load finishes. Resuming the dialog stores the current message id, and accepting
 * notifies the target fragment through BatteryPromoListener.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.MainActivity;
import com.brivovex.mobile.android.ballpark.util.AppVersionUtils;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

/**
 * Carries New Relic instrumentation, so onStart and onStop also report to ApplicationStateMonitor
 * and _nr_setTrace satisfies TraceFieldInterface.
 */
@Instrumented
public class BatteryInterstitialDialogFragment extends DialogFragment implements TraceFieldInterface {

    /**
     * These are bound by ButterKnife against the dialog's content in onCreateDialog, so they are
     * null before that call.
     */
    @BindView(R.id.image) ImageView image;
    @BindView(R.id.progress) ProgressBar progressBar;
    @BindView(R.id.button_accept) Button acceptButton;
    @BindView(R.id.batteryTitle) TextView titleTextView;
    @BindView(R.id.batteryDescription) TextView batteryDescription;

    /**
     * The target fragment passed to showPromo may implement this to hear when the user accepts;
     * other targets are simply skipped.
     */
    public interface BatteryPromoListener {
        void onBatteryPromoAccepted();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog builds its own content view rather than using onCreateView, so ButterKnife
        // binds against the Dialog and not a fragment view.
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.battery_interstitial);
        ButterKnife.bind(this, dialog);
        titleTextView.setText(LocalizedStrings.getString("battery_title_text"));
        batteryDescription.setText(LocalizedStrings.getString("battery_description_text"));
        acceptButton.setText(LocalizedStrings.getString("battery_accept_button_text"));
        return dialog;
    }

    @Override
    public void onStart() {
        // This is reported before super.onStart, mirroring onStop, which reports after
        // super.onStop.
        ApplicationStateMonitor.getInstance().activityStarted();
        super.onStart();
        // The image is loaded on every start, so the progress bar is shown again each time the
        // dialog comes back.
        loadImage();
    }

    @Override
    public void onResume() {
        super.onResume();
        //This should occur when the screen is rendered
        saveMessageId();
    }

    /**
     * The value is 0 when there are no arguments, and a missing key also yields 0, which is the
     * same value as Color.TRANSPARENT.
     */
    private int getTeamColor() {
        Bundle args = getArguments();
        return args != null ? args.getInt("team_color") : Color.TRANSPARENT;
    }

    private void loadImage() {
        int teamColor = getTeamColor();
        image.setBackgroundColor(teamColor);
        // The progress bar is only hidden by one of the image listeners, after a load succeeds or
        // the fallback load fails.
        showProgress();

        if (!loadCachedImageUrl()) {
            loadFallbackImage();
        }
    }

    /**
     * Returns true only when a non-empty URL was handed to Glide; a null or empty URL returns
     * false so loadImage uses the bundled image at once.
     */
    private boolean loadCachedImageUrl() {
        String imageUrl = AppVersionUtils.getBatteryImageUrl(getContext());
        boolean launchedLoad;
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide
                    .with(getContext())
                    .load(Uri.parse(imageUrl))
                    .centerCrop()
                    .listener(new FallbackImageListener())
                    .into(image);
            launchedLoad = true;
        } else {
            launchedLoad = false;
        }
        return launchedLoad;
    }

    /**
     * Uses ProgressHidingImageListener rather than FallbackImageListener, so a failure here ends
     * the chain instead of retrying the fallback again.
     */
    private void loadFallbackImage() {
            // Bundled fallback image, addressed by its resource id
            Glide
                    .with(getActivity())
                    .load(Uri.parse(
                            "android.resource://" +
                                    getActivity().getPackageName() + "/2131165184"))
                    .centerCrop()
                    .listener(new ProgressHidingImageListener())
                    .into(image);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.button_close)
    public void closeScreen() {
        dismiss();
    }

    /**
     * Saving the current id makes shouldShowPromo return false until the configured id increases.
     * For example, with id 3 stored, 3 < 3 fails and the promo stays hidden.
     */
    private void saveMessageId() {
        SharedPreferences prefs = getPreferences(getContext());
        int latestMessageId = getMessageId(getContext());
        prefs.edit().putInt("BATTERY_MESSAGE_ID", latestMessageId).apply();
    }

    @OnClick(R.id.button_accept)
    public void openBatteryScreen() {
        Fragment targetFragment = getTargetFragment();
        // The listener is called before dismiss. Both accept and close dismiss the dialog, but
        // only accept reaches the target.
        if (targetFragment instanceof BatteryPromoListener){
            BatteryPromoListener promoListener = (BatteryPromoListener)targetFragment;
            promoListener.onBatteryPromoAccepted();
        }
        dismiss();
    }

    /**
     * Both the stored message id and the check in shouldShowPromo use this one private preferences
     * file.
     */
    private static SharedPreferences getPreferences(Context context){
        return context.getSharedPreferences("BATTERY_ATL", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("WeakerAccess")
    boolean shouldShowPromo(Context context){
        // Any host other than MainActivity never shows the promo.
        if (context instanceof MainActivity){
            boolean enabled = isPromoEnabled(context);
            int messageId = getMessageId(context);
            SharedPreferences prefs = getPreferences(context);
            int currentMessageId = prefs.getInt("BATTERY_MESSAGE_ID", -1);
            // Example: with nothing stored, -1 < 2 shows promo message 2. After onResume stores 2,
            // the check 2 < 2 hides it.
            return enabled && currentMessageId < messageId;
        }
        return false;
    }

    /**
     * These two methods are package-private instance methods, so a subclass in this package can
     * replace the AppVersionUtils values.
     */
    int getMessageId(Context context){
        return AppVersionUtils.getBatteryMessageId(context);
    }
    boolean isPromoEnabled(Context context){
        return AppVersionUtils.isBatteryPromoEnabled(context);
    }

    /**
     * Returns whether the dialog was actually shown, so callers can tell when the promo conditions
     * were not met.
     */
    public static boolean showPromo(int teamColor, Fragment fragment){
        return new BatteryInterstitialDialogFragment().showForFragment(teamColor, fragment);
    }

    protected boolean showForFragment(int teamColor, Fragment fragment){
        if (shouldShowPromo(fragment.getContext())) {
            Bundle args = new Bundle();
            args.putInt("team_color", teamColor);
            setArguments(args);
            // The target fragment is what openBatteryScreen later checks for BatteryPromoListener;
            // request code 0 is not read anywhere in this class.
            setTargetFragment(fragment, 0);
            // Showing uses the host fragment's own FragmentManager under the tag BATTERY_PROMO.
            show(fragment.getFragmentManager(), "BATTERY_PROMO");
            return true;
        }
        return false;
    }

    /**
     * Used only for the remote URL. On failure it starts the bundled-image load and leaves the
     * progress bar visible for that second load.
     */
    private class FallbackImageListener extends ProgressHidingImageListener {

        /**
         * This overrides the typed overload in ProgressHidingImageListener, which the
         * GlideException callback dispatches to, so failure here swaps in the fallback instead of
         * hiding progress.
         */
        public boolean onLoadFailed(@Nullable Exception e, Uri fallbackUrl, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
            loadFallbackImage();
            return false;
        }
    }

    /**
     * Adapts Glide's RequestListener callbacks to typed overloads that subclasses can override.
     * Every path returns false, so Glide still updates the ImageView itself.
     */
    private class ProgressHidingImageListener implements com.bumptech.glide.request.RequestListener<Drawable> {
        public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
            // The model is cast to Uri because both load paths pass a Uri to Glide.
            return onLoadFailed((Exception) e, (Uri) model, target, isFirstResource);
        }

        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // The DataSource is reduced to a single flag that is true only for MEMORY_CACHE.
            return onResourceLoaded(resource, (Uri) model, target, dataSource == DataSource.MEMORY_CACHE, isFirstResource);
        }


        public boolean onLoadFailed(@Nullable Exception e, Uri fallbackUrl, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
            hideProgress();
            return false;
        }

        public boolean onResourceLoaded(Drawable resource, Uri fallbackUrl, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            hideProgress();
            return false;
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // This is reported after super.onStop, the reverse of onStart's order.
        ApplicationStateMonitor.getInstance().activityStopped();
    }

    @Override
    public void _nr_setTrace(Trace trace) {
    }
}
