package app.binding.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

/**
 * The binding adapters that style views from colours given as hex strings ("#RRGGBB"); a missing
 * or malformed colour leaves the view as it is.
 */
public final class StyleBindingAdapters {
    private StyleBindingAdapters() {
    }

    public static void setBackgroundColor(View view, String colorHex) {
        Integer color = ViewBindingAdapters.parseColor(colorHex);
        if (color == null) {
            return;
        }
        if (view instanceof CardView) {
            ((CardView) view).setCardBackgroundColor(color);
        } else {
            view.setBackgroundColor(color);
        }
    }

    public static void setTextColor(TextView view, String colorHex) {
        Integer color = ViewBindingAdapters.parseColor(colorHex);
        if (color != null) {
            view.setTextColor(color);
        }
    }

    /** The promotions, one a line; the view is hidden when there are none. */
    public static void setPromotions(TextView view, java.util.List<String> promotions) {
        boolean any = promotions != null && !promotions.isEmpty();
        view.setText(any ? android.text.TextUtils.join("\n", promotions) : null);
        view.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    public static void setTint(View view, String colorHex) {
        Integer color = ViewBindingAdapters.parseColor(colorHex);
        if (color != null) {
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
        }
    }
}
