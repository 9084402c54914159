/*
 * Inspects an Android view hierarchy and turns each view into a map of its visual properties. A
 * caller flattens the tree from a root or content view with flattenViews, then describeViews drops
 * views that shouldSkipView rejects and, for each remaining view, combines describeView's
 * properties with its id, a selector path and its class name. React Native classes are referenced
 * only after isReactNativeAvailable confirms they can be loaded by name. attachScrollListeners
 * ties scroll gestures on the same views back to the manager so a refresh is scheduled when a
 * scroll gesture ends.
 */
package com.adobe.target.mobile;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.react.views.text.ReactTextView;
import com.facebook.react.views.view.ReactViewBackgroundDrawable;
import com.facebook.react.views.view.ReactViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.target.HtmlTextHelper;
import app.target.Logger;
import app.target.ViewPathHelper;

public class ViewInspector {

    /**
     * isReactNativeAvailable requires every one of these names to load; the React instanceof
     * checks below run only when it returns true.
     */
    public static final String[] REACT_CLASS_NAMES = new String[] {
            "com.facebook.react.views.text.ReactTextView",
            "com.facebook.react.views.view.ReactViewBackgroundDrawable",
            "com.facebook.react.views.view.ReactViewGroup"
    };

    public static View getRootView(Activity activity) {
        if (activity == null) {
            return null;
        }
        // Walks from the activity's decor view to its root; no dialog window is considered here,
        // unlike getContentView.
        return activity.getWindow().getDecorView().getRootView();
    }

