/*
 * Abstract base for a data binding over a layout of text, image, progress and list views. The
 * constructor hands the binding component, root view and observed-field count to ViewDataBinding
 * and keeps each view it is given in a final public field, so callers reach the views without
 * lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import wallet.matchup.adapter.FeedItem;

public abstract class FeedBinding extends ViewDataBinding {
    public final TextView feedTitle;
    public final LinearLayout feedContainer;
    public final ProgressBar feedProgress;
    public final ImageView feedImageLeft;
    public final ImageView feedImageRight;
    public final TextView feedLabelOne;
    public final TextView feedLabelTwo;
    public final TextView feedLabelThree;
    public final RecyclerView feedList;
    public final TextView feedFooter;
    public final RelativeLayout feedRoot;
    /**
     * Public and not final. This class never assigns it, so it is null until a setFeedItem
     * implementation or other code writes it.
     */
    public FeedItem feedItem;

    public FeedBinding(Object bindingComponent, View root, int localFieldCount, TextView feedTitle, LinearLayout feedContainer, ProgressBar feedProgress, ImageView feedImageLeft, ImageView feedImageRight, TextView feedLabelOne, TextView feedLabelTwo, TextView feedLabelThree, RecyclerView feedList, TextView feedFooter, RelativeLayout feedRoot) {
        super(bindingComponent, root, localFieldCount);
        this.feedTitle = feedTitle;
        this.feedContainer = feedContainer;
        this.feedProgress = feedProgress;
        this.feedImageLeft = feedImageLeft;
        this.feedImageRight = feedImageRight;
        this.feedLabelOne = feedLabelOne;
        this.feedLabelTwo = feedLabelTwo;
        this.feedLabelThree = feedLabelThree;
        this.feedList = feedList;
        this.feedFooter = feedFooter;
        this.feedRoot = feedRoot;
    }

    /**
     * This class never calls it, so how a FeedItem reaches the views rests on the subclass.
     */
    public abstract void setFeedItem(FeedItem feedItem);
}
