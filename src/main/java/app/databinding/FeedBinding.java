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

/**
 * View references for a feed screen, plus one FeedItem variable.
 */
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
     * Not final. It is null until setFeedItem stores a value.
     */
    public FeedItem feedItem;

    /**
     * Eleven views are passed positionally. The two ImageViews and the five TextViews can be
     * swapped without a compile error, so keep the order in sync with callers.
     */
    public FeedBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView1, LinearLayout paramLinearLayout, ProgressBar paramProgressBar, ImageView paramImageView1, ImageView paramImageView2, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, RecyclerView paramRecyclerView, TextView paramTextView5, RelativeLayout paramRelativeLayout) {
        super(paramObject, paramView, paramInt);
        this.feedTitle = paramTextView1;
        this.feedContainer = paramLinearLayout;
        this.feedProgress = paramProgressBar;
        this.feedImageLeft = paramImageView1;
        this.feedImageRight = paramImageView2;
        this.feedLabelOne = paramTextView2;
        this.feedLabelTwo = paramTextView3;
        this.feedLabelThree = paramTextView4;
        this.feedList = paramRecyclerView;
        this.feedFooter = paramTextView5;
        this.feedRoot = paramRelativeLayout;
    }

    public abstract void setFeedItem(FeedItem paramFeedItem);
}
