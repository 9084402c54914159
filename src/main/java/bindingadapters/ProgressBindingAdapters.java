package bindingadapters;

import android.view.View;
import android.widget.ProgressBar;

/**
 * The binding adapters for upload progress (max and progress), shown by a progress bar; other
 * views have no progress to show.
 */
public final class ProgressBindingAdapters {
    private ProgressBindingAdapters() {
    }

    public static void setMax(View view, int max) {
        if (view instanceof ProgressBar) {
            ((ProgressBar) view).setMax(max);
        }
    }

    public static void setProgress(View view, int progress) {
        if (view instanceof ProgressBar) {
            ((ProgressBar) view).setProgress(progress);
        }
    }
}
