package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
     * Looks up each required child in a fixed order. The id is updated before each lookup, so the
     * exception names the first missing view.
     */
    public static ListItemBinding bind(View view) {
        int id = 2131362181;
        View divider = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362181);
        if (divider != null) {
            id = 2131362503;
            TextView listItemSubtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362503);
            if (listItemSubtitle != null) {
                id = 2131362701;
                TextView listItemTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362701);
                if (listItemTextView != null) {
                    id = 2131362742;
                    TextView listItemTextView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362742);
                    if (listItemTextView2 != null) {
                        id = 2131363793;
                        ImageView listitemIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363793);
                        if (listitemIcon != null) {
                            // The root must be a ConstraintLayout, otherwise this cast throws.
                            // Note that the constructor takes subtitle before title.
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
        // Inflates detached on purpose: with attachToRoot true, inflate would return the parent,
        // not the item view that bind needs. root must be non-null when attachToRoot is set.
        View view = inflater.inflate(2131558579, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
