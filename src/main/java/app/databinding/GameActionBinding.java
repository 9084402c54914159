package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.wallet.ActionHandler;
import app.viewmodel.TicketsViewModel;
import com.brivovex.mobile.android.ballpark.R;

public class GameActionBinding extends WalletViewModelBinding
{
    public static final ViewDataBinding.IncludedLayouts          sIncludes          = null;
    public static final SparseIntArray                           sViewsWithIds      = null;
    /**
     * Listener objects are cached across passes and pointed at the current handler instead of
     * being recreated.
     */
    public PrimaryClickListener                                  pPrimaryClickListener;
    public SecondaryClickListener                                pSecondaryClickListener;
    public long                                                  mDirtyFlags        = 0xFFFFFFFFFFFFFFFFL;
    public final ConstraintLayout                                rootLayout;
    public final TextView                                        statusView;

    @Override
    public void executeBindings()
    {
        TicketsViewModel walletViewModel;
        PrimaryClickListener primaryClickListener;
        SecondaryClickListener secondaryClickListener;

        long            dirtyFlags;
        long            l_loadingDirty;
        long            l_handlerDirty;
        int             titleTextColor;
        boolean         titleEnabled;

        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        walletViewModel = mWalletState;
        final ActionHandler viewModel = mTicketViewModel;
        // Mask 0xb is bits 1, 2 and 8, so colour and enabled state are recomputed when the
        // LiveData fires, when the wallet model changes or when everything is invalidated.
        l_loadingDirty = dirtyFlags & 0xbL;
        titleEnabled = false;
        secondaryClickListener = null;

        if (l_loadingDirty != 0L) {
            // A null wallet model leaves this null, and safeUnbox treats the missing value as
            // false. The title is then enabled and shown in the enabled colour.
            LiveData loadingLiveData;
            if (walletViewModel != null) {
                loadingLiveData = walletViewModel.getLoading();
            } else {
                loadingLiveData = null;
            }
            // Registers slot 0 to observe this LiveData and drops any earlier one; a later value
            // change arrives through onFieldChange with slot 0.
            updateLiveDataRegistration(0, loadingLiveData);

            // Enabled only while the loading value is false
            boolean notLoading = !safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null);
            if (l_loadingDirty != 0L) {
                // Bit 32 records the not-loading branch and bit 16 the loading one, in the local
                // copy only.
                dirtyFlags |= notLoading ? 32L : 16L;
            }
            titleEnabled = safeUnbox(notLoading);
            TextView colorView;
            int colorRes;
            if (notLoading) {
                colorView = titleText;
                colorRes = R.color.wallet_header_title_enabled;
            } else {
                colorView = titleText;
                colorRes = R.color.wallet_header_title_disabled;
            }
            titleTextColor = getColorFromResource(colorView, colorRes);
        } else {
            // When bits 1, 2 and 8 are all clear, the colour is not applied, because it is written
            // under the same mask.
            titleTextColor = 0;
        }

        // Mask 0xc is bits 4 and 8, so listeners are rebuilt only when the handler is set or
        // everything is invalidated.
        l_handlerDirty = 0xcL & dirtyFlags;
        if (l_handlerDirty != 0L && viewModel != null) {
            PrimaryClickListener primaryListener = pPrimaryClickListener;
            if (primaryListener == null) {
                primaryListener = new PrimaryClickListener();
                pPrimaryClickListener = primaryListener;
            }
            primaryClickListener = primaryListener.setViewModel(viewModel);
            SecondaryClickListener secondaryListener = pSecondaryClickListener;
            if (secondaryListener == null) {
                secondaryListener = new SecondaryClickListener();
                pSecondaryClickListener = secondaryListener;
            }
            secondaryClickListener = secondaryListener.setViewModel(viewModel);
        } else {
            // Without a handler both listener locals stay null, so the views below have their
            // click listeners removed.
            primaryClickListener = null;
        }

        if (l_handlerDirty != 0L) {
            // statusView triggers viewAllClick on the handler, and titleText triggers
            // refreshClick.
            statusView.setOnClickListener(secondaryClickListener);
            titleText.setOnClickListener(primaryClickListener);
        }

        if ((dirtyFlags & 0xbL) != 0L) {
            titleText.setTextColor(titleTextColor);
            titleText.setEnabled(titleEnabled);
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if (mDirtyFlags != 0L)
            {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 8 alone is enough because masks 0xb and 0xc both include it, so every view is
            // rebound.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId)
    {
        switch (localFieldId)
        {
            case 0:
            {
                // Slot 0 is the loading LiveData registered in executeBindings; other slots report
                // no change.
                return onEnabledChanged((LiveData<Boolean>) object, fieldId);
            }
        }

        return false;
    }

    @Override
    public void setTicketViewModel(final ActionHandler ticketViewModel)
    {
        this.mTicketViewModel = ticketViewModel;
        synchronized (this)
        {
            // Bit 4 drives only the click listeners, not the title colour.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    @Override
    public void setWalletViewModel(final TicketsViewModel walletViewModel)
    {
        this.mWalletState = walletViewModel;
        synchronized (this)
        {
            // Bit 2 falls inside mask 0xb, so the next pass re-registers the LiveData against the
            // new model.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    public final boolean onEnabledChanged(final LiveData<Boolean> object, final int fieldId)
    {
        switch (fieldId)
        {
            // fieldId 0 is the only id handled. It sets bit 1 and returns true, so the base class
            // schedules a rebind.
            case 0:
            {
                synchronized (this)
                {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }

        return false;
    }

    public GameActionBinding(DataBindingComponent component, View view)
    {
        // Three slots, all found by binding tags since sViewsWithIds is null: the root, the view
        // handed to the parent, and statusView.
        this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    public GameActionBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindingResources)
    {
        // A localFieldCount of 1 reserves the one observable slot, which the loading LiveData
        // uses.
        super(bindingComponent, root, 1, (TextView) bindingResources[1]);

        this.rootLayout = ((ConstraintLayout) bindingResources[0]);
        this.rootLayout.setTag(null);
        this.statusView = ((TextView) bindingResources[2]);
        this.statusView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static class PrimaryClickListener implements View.OnClickListener
    {
        public ActionHandler value;

        public PrimaryClickListener setViewModel(ActionHandler value)
        {
            this.value = value;
            // Returning null for a null handler lets the caller clear the view's listener rather
            // than install one with no handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view)
        {
            this.value.refreshClick(view);
        }
    }

    public static class SecondaryClickListener implements View.OnClickListener
    {
        public ActionHandler value;

        public SecondaryClickListener setViewModel(ActionHandler value)
        {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view)
        {
            this.value.viewAllClick(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids are compared against BR constants; any other id returns false.
        if (com.brivovex.mobile.android.ballpark.BR.ticketViewModel == variableId) {
            setTicketViewModel((ActionHandler) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.walletViewModel == variableId) {
            setWalletViewModel((TicketsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
