/*
 * Journal header that shows a title, a "see all" label and a right-hand image. The constructor
 * inflates the layout, finds the child views and fills the two labels from layout attributes. Each
 * background setter is redirected to the inner content view, not this view. A background set
 * before that view exists is held and applied once the view is found.
 */
package com.brivovex.mobile.android.ballpark.journal.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;

/**
 * Header used in journal views: a title text, a "see all" text and a right image
 * that is only shown when there is a "see all" text. Backgrounds apply to the content view.
 */
public class JournalHeaderView extends RelativeLayout {

    ImageView rightImage;
    TextView titleText;
    TextView seeAllText;
    View contentView;
    /**
     * This field has no initializer, so a value stored here while the superclass constructor runs
     * is still present when this class's constructor body starts.
     */
    private Drawable pendingBackground;

    public JournalHeaderView(Context context) {
        this(context, null);
    }

    public JournalHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_journal_home_header, this);

        rightImage = (ImageView) findViewById(R.id.right_image);
        titleText = (TextView) findViewById(R.id.text);
        seeAllText = (TextView) findViewById(R.id.seeAll);
        contentView = findViewById(R.id.content);
        // A background set during super(), before contentView was assigned, is applied here and
        // then released.
        if (pendingBackground != null) {
            contentView.setBackground(pendingBackground);
            pendingBackground = null;
        }

        if (!isInEditMode()) {
            // The attributes come from the JournalAggregateStatsBlock styleable: index 0 is the
            // title and index 1 is the "see all" text.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JournalAggregateStatsBlock, 0, 0);

            String title = a.getString(0);
            String value = a.getString(1);
            setData(title, value);
            a.recycle();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable background) {
        // This and the other background overrides apply the background to contentView, so they
        // need contentView to be set.
        contentView.setBackgroundDrawable(background);
    }

    @Override
    public void setBackground(Drawable background) {
        // While the superclass constructor runs, contentView is still null, so the background is
        // kept in pendingBackground until the constructor body applies it.
        if (contentView == null) {
            pendingBackground = background;
            return;
        }
        contentView.setBackground(background);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setBackgroundColor(int color) {
        contentView.setBackgroundColor(color);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setBackgroundResource(int resourceId) {
        contentView.setBackgroundResource(resourceId);
    }

    public CharSequence getTitle() {
        return titleText.getText();
    }


    /**
     * Both texts are upper-cased with the default locale, and a null value clears its label.
     * Example: ("Recent games", "see all") shows "RECENT GAMES" and "SEE ALL" with the image
     * visible.
     */
    public void setData(String title, String seeAll) {
        titleText.setText(title == null ? null : title.toUpperCase());
        seeAllText.setText(seeAll == null ? null : seeAll.toUpperCase());

        // A null or empty "see all" makes the image INVISIBLE, not GONE, so it still takes up its
        // space in the layout.
        if (TextUtils.isEmpty(seeAll)) {
            rightImage.setVisibility(View.INVISIBLE);
        } else {
            rightImage.setVisibility(View.VISIBLE);
        }
    }
}
