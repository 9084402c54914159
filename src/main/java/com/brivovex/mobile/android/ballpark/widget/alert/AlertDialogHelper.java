/*
 * Shows a short text banner at the top of a view group and removes it after three seconds or on a
 * tap. The static make, create and makeText factories only build an instance. show adds its
 * TextView to the target and records the instance in a shared list. dismiss, whether run by the
 * delayed runnable, a tap or the static dismissAll and dismissCurrent calls, detaches the view and
 * drops the instance from that list. The timer is posted on a main-looper handler, and only the
 * list is guarded by a lock.
 */
package com.brivovex.mobile.android.ballpark.widget.alert;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The older screens' message banner: a line of text across the top of a view group (the activity's content
 * unless another is given), coloured by its style (AlertStrings). It hides itself after a few seconds or when
 * tapped; the static calls show one at once or take down those showing.
 */
public final class AlertDialogHelper {

    /** How long a banner stays up. */
    private static final long DURATION_MS = 3000L;

    /**
     * Banners now shown, oldest first, guarded by synchronizing on the list itself; dismissCurrent
     * treats the last entry as the newest.
     */
    private static final List<AlertDialogHelper> showing = new ArrayList<>();
    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Has no activity and no parent, so target() returns null and its show() does nothing.
     */
    private static final AlertDialogHelper INSTANCE = new AlertDialogHelper(null, null, AlertStrings.DEFAULT, null);

    private final Activity activity;
    private final String message;
    private final AlertStrings style;
    private final ViewGroup parent;
    private TextView banner;
    /**
     * One runnable per instance, so removeCallbacks in dismiss cancels only this banner's timer
     * and leaves the timers of other banners running.
     */
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private AlertDialogHelper(Activity activity, String message, AlertStrings style, ViewGroup parent) {
        this.activity = activity;
        this.message = message;
        // A null style falls back to DEFAULT, so show can read colours without a null check.
        this.style = style == null ? AlertStrings.DEFAULT : style;
        this.parent = parent;
    }

    public static AlertDialogHelper getInstance() {
        return INSTANCE;
    }

    /** A banner with the message in the style, over the view group (or, when it is null, the activity's content). */
    public static AlertDialogHelper make(Activity activity, String message, AlertStrings style, ViewGroup parent) {
        return new AlertDialogHelper(activity, message, style, parent);
    }

    public static AlertDialogHelper make(Activity activity, String message, AlertStrings style) {
        return make(activity, message, style, null);
    }

    public static AlertDialogHelper create(Activity activity, String message, AlertStrings style, ViewGroup parent) {
        return make(activity, message, style, parent);
    }

    public static AlertDialogHelper create(Activity activity, String message, AlertStrings style) {
        return make(activity, message, style, null);
    }

    public static AlertDialogHelper makeText(Activity activity, String message, AlertStrings style) {
        return make(activity, message, style, null);
    }

    /** Shows a banner with the message at once. */
    public static AlertDialogHelper show(Activity activity, String message, AlertStrings style) {
        AlertDialogHelper helper = make(activity, message, style);
        helper.show();
        return helper;
    }

    public static AlertDialogHelper showMessage(Activity activity, String message, AlertStrings style) {
        return show(activity, message, style);
    }

    public static AlertDialogHelper showError(Activity activity, String message, AlertStrings style) {
        return show(activity, message, style);
    }

    /** Takes down every banner showing. */
    public static void dismissAll() {
        List<AlertDialogHelper> all;
        synchronized (showing) {
            // Copied under the lock and dismissed outside it, because each dismiss locks the list
            // again and removes itself; iterating the live list while it shrinks would throw
            // ConcurrentModificationException.
            all = new ArrayList<>(showing);
        }
        for (AlertDialogHelper helper : all) {
            helper.dismiss();
        }
    }

    public static void cancelAll() {
        dismissAll();
    }

    public static void reset() {
        dismissAll();
    }

    /** Takes down the banner shown last. */
    public static void dismissCurrent() {
        AlertDialogHelper last = null;
        synchronized (showing) {
            if (!showing.isEmpty()) {
                last = showing.get(showing.size() - 1);
            }
        }
        if (last != null) {
            last.dismiss();
        }
    }

    /**
     * An explicit parent wins; otherwise the activity's content view is used if it is a ViewGroup,
     * and null means there is nowhere to show.
     */
    private ViewGroup target() {
        if (parent != null) {
            return parent;
        }
        if (activity == null) {
            return null;
        }
        View content = activity.findViewById(android.R.id.content);
        return content instanceof ViewGroup ? (ViewGroup) content : null;
    }

    public void show() {
        final ViewGroup target = target();
        // A second show on the same instance stops here because banner is still set; a finishing
        // activity gets no banner either.
        if (target == null || banner != null || (activity != null && activity.isFinishing())) {
            return;
        }
        banner = new TextView(target.getContext());
        banner.setText(message);
        banner.setTextColor(style.getTextColor());
        banner.setBackgroundColor(style.getBackgroundColor());
        banner.setGravity(Gravity.CENTER);
        // 12dp converted to pixels for the screen's density, e.g. 24px at density 2.0, and applied
        // to all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                target.getResources().getDisplayMetrics());
        banner.setPadding(padding, padding, padding, padding);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ViewGroup.LayoutParams params;
        // Only FrameLayout params carry gravity, so there the banner is pinned to the top; other
        // groups place it by their own layout rules.
        if (target instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        target.addView(banner, params);
        synchronized (showing) {
            showing.add(this);
        }
        // Posted after the view is attached and listed, so when it fires, dismiss finds both the
        // view and the list entry.
        handler.postDelayed(hide, DURATION_MS);
    }

    public void dismiss() {
        // Cancelling first keeps a pending hide from running after a manual dismiss; repeated
        // calls are harmless, since each later step tolerates an absent view or entry.
        handler.removeCallbacks(hide);
        if (banner != null) {
            // The parent is read from the view rather than from target(); a null parent means the
            // view is already detached.
            ViewGroup from = (ViewGroup) banner.getParent();
            if (from != null) {
                from.removeView(banner);
            }
            banner = null;
        }
        synchronized (showing) {
            showing.remove(this);
        }
    }

    public boolean isShowing() {
        return banner != null;
    }
}
