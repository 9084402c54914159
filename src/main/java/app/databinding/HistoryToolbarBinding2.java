/*
 * Fills a toolbar layout from a MyHistoryToolbarViewState: three count texts and two clickable
 * flags. setViewState stores the state, marks bit 0x1 and requests a rebind. executeBindings takes
 * the bits under the lock. When either the state bit or the full-rebind bit 0x2 is set, it
 * re-reads every value from the state and pushes all of them to the views. A null state clears all
 * three texts and makes both layouts non-clickable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryToolbarViewState;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.brivovex.mobile.android.ballpark.R;

public class HistoryToolbarBinding2 extends HistoryToolbarBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 6);
        sViewsWithIds.put(R.id.counter, 7);
        sViewsWithIds.put(R.id.back_button_2, 8);
        // Slots 6 to 9 are found by id and mapBindings fills 0 to 5 from the layout; the
        // constructor casts each slot to a fixed view type, so slot order must match the layout.
        sViewsWithIds.put(R.id.divider_5, 9);
    }

    public final ConstraintLayout container;
    /**
     * Bits: 0x1 view state, 0x2 full rebind.
     */
    public long dirtyFlags;

    public HistoryToolbarBinding2(DataBindingComponent bindingContext, View root) {
        // Ten slots are requested, matching the highest index 9.
        this(bindingContext, root, ViewDataBinding.mapBindings(bindingContext, root, 10, sIncludes, sViewsWithIds));
    }

    public HistoryToolbarBinding2(DataBindingComponent bindingContext, View root, Object[] bindings) {
        super(bindingContext, root, 0
                , (ImageButton) bindings[8]
                , (ImageView) bindings[6]
                , (ConstraintLayout) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[2]
                , (TextView) bindings[7]
                , (View) bindings[9]
        );
        // -1 marks everything dirty only until invalidateAll below narrows it to 0x2.
        this.dirtyFlags = -1L;
        this.toolbar.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.menuText.setTag(null);
        this.searchBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewState(MyHistoryToolbarViewState viewState) {
        this.mViewState = viewState;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(197);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is enough because both checks in executeBindings test mask 0x3.
            this.dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Nothing inside the view state is observed, so a changed state object shows up only after
        // setViewState is called again.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock keeps bits set by a concurrent setter for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String ballparksText = null;
        boolean teamsClickable = false;
        boolean ballparksClickable = false;
        String teamsText = null;
        String checkinText = null;
        final MyHistoryToolbarViewState viewState = mViewState;

        if ((dirtyFlags & 0x3) != 0) {

            if (viewState != null) {
                teamsText = viewState.numberOfTeamsText(getRoot().getContext());
                // The count texts need a Context, taken from the root view. The other values are
                // plain getters.
                checkinText = viewState.numberOfCheckInsText(getRoot().getContext());
                ballparksClickable = viewState.getBallparksLayoutIsClickable();
                teamsClickable = viewState.getTeamsLayoutIsClickable();
                ballparksText = viewState.numberOfBallparksText(getRoot().getContext());
            }
        }


        if ((dirtyFlags & 0x3) != 0) {
            // The toolbar's clickability follows the ballparks flag and the searchBar's follows
            // the teams flag; titleText shows the ballparks text, subtitleText the check-ins and
            // menuText the teams.
            this.toolbar.setClickable(ballparksClickable);
            TextViewBindingAdapter.setText(this.titleText, ballparksText);
            TextViewBindingAdapter.setText(this.subtitleText, checkinText);
            TextViewBindingAdapter.setText(this.menuText, teamsText);

            this.searchBar.setClickable(teamsClickable);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id other than viewState returns false.
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.viewState == variableId) {
            setViewState((MyHistoryToolbarViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
