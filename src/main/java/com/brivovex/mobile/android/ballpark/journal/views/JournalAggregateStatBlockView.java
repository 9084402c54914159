package com.brivovex.mobile.android.ballpark.journal.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;

/**
 * View for the home view that will track aggregate stats about the user's journal
 */
public class JournalAggregateStatBlockView extends RelativeLayout {

    /** Text view displaying the title of this stat block */
    private TextView title;

    /** Image view to display description icon of this stat block */
    private ImageView icon;

    /** Handler for image loading. */
    private Handler handler = new Handler();

    public JournalAggregateStatBlockView(final Context context) {
        this(context, null, -1);
    }

    public JournalAggregateStatBlockView(final Context context, final AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Create a view to use for journal aggregate stats display
     * 
     * @param context
     *            android context for looking up resources
     * @param attrs
     *            AttributeSet from the XML file
     * @param defStyle
     *            if a custom style was declared for this view itself.
     */
    public JournalAggregateStatBlockView(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.view_journal_aggregate_stat_block, this);
        this.title = (TextView) findViewById(R.id.title);
        this.icon = (ImageView) findViewById(R.id.icon);

        // in edit mode, skip reading the custom attributes
        if (isInEditMode()) {
            // Returning here also skips the icon loading below, so the preview keeps the layout's
            // inflated title and icon.
            return;
        }

        // Attribute indices are 0 for the title, 1 for the value and 2 for the icon resource. A
        // missing or empty string leaves the current text unchanged.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JournalAggregateStatsBlock, defStyle, 0);

        String titleStr = a.getString(0);
        if (!TextUtils.isEmpty(titleStr)) {
            title.setText(titleStr);
        }

        String valueStr = a.getString(1);
        if (!TextUtils.isEmpty(valueStr)) {
            title.setText(valueStr);
        }

        // -1 marks a missing icon attribute; the inflated icon is then left as it is.
        final int resourceId = a.getResourceId(2, -1);
        if (resourceId != -1) {
            ImageLoader.load(handler, icon, resourceId);
            icon.setImageResource(resourceId);
        }

        // Recycled after all three reads, as TypedArray requires.
        a.recycle();

    }

    /**
     * Set the stat value, shown in the title text view
     * 
     * @param valueText
     *            the new value text to use
     */
    public void setValue(String valueText) {
        // setValue and setTitle write the same text view, so whichever is called last is shown.
        title.setText(valueText);
    }

    /**
     * Set the nested text view
     * 
     * @param titleText
     *            the new nested text to set
     */
    public void setTitle(String titleText) {
        title.setText(titleText);
    }
}
