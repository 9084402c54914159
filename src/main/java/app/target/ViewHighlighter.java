/*
 * Keeps one inflated highlight overlay view, created lazily through getInstance, and adds it to or
 * removes it from an activity's window decor view. Separately, captureView renders a view group
 * into a Bitmap through the drawing cache, hiding the highlighting line during the capture so it
 * is left out of the image. Failures in capture, attach and detach are logged and turned into a
 * null result or no change.
 */
package app.target;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.R;
import com.adobe.target.mobile.TargetConstants;

public class ViewHighlighter {

    public View highlightView;
    /**
     * Shared instance; getInstance creates it on first use from whatever context that call passes.
     */
    public static ViewHighlighter instance;


    public ViewHighlighter(Context context){
        inflateLayout(context);
    }

    /**
     * A view that is not a ViewGroup fails the cast, lands in the catch block and yields null.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = null;
            try {
            ViewGroup vg = (ViewGroup) view;

            // Hide the highlighting line so it does not appear in the capture
            if (view.findViewById(R.id._adobe_target_editor_highlighting_line) != null)
                view.findViewById(R.id._adobe_target_editor_highlighting_line).setVisibility(View.GONE);
            // The cache is enabled on vg and disabled through view, which are the same object, so
            // it is held only for the capture.
            vg.setDrawingCacheEnabled(true);

            bitmap = captureDrawingCache(vg);
            view.setDrawingCacheEnabled(false);

            if (view.findViewById(R.id._adobe_target_editor_highlighting_line) != null)
                view.findViewById(R.id._adobe_target_editor_highlighting_line).setVisibility(View.VISIBLE);

        } catch (Exception e) {
            Logger.logError(TargetConstants.TAG, "Exception while converting bitmap from view : " + e) ;
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Returns null, after logging, when getDrawingCache gives no bitmap and createBitmap throws.
     */
    public static Bitmap captureDrawingCache(final ViewGroup vg) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(vg.getDrawingCache());
        } catch (Exception e) {
            Logger.logError(TargetConstants.TAG, "Error while capturing screenshot.");
        }
        return bitmap;
    }

    /**
     * Later calls ignore the context argument and return the instance built from the first one.
     */
    public static ViewHighlighter getInstance(Context context){
        if(instance == null){
            instance = new ViewHighlighter(context);
        }
        return instance;
    }

    public void attachHighlighter(Activity activity){
        try {
            ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
            // The indexOfChild check keeps the overlay from being added twice to the same decor
            // view.
            if (root.indexOfChild(highlightView) == -1) {
                root.addView(highlightView);
            }
        } catch (Exception e) {
            Logger.logError(TargetConstants.TAG, "Unable to attach highlighter");
        }
    }

    public void detachHighlighter(Activity activity){
        try {
            ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
            if (root.indexOfChild(highlightView) != -1) {
                root.removeView(highlightView);
            }
        } catch (Exception e) {
            Logger.logError(TargetConstants.TAG, "Unable to detach highlighter");
        }
    }

    /**
     * Inflated with a null parent so the view is not attached anywhere until attachHighlighter
     * adds it.
     */
    public final void inflateLayout(Context context){
        highlightView = LayoutInflater.from(context).inflate(R.layout.adobe_target_layout_editor,null);
    }
}
