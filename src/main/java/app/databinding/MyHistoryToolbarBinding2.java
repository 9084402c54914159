/*
 * Fills the history toolbar's three count texts from a MyHistoryToolbarViewState. bindViewState()
 * stores the state and sets dirty bit 1, and invalidateAll() sets bit 2. executeBindings() takes
 * and clears the bits under the lock, then asks the state for each text using the root view's
 * Context. Data flows only one way: setVariable() accepts no id and no field is observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryToolbarViewState;

public class MyHistoryToolbarBinding2 extends MyHistoryToolbarBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    /**
     * Dirty bits: 1 means viewState changed and 2 means full rebind. The field starts with every
     * bit set (-1) until the constructor's call to invalidateAll() replaces it.
     */
    public long mDirtyFlags = -1L;

    public MyHistoryToolbarBinding2(DataBindingComponent bindingComponent, View view) {
        // Eighteen slots. The fourteen ids in viewsWithIds fill slots 4 to 17.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, includes, viewsWithIds));
    }

    public MyHistoryToolbarBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[13], (TextView) bindings[3], (TextView) bindings[1], (View) bindings[11], (View) bindings[14], (ComposeView) bindings[16], (Button) bindings[17], (CardView) bindings[9], (FrameLayout) bindings[5], (TextView) bindings[10], (ComposeView) bindings[8], (FrameLayout) bindings[6], (ConstraintLayout) bindings[4], (ScrollView) bindings[0], (ImageView) bindings[7], (TextView) bindings[12], (TextView) bindings[2], (TextView) bindings[15]);
        // Of these four views, status, time and badgeText are the ones that receive texts in
        // executeBindings().
        this.status.setTag(null);
        this.time.setTag(null);
        this.scrollView.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending viewState bit is replaced. That is
            // harmless because mask 3 in executeBindings() accepts either bit.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String timeAndVenueText;
        String numberOfBallparksText;
        String ctaText;
        synchronized (this) {
            // Copying the flags and then zeroing them under the lock means a setter that runs
            // while the views are being written sets a fresh bit and causes another pass, so the
            // change is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MyHistoryToolbarViewState viewState = this.mViewState;
        long dirtyFlagsViewState = dirtyFlags & 3;
        if (dirtyFlagsViewState != 0) {
            // A null state writes null to all three TextViews.
            if (viewState != null) {
                // The pairing does not follow the local names: badgeText gets numberOfTeamsText,
                // time gets numberOfCheckInsText and status gets numberOfBallparksText.
                ctaText = viewState.numberOfTeamsText(getRoot().getContext());
                // The count texts need a Context, which is taken from the root view.
                timeAndVenueText = viewState.numberOfCheckInsText(getRoot().getContext());
                numberOfBallparksText = viewState.numberOfBallparksText(getRoot().getContext());
            } else {
                timeAndVenueText = null;
                numberOfBallparksText = null;
                ctaText = null;
            }
        } else {
            timeAndVenueText = null;
            numberOfBallparksText = null;
            ctaText = null;
        }
        // Same mask as above. After bindViewState() alone the flags are 1, 1 & 3 is nonzero, and
        // all three texts are rewritten. With flags 0, no view is touched.
        if (dirtyFlagsViewState != 0) {
            TextViewBindingAdapter.setText(this.status, numberOfBallparksText);
            TextViewBindingAdapter.setText(this.time, timeAndVenueText);
            TextViewBindingAdapter.setText(this.badgeText, ctaText);
        }
    }

    @Override
    public void bindViewState(MyHistoryToolbarViewState myHistoryToolbarViewState) {
        // The steps run in order: store the state, mark bit 1, announce property id 197 to
        // listeners, then schedule the rebind that reads the new state.
        this.mViewState = myHistoryToolbarViewState;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Ids for views without binding tags, mapped to slots 4 to 17 of the bindings array.
        sparseIntArray.put(R.id.players_headshot_left, 4);
        sparseIntArray.put(R.id.cta_holder, 5);
        sparseIntArray.put(R.id.players_headshot_right, 6);
        sparseIntArray.put(R.id.llIcon, 7);
        sparseIntArray.put(R.id.checkBox, 8);
        sparseIntArray.put(R.id.cta_border, 9);
        sparseIntArray.put(R.id.cta, 10);
        sparseIntArray.put(R.id.mlb_checkbox_icon, 11);
        sparseIntArray.put(R.id.mlb_checkbox, 12);
        sparseIntArray.put(R.id.arrow, 13);
        sparseIntArray.put(R.id.mlb_logo, 14);
        sparseIntArray.put(R.id.profile, 15);
        sparseIntArray.put(R.id.profileCard, 16);
        sparseIntArray.put(R.id.profileEdit, 17);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so a generic setVariable() call cannot deliver the view
        // state and bindViewState() has to be used.
        return false;
    }
}
