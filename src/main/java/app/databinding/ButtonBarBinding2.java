/*
 * Wires two buttons of a button bar to two callback objects. The constructor creates two click
 * listeners, each carrying its own source id, and the first pass after invalidateAll() attaches
 * them. A click then arrives in _internalCallbackOnClick, which reads the current mSecondaryAction
 * or mPrimaryAction at that moment. Because of this late read, the setters only store the objects,
 * and replacing an action never requires reattaching a listener.
 */
package app.databinding;

import com.brivovex.mobile.android.ballpark.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import app.ticket.status.ActionListener;
import app.tickets.ui.ButtonModel;
import app.history.viewstate.TicketListFooterViewState;
import com.brivovex.mobile.android.ballpark.R;

public class ButtonBarBinding2 extends ButtonBarBinding
    implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // button_bar is found by id and goes into slot 3. Slots 0 to 2 hold the tagged root layout
        // and the two buttons.
        viewIdMap.put(R.id.button_bar, 3);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener cancelListener;
    public final android.view.View.OnClickListener confirmListener;

    public long dirtyFlags = 0xffffffffffffffffL;
    public ButtonBarBinding2 (DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    public ButtonBarBinding2 (DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields: no variable here is watched for property changes, so
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (Button) bindings[1]
            , (ConstraintLayout) bindings[3]
        );

        // initialize components
        this.leftButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryButton.setTag(null);

        setRootTag(root);
        // listeners
        cancelListener = new OnClickListener(this, 2);
        // The number passed here is the sourceId that _internalCallbackOnClick later switches on:
        // 1 for confirmListener, 2 for cancelListener.
        confirmListener = new OnClickListener(this, 1);
        // Replaces the all-ones flags with 0x8, so the first pass attaches both listeners.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only the full-rebind bit is tested. A pass triggered by setter bits 0x2 or 0x4 alone
        // changes nothing, yet hasPendingBindings() still reports true until that pass runs.
        if ((dirtyFlags & 0x8L) != 0) {
            // The left button is the sell button (TicketListFragment shows it only when selling is on): it runs the
            // secondary action (1); the primary button runs the primary action, forward (2).
            this.leftButton.setOnClickListener(confirmListener);
            this.primaryButton.setOnClickListener(cancelListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Bit 0x2 is never tested in executeBindings(), so this only stores the action for the next click.
     */
    @Override
    public void setPrimaryAction(ActionListener PrimaryAction) {
        this.mPrimaryAction = PrimaryAction;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    /**
     * As with setPrimaryAction, bit 0x4 is not read by executeBindings(). The new value takes
     * effect on the next click of leftButton.
     */
    @Override
    public void setSecondaryAction(ButtonModel SecondaryAction) {
        this.mSecondaryAction = SecondaryAction;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }
    /**
     * Stores the value without a dirty bit, a notification or a rebind, and nothing in this class
     * reads mHeaderItem.
     */
    @Override
    public void setHeaderItem(TicketListFooterViewState HeaderItem) {
        this.mHeaderItem = HeaderItem;
    }
    /**
     * Both fields are read at click time, so the latest setter call wins. A null action turns the
     * click into a no-op, and a sourceId other than 1 or 2 falls through the switch and does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        ButtonModel secondaryAction1 = mSecondaryAction;
        ActionListener primaryAction1 = mPrimaryAction;
        // primaryAction != null
        boolean primaryActionJavaLangObjectNull1 = false;
        // secondaryAction != null
        boolean secondaryActionJavaLangObjectNull1 = false;



        switch(sourceId) {
            case 2: {
                // primaryAction != null
                primaryActionJavaLangObjectNull1 = (primaryAction1) != (null);
                if (primaryActionJavaLangObjectNull1) {
                    primaryAction1.onAction();
                }
                break;
            }
            case 1: {
                // secondaryAction != null
                secondaryActionJavaLangObjectNull1 = (secondaryAction1) != (null);
                if (secondaryActionJavaLangObjectNull1) {
                    secondaryAction1.onClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false. A value of the wrong type fails its cast with a
        // ClassCastException.
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.headerItem == variableId) {
            setHeaderItem((TicketListFooterViewState) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.primaryAction == variableId) {
            setPrimaryAction((ActionListener) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.secondaryAction == variableId) {
            setSecondaryAction((ButtonModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
