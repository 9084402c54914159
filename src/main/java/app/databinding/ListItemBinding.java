/*
 * Holds a list row's root ConstraintLayout and five child views, found by id, and fails at once if
 * any of them is absent. inflate creates the row from its layout resource and passes it to bind,
 * which can also be called on a row that is already inflated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.brivovex.mobile.android.ballpark.R;

/**
 * Standard list item, includes icon, title, subtitle textviews.
 */
public final class ListItemBinding {
    public final ConstraintLayout root;

    public final View divider;

    public final ImageView imageView;

    public final TextView subtitleView;

    public final TextView titleView;

    public final TextView valueView;

    /**
     * Takes the subtitle before the title, unlike the field order, so callers must pass the
     * subtitle view first.
     */
    public ListItemBinding(ConstraintLayout root,
                    View divider,
                    TextView subtitle,
                    TextView title,
                    TextView value,
                    ImageView imageView) {
        this.root = root;
        this.divider = divider;
        this.titleView = title;
        this.subtitleView = subtitle;
        this.valueView = value;
        this.imageView = imageView;
    }

    /**
     * Looks the children up one at a time in a fixed order, and id always holds the last id tried.
     * If the divider is found but header_text_2 is not, for example, the exception names
     * header_text_2.
     */
    public static ListItemBinding bind(View view) {
        int id = R.id.divider_4;
        View divider = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.divider_4);
        if (divider != null) {
            id = R.id.header_text_2;
            TextView listItemSubtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.header_text_2);
            if (listItemSubtitle != null) {
                id = R.id.list_item_title;
                TextView listItemTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.list_item_title);
                if (listItemTextView != null) {
                    id = R.id.list_item_value;
                    TextView listItemTextView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.list_item_value);
                    if (listItemTextView2 != null) {
                        id = R.id.listitem_icon;
                        ImageView listitemIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.listitem_icon);
                        if (listitemIcon != null) {
                            // The view itself must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            return new ListItemBinding((ConstraintLayout) view,
                                    divider, listItemSubtitle, listItemTextView, listItemTextView2, listitemIcon);
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                                       "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflating without attaching returns the row view itself, not the parent, which is what
        // bind needs; when attachToRoot is true, root must be non-null for the addView call.
        View view = inflater.inflate(R.layout.my_history_ballpark_list_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
