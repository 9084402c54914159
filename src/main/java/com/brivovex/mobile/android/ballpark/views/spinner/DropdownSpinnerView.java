/*
 * Shows the adapter's dropdown view for the selected position inside this frame, and opens a
 * PopupListView anchored below it when tapped. A tap in the popup's list, or a call to
 * setSelection that replays a click through the popup, stores the new position, rebuilds the
 * displayed child via updateSelectedView and then notifies the optional item-selected listener.
 * The adapter lives only in the popup, so every read of the adapter or current item goes through
 * it. selectedPosition must be valid for that adapter whenever the displayed view is rebuilt.
 */
package com.brivovex.mobile.android.ballpark.views.spinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.brivovex.mobile.android.ballpark.R;

import junit.framework.Assert;

/**
 * A DropdownSpinnerView is a view for selecting an item from a list. It is configured via a {@link BaseAdapter};
 * the selected item's dropdown view is shown inside this view, and clicking it opens a popup list of all items.
 */
public class DropdownSpinnerView extends FrameLayout {

    /// -------------------------------------------------------------------- ///
    /// Member Fields
    /// -------------------------------------------------------------------- ///

    private PopupListView popup;
    /**
     * Child currently shown for the selection, added at index 0; kept so the next update can
     * remove it before adding its replacement.
     */
    private View selectedView;
    /**
     * Index into the popup's adapter; it starts at 0, so setting an empty adapter throws in
     * getSelectedView.
     */
    private int selectedPosition = 0;
    /**
     * Optional; it is called only after the displayed view has been updated, and onNothingSelected
     * is never called on it.
     */
    private AdapterView.OnItemSelectedListener onItemSelectedListener;

    /// -------------------------------------------------------------------- ///
    /// Constructors
    /// -------------------------------------------------------------------- ///

    public DropdownSpinnerView( Context context ) {
        this(context, null);
    }

    public DropdownSpinnerView( final Context context, AttributeSet attrs ) {
        this(context, attrs, 0);
    }

    public DropdownSpinnerView( final Context context, AttributeSet attrs, int defStyleAttr ) {
        super(context, attrs, defStyleAttr);

        // Initialization
        LayoutInflater.from(context).inflate(getDropDownSpinnerViewResource(), this);
        // The popup owns the list and the adapter; this view keeps only the index and the
        // displayed child.
        popup = new PopupListView(context);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
                // The index is stored before the rebuild so getSelectedView reads the new
                // position, and the listener runs last so it sees the updated display; the popup
                // dismisses itself after this returns.
                selectedPosition = position;
                updateSelectedView();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });

        // setElevation exists only from API 21, so older devices get a popup with no elevation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popup.setElevation(context.getResources().getDimension(R.dimen.standardPopupElevation));
        }

        setClickable(true);
        setFocusable(true);

        // A click on this view that reaches its own click handling opens the popup anchored to it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick( View view ) {
                showDropdown();
            }
        });

        // Read custom attribute list.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DropdownSpinnerView, defStyleAttr, 0);
        // Index 1 of the styled attributes is this view's background and is reused as the popup
        // list's selector; index 0 is the popup list's background. Both fall back to transparent
        // when unset.
        final int bg = ta.getResourceId(1, R.color.transparent);
        setBackgroundResource(bg);
        setDropdownListSelector(bg);
        popup.setListBackgroundResource(ta.getResourceId(0, R.color.transparent));
        // Recycling hands the TypedArray back for reuse, so nothing may be read from ta after
        // this.
        ta.recycle();
    }

    /// -------------------------------------------------------------------- ///
    /// Android lifecycle
    /// -------------------------------------------------------------------- ///

    @Override
    protected void onSizeChanged( int w, int h, int oldw, int oldh ) {
        // Popup width is this view's width, but at least 200dp in pixels: at density 2.0 a 300px
        // view gets a 400px popup, while a 500px view gets 500px. A zero width skips both the
        // resize and the super call.
        if (w != 0) {
            popup.setWidth(Math.max(w, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics())));
            super.onSizeChanged(w, h, oldw, oldh);
        }
    }
    /// -------------------------------------------------------------------- ///
    /// Public Methods
    /// -------------------------------------------------------------------- ///

    public BaseAdapter getAdapter() {
        return popup.getAdapter();
    }

    public void setAdapter( BaseAdapter adapter ) {
        // The displayed child is rebuilt at once, so selectedPosition must already be within the
        // new adapter's count, or IllegalStateException is thrown.
        this.popup.setAdapter(adapter);
        updateSelectedView();
    }

    /**
     * Sets the popup window's own background, which is separate from the list background set by
     * setDropdownBackgroundResource.
     */
    public void setDropdownBackgroundDrawable( Drawable background ) {
        this.popup.setBackgroundDrawable(background);
    }

    public void setDropdownBackgroundResource( int backgroundResId ) {
        this.popup.setListBackgroundResource(backgroundResId);
    }

    public void setDropdownListSelector( int listSelectorResId ) {
        this.popup.setListSelector(listSelectorResId);
    }

    public void setOnItemSelectedListener( AdapterView.OnItemSelectedListener onItemSelectedListener ) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Replays a click on the popup's list, so the normal click path updates the displayed view,
     * calls the listener with a null view and dismisses the popup. An adapter must already be set.
     */
    public void setSelection( int position ) {
        this.selectedPosition = position;
        this.popup.selectItem(position);
    }

    public void showDropdown() {
        showPopup(this);
    }

    /// -------------------------------------------------------------------- ///
    /// Protected methods
    /// -------------------------------------------------------------------- ///

    protected Object getCurrentItem() {
        // Reads the item at the stored index from the popup's adapter, so an adapter must have
        // been set.
        return this.getAdapter().getItem(selectedPosition);
    }

    /// -------------------------------------------------------------------- ///
    /// Private Methods
    /// -------------------------------------------------------------------- ///

    private View getSelectedView() {
        final BaseAdapter adapter = this.getAdapter();
        // Rejects a missing adapter and any index outside 0 to count-1, such as position 3 with a
        // three-item adapter, before the adapter is asked for a view.
        if (adapter == null || selectedPosition < 0 || selectedPosition >= adapter.getCount()) {
            throw new IllegalStateException(String.format("Cannot get view at position %d, selected item position was not correctly set.", selectedPosition));
        }
        // Passing null as convertView asks the adapter for a new view rather than recycling the
        // one just removed.
        return adapter.getDropDownView(selectedPosition, null, this);
    }

    private void updateSelectedView() {
        if (this.selectedView != null) {
            // The previous child is removed first, so only one selection view is in the frame at a
            // time.
            this.removeView(this.selectedView);
        }

        this.selectedView = this.getSelectedView();
        if (this.selectedView != null) {
            final LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Index 0 places it behind the inflated layout's children, which FrameLayout draws
            // later and so on top.
            this.addView(this.selectedView, 0, params);
        }
    }

    /// -------------------------------------------------------------------- ///
    /// Convenience Overridable Methods
    /// -------------------------------------------------------------------- ///

    protected int getDropDownSpinnerViewResource() {
        // Subclasses can override this to inflate another layout; it is called from the
        // constructor, before any subclass fields are initialized.
        return R.layout.view_dropdown_spinner;
    }

    private void showPopup( View anchor ) {
        Assert.assertTrue(anchor != null);

        // Shows the popup below the anchor, using the width last set in onSizeChanged.
        this.popup.showAsDropDown(anchor);
    }
}