    public static DialogFragment findDialogFragment(FragmentActivity a) {
        // Returns the first DialogFragment in the support manager's fragment list, or null; only
        // fragments added directly to that manager are checked.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /**
     * describeView stores this result under the HTML content key.
     */
    public static String getHtml(TextView v) {
        return HtmlTextHelper.getViewText(v);
    }

    public static List<View> flattenViews(View rootView) {
        // Breadth-first: for a root R with children A and B, where A holds C, the result is [R, A,
        // B, C]. Every view is kept, including ones describeViews later skips.
        List<View> output = new ArrayList<>();
        List<View> queue = new ArrayList();
        queue.add(rootView);
        while (!queue.isEmpty()) {
            View child = queue.remove(0);
            output.add(child);
            if (child instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) child;
                int childCount = vg.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    queue.add(vg.getChildAt(i));
                }
            }
        }
        return output;
    }

    public static List<Map<String, Object>> describeViews(List<View> views, String targetPlatform) {
        List<Map<String, Object>> out = new ArrayList<>();
        // Each output map carries four entries; skipped views produce no entry, so the result can
        // be shorter than the input list.
        for (View view : views) {
            if (shouldSkipView(view)) {
                continue;
            }
            Map<String, Object> viewChildProperties = new HashMap<>();
            Map<String, Object> viewProperties = describeView(view);
            viewChildProperties.put(TargetEnums.ViewProperty.PROPERTIES.getValue(), viewProperties);
            viewChildProperties.put(TargetEnums.ViewProperty.ID.getValue(), view.getId());
            viewChildProperties
                    .put(TargetEnums.ViewProperty.SELECTOR.getValue(), ViewPathHelper.buildViewPath(view, targetPlatform));
            viewChildProperties.put(TargetEnums.ViewProperty.CSS_SELECTOR.getValue(), view.getClass().getSimpleName());
            out.add(viewChildProperties);
        }
        return out;
    }

    public static void attachScrollListeners(List<View> views, final TargetManager targetManager) {
        for (View view : views) {
            // setOnTouchListener replaces any touch listener already on the scroll view.
            if (view instanceof ScrollView) {
                ScrollView scrollView = (ScrollView) view;
                scrollView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            // Release or cancel ends the touch gesture, so a refresh is scheduled
                            // once per gesture rather than on every move; returning false leaves
                            // the touch to the ScrollView so it still scrolls.
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                targetManager.scheduleRefresh();
                                break;
                        }
                        return false;
                    }
                });
            }
        }
    }

    public static boolean isReactNativeAvailable() {
        // Called for each view described, each time probing all three classes with Class.forName.
        for (String className : REACT_CLASS_NAMES) {
            if (!classExists(className)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only ClassNotFoundException is caught; Class.forName also runs static initialization of a
     * class it finds.
     */
    public static boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static View getContentView(Activity activity) {
        if (activity == null) {
            return null;
        }
        Window win = activity.getWindow();
        // If a dialog fragment with a live dialog window exists, its window is inspected instead,
        // so content shown in a dialog is captured; otherwise the activity's own window is used.
        if (activity instanceof FragmentActivity) {
            DialogFragment df = findDialogFragment((FragmentActivity) activity);
            if (df != null && df.getDialog() != null && df.getDialog().getWindow() != null) {
                win = df.getDialog().getWindow();
            }
        }
        // Looks up android.R.id.content in the chosen window's decor view, which can give null if
        // that window has no such view.
        return win.getDecorView().findViewById(android.R.id.content);
    }

    public static String getBackgroundColorValue(View view) {
        if (view == null) {
            return null;
        }
        String backgroundColor = null;
        Drawable background = view.getBackground();
        if (background == null) {
            return null;
        }
        // Plain and React colors come back as the color int in decimal text, such as "-65536" for
        // opaque red, and bitmaps as TargetUtils.encodeBitmap's text; any other drawable gives
        // null. describeView relies on this split by parsing the string as an int.
        if (background instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) background).getColor() + "";
        } else if (isReactNativeAvailable() && background instanceof ReactViewBackgroundDrawable) {
            backgroundColor = ((ReactViewBackgroundDrawable) background).getColor() + "";
        } else if (background instanceof BitmapDrawable) {
            backgroundColor = TargetUtils.encodeBitmap(((BitmapDrawable) background).getBitmap());
        }
        return backgroundColor;
    }

    /**
     * Reads the private View field mListenerInfo and then its mOnClickListener by reflection.
     * Returns null when the view has no listener info or when reflection fails, the latter logged
     * as a warning. The cast to T is unchecked, so a wrong T fails at the caller.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View.OnClickListener> T getClickListener(View targetView) {
        View.OnClickListener listener = null;
        try {
            Field listenerInfoFileld = Class.forName("android.view.View").getDeclaredField("mListenerInfo");
            Object listenerInfo = null;
            if (listenerInfoFileld != null) {
                listenerInfoFileld.setAccessible(true);
                listenerInfo = listenerInfoFileld.get(targetView);
            }

            Field mOnClickListener = Class.forName("android.view.View$ListenerInfo").getDeclaredField("mOnClickListener");
            if (mOnClickListener != null && listenerInfo != null) {
                listener = (View.OnClickListener) mOnClickListener.get(listenerInfo);
            }
        } catch (Exception e) {
            Logger.logWarning(TargetConstants.TAG, "Click listener error : " + e);
        }
        return (T) listener;
    }

    public static String getBackgroundHex(View view) {
        Drawable background = view.getBackground();
        // Any background that is not a ColorDrawable, including none, is reported as color 0.
        int color = 0;
        if (background instanceof ColorDrawable) {
            color = ((ColorDrawable) background).getColor();
        }
        return ColorUtils.toHex(color);
    }

    public static boolean isAttached(View targetView) {
        if (targetView == null) {
            return false;
        }
        return targetView.isAttachedToWindow();
    }

    public static Map<String, Object> describeView(View targetView) {
        Map<String, Object> viewProperties = new HashMap<>();
        viewProperties.put(TargetEnums.ViewProperty.IS_CLICKABLE.getValue(), targetView.hasOnClickListeners());
        // The frame is added only for attached views, so detached ones lack that key.
        if (ViewInspector.isAttached(targetView)) {
            viewProperties.put(TargetEnums.ViewProperty.FRAME.getValue(), TargetUtils.getViewPosition(targetView));
        }
        viewProperties.put(TargetEnums.ViewProperty.VISIBILITY.getValue(), targetView.getVisibility());
        viewProperties.put(TargetEnums.ViewProperty.ALPHA.getValue(), targetView.getAlpha());
        viewProperties.put(
                TargetEnums.PaddingProperty.PADDING_BOTTOM.getValue(),
                (float) targetView.getPaddingBottom());
        viewProperties.put(
                TargetEnums.PaddingProperty.PADDING_LEFT.getValue(),
                (float) targetView.getPaddingLeft());
        viewProperties.put(
                TargetEnums.PaddingProperty.PADDING_RIGHT.getValue(),
                (float) targetView.getPaddingRight());
        viewProperties.put(
                TargetEnums.PaddingProperty.PADDING_TOP.getValue(),
                (float) targetView.getPaddingTop());
        viewProperties.put(TargetEnums.ViewProperty.Z_INDEX.getValue(), targetView.getZ());
        String bgc = ViewInspector.getBackgroundColorValue(targetView);
        // A decimal color string parses and is stored as a formatted color; a bitmap encoding
        // fails the parse and is stored under the resource key instead.
        if (bgc != null) {
            try {
                viewProperties.put(TargetEnums.ViewProperty.BACKGROUND_COLOR.getValue(), ColorUtils.formatColor(Integer.parseInt(bgc)));
            } catch (NumberFormatException e) {
                viewProperties.put(TargetEnums.ViewProperty.BACKGROUND_RES.getValue(), bgc);
            }
        }
        if (targetView instanceof TextView) {
            TextView tv = (TextView) targetView;
            // Uppercases the text for all-caps views so the reported text matches what is
            // displayed; null text becomes an empty string.
            if (HtmlTextHelper.isAllCaps(tv)) {
                viewProperties.put(
                        TargetEnums.ViewProperty.TEXT.getValue(),
                        tv.getText() == null ? "" : tv.getText().toString().toUpperCase()
                );
            } else {
                viewProperties.put(TargetEnums.ViewProperty.TEXT.getValue(), tv.getText() == null ? "" : tv.getText().toString());
            }
            viewProperties.put(TargetEnums.ViewProperty.TEXT_COLOR.getValue(), ColorUtils.formatColor(tv.getCurrentTextColor()));
            viewProperties.put(TargetEnums.ViewProperty.TEXT_SIZE.getValue(), tv.getTextSize());
            viewProperties.put(TargetEnums.ViewProperty.MAX_LINES.getValue(), tv.getMaxLines());
            viewProperties.put(TargetEnums.ViewProperty.TEXT_ALIGNMENT.getValue(), tv.getTextAlignment());
            viewProperties.put(TargetEnums.ViewProperty.HTML_CONTENT.getValue(), ViewInspector.getHtml(tv));
            // Overwrites any background color set above with a fixed constant for React text
            // views.
            if (isReactNativeAvailable()) {
                if (targetView instanceof ReactTextView) {
                    viewProperties.put(TargetEnums.ViewProperty.BACKGROUND_COLOR.getValue(), ColorUtils.formatColor(-21840));
                }
            }
        }
        if (targetView instanceof ImageView) {
            ImageView iv = (ImageView) targetView;
            if (iv.getDrawable() != null) {
                viewProperties.put(TargetEnums.ViewProperty.IS_IMAGE.getValue(), true);
            }
        }
        if (targetView instanceof LinearLayout) {
            LinearLayout ll = (LinearLayout) targetView;
            viewProperties.put(TargetEnums.ViewProperty.GRAVITY.getValue(), ll.getGravity());
            viewProperties.put(TargetEnums.ViewProperty.ORIENTATION.getValue(), ll.getOrientation());
            viewProperties.put(TargetEnums.ViewProperty.WEIGHT_SUM.getValue(), ll.getWeightSum());
        }
        if (targetView instanceof RelativeLayout) {
            RelativeLayout rl = (RelativeLayout) targetView;
            viewProperties.put(TargetEnums.ViewProperty.GRAVITY.getValue(), rl.getGravity());
        }
        if (targetView instanceof CheckBox) {
            CheckBox cb = (CheckBox) targetView;
            viewProperties.put(TargetEnums.ViewProperty.IS_CHECKED.getValue(), cb.isChecked());
        }
        if (targetView instanceof RadioButton) {
            RadioButton rb = (RadioButton) targetView;
            viewProperties.put(TargetEnums.ViewProperty.IS_CHECKED.getValue(), rb.isChecked());
        }
        // Runs last, so for a React view group without a layered background it replaces the
        // formatted color from above with the raw value from getBackgroundColor.
        if (isReactNativeAvailable()) {
            if (targetView instanceof ReactViewGroup) {
                ReactViewGroup reactViewGroup = (ReactViewGroup) targetView;
                if (!(reactViewGroup.getBackground() instanceof LayerDrawable)) {
                    viewProperties
                            .put(
                                    TargetEnums.ViewProperty.BACKGROUND_COLOR.getValue(),
                                    reactViewGroup.getBackgroundColor());
                }
            }
        }
        return viewProperties;
    }

    public static boolean shouldSkipView(View view) {
        // Skips editable text, toggle buttons, items directly inside a Spinner and anything nested
        // in a date or time picker.
        if (view instanceof EditText
                || view instanceof ToggleButton
                || view.getParent() instanceof Spinner) {
            return true;
        }
        if (isInsidePicker(view)) {
            return true;
        }
        return false;
    }

    public static boolean isInsidePicker(View view) {
        // Walks up one parent per call and returns false once the parent is not a ViewGroup, the
        // top of the tree. The parent is tested for a picker before the content-view check, so the
        // walk stops just after testing the content container's parent and never looks above it.
        ViewParent parent = view.getParent();
        if (!(parent instanceof ViewGroup)) {
            return false;
        }
        if (parent instanceof DatePicker || parent instanceof TimePicker) {
            return true;
        }
        int androidContentViewId = android.R.id.content;
        if (view.getId() == androidContentViewId) {
            return false;
        } else {
            return isInsidePicker((View) parent);
        }
    }
}
