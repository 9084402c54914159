/*
 * Binds a String to a label inside a clickable ConstraintLayout and forwards clicks on that layout
 * to a ForwardShareClickListener. Each setter records its own bit in dirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and touches only the
 * views whose bits are set. The click handler reads the model and the text when the click happens,
 * so a new model takes effect without any view update.
 */
package app.databinding;

import com.brivovex.mobile.android.ballpark.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ticket.status.ForwardShareClickListener;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.brivovex.mobile.android.ballpark.R;

public class ClickableTextBinding extends IconTextBinding implements OnClickListener.Listener {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon is found by id, at slot 2; mapBindings fills slots 0 and 1 from the
        // layout, and the constructor casts them to the root layout and the label.
        sViewsWithIds.put(R.id.icon_4, 2);
    }


    /**
     * Bits: 0x1 text, 0x2 model, 0x4 full rebind; the -1 start value is replaced by 0x4 when the
     * constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final android.view.View.OnClickListener mListener;
    public final ConstraintLayout root;




    public ClickableTextBinding(DataBindingComponent bindingContext, View root) {
        // Three slots are requested, matching the highest index 2 used by the second constructor.
        this(bindingContext, root, ViewDataBinding.mapBindings(bindingContext, root, 3, sIncludes, sViewsWithIds));
    }

    public ClickableTextBinding(DataBindingComponent bindingContext, View root, Object[] bindings) {
        super(bindingContext, root, 0, (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.dirtyFlags = -1L;

        this.label.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick; it is the only click
        // source in this binding.
        this.mListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setModel(ForwardShareClickListener model) {
        this.mModel = model;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setText(String text) {
        this.mText = text;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough, since both masks tested in executeBindings include it, so the
            // text and the click listener are both reapplied.
            this.dirtyFlags = 0x4;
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
        // No observable fields are registered (local field count 0), so field changes never mark
        // bits here.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing inside the lock means a setter that runs during binding sets fresh
        // bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final String textValue = mText;

        // 0x5 is the text bit or a full rebind; a model change alone (0x2) updates no view,
        // because no view reads the model.
        if ((0x5 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.label, textValue);
        }
        if ((0x4 & dirtyFlags) != 0) {
            // The listener is attached only on a full rebind, which happens once from the
            // constructor unless invalidateAll is called again.
            this.root.setOnClickListener(mListener);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        final String textValue = mText;

        final ForwardShareClickListener modelValue = mModel;

        final boolean modelNotNull = (modelValue != null);
        // With no model set, clicks are ignored.
        if (modelNotNull) {

            // The current mText is passed as it stands, including null if no text was set.
            modelValue.onEmailClick(textValue);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown variable ids return false so the caller can tell that this layout has no such
        // variable.
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.model == variableId) {
            setModel((ForwardShareClickListener) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.text == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
