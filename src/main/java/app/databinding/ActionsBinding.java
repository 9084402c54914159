/*
 * Connects a ForwardShareClickListener presenter to three pairs of label and icon views, so that
 * clicks reach the presenter's onRemoveClick, onSelectClick and onShareClick. The constructor
 * casts the views from the array built by mapBindings, passes them to the base class and marks
 * everything dirty. setPresenter and setVariable set a dirty bit and request a rebind.
 * executeBindings later reads and clears the bits under the object lock and attaches the
 * listeners. Each of the three nested listener objects is created the first time it is needed,
 * kept in a field and reused, with the current presenter put into it on every rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovex.mobile.android.ballpark.R;

import androidx.databinding.DataBindingComponent;
import app.ticket.status.ForwardShareClickListener;

public class ActionsBinding extends ActionsBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the ids of views that have no binding expressions to their slots in the bindings array.
     * Slots 0 to 6 hold the root and the bound views, so these start at 7, and the array size of
     * 12 passed to mapBindings covers slots 0 through 11.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.guideline_2, 7);
        viewsWithIds.put(R.id.title, 8);
        viewsWithIds.put(R.id.primary_divider, 9);
        viewsWithIds.put(R.id.recycler_view_3, 10);
        viewsWithIds.put(R.id.secondary_divider_2, 11);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 means the presenter changed and bit 0x2 means a full invalidate. Starting at -1 sets
     * every bit, so hasPendingBindings reports true before the first pass.
     */
    public long mDirtyFlags = -1L;

    // lazily created click listeners
    public ActionsBinding.TertiaryClickListener tertiaryListener;
    public ActionsBinding.SecondaryClickListener secondaryListener;
    public ActionsBinding.PrimaryClickListener primaryListener;
    /**
     * Each index into bindings must match the slot mapBindings filled for that view, so changing
     * viewsWithIds or the layout means changing these casts to match.
     */
    public ActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
                , (View) bindings[9]
                , (View) bindings[11]
                , (TextView) bindings[4]
                , (ImageView) bindings[3]
                , (Guideline) bindings[7]
                , (TextView) bindings[6]
                , (ImageView) bindings[5]
                , (RecyclerView) bindings[10]
                , (TextView) bindings[8]
        );
        this.primaryLabel.setTag(null);
        this.primaryRemoveIcon.setTag(null);
        this.secondaryLabel.setTag(null);
        this.secondaryIcon.setTag(null);
        this.tertiaryLabel.setTag(null);
        this.tertiaryIcon.setTag(null);
        // Root
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding fully dirty, so the first executeBindings runs the listener block even
        // if no presenter is ever set.
        invalidateAll();
    }

    public ActionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    /**
     * The base constructor was given 0 local fields, so nothing is registered that could report a
     * change, and no field change ever dirties this binding.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 bit is replaced; 0x2 is inside the
            // 0x3 mask, so the listeners are still rebound.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setPresenter(@Nullable ForwardShareClickListener presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Taking a snapshot and clearing it under the lock means a setPresenter that arrives
        // during this pass sets the bits again and schedules another pass, instead of being wiped
        // out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ForwardShareClickListener presenter = this.presenter;
        TertiaryClickListener tertiaryListenerWithPresenter= null;
        SecondaryClickListener secondaryListenerWithPresenter=null;
        PrimaryClickListener primaryListenerWithPresenter = null;
        // 0x3 covers a presenter change and a full invalidate. With a null presenter all three
        // locals stay null, so the calls below remove any listeners attached by an earlier pass.
        if ((dirtyFlags & 0x3L) != 0) {
            if (presenter != null) {
                // read onShareClick
                TertiaryClickListener tertiaryListener = this.tertiaryListener;
                if(tertiaryListener== null) {
                    tertiaryListener = new ActionsBinding.TertiaryClickListener();
                    this.tertiaryListener = tertiaryListener;
                }
                // withPresenter stores the presenter in the reused listener and returns that
                // listener, because the presenter is non-null here.
                tertiaryListenerWithPresenter = tertiaryListener.withPresenter(presenter);
                // read onSelectClick
                SecondaryClickListener secondaryListener = this.secondaryListener;
                if(secondaryListener== null) {
                    secondaryListener = new SecondaryClickListener();
                    this.secondaryListener = secondaryListener;
                }
                secondaryListenerWithPresenter = secondaryListener.withPresenter(presenter);
                // read onRemoveClick
                PrimaryClickListener primaryListener = this.primaryListener;
                if(primaryListener== null) {
                    primaryListener = new PrimaryClickListener();
                    this.primaryListener = primaryListener;
                }
                primaryListenerWithPresenter = primaryListener.withPresenter(presenter);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The label and the icon of each pair get the same listener object, so tapping either
            // one triggers the same presenter callback.
            this.primaryLabel.setOnClickListener(primaryListenerWithPresenter);
            this.primaryRemoveIcon.setOnClickListener(primaryListenerWithPresenter);
            this.secondaryLabel.setOnClickListener(secondaryListenerWithPresenter);
            this.secondaryIcon.setOnClickListener(secondaryListenerWithPresenter);
            this.tertiaryLabel.setOnClickListener(tertiaryListenerWithPresenter);
            this.tertiaryIcon.setOnClickListener(tertiaryListenerWithPresenter);
        }
    }

    /**
     * Forwards a click to the presenter's onRemoveClick. withPresenter returns null when given a
     * null presenter, so the view ends up with no click listener at all instead of one holding a
     * null presenter.
     */
    public static class PrimaryClickListener implements View.OnClickListener{
        public ForwardShareClickListener presenter;
        public ActionsBinding.PrimaryClickListener withPresenter(ForwardShareClickListener presenter) {
            this.presenter = presenter;
            return this.presenter == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.presenter.onRemoveClick(view);
        }
    }
    public static class SecondaryClickListener implements View.OnClickListener{
        public ForwardShareClickListener presenter;
        public ActionsBinding.SecondaryClickListener withPresenter(ForwardShareClickListener presenter) {
            this.presenter = presenter;
            return this.presenter == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.presenter.onSelectClick(view);
        }
    }
    public static class TertiaryClickListener implements View.OnClickListener{
        public ForwardShareClickListener presenter;
        public ActionsBinding.TertiaryClickListener withPresenter(ForwardShareClickListener presenter) {
            this.presenter = presenter;
            return this.presenter == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.presenter.onShareClick(view);
        }
    }

    /**
     * Only the presenter variable id is accepted. Any other id is ignored and false is returned,
     * which tells the caller that this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.presenter == variableId) {
            setPresenter((ForwardShareClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
