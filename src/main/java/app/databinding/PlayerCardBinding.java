/*
 * Binds an email row driven by four variables: an EmailItem header, an EmailVerificationViewModel
 * state, an ActionHandler and a Presenter. Each setter stores its value, sets one dirty bit and
 * requests a rebind. The state's loading LiveData is observed as local field 0 and marks bit 0x1
 * on change. executeBindings takes a snapshot of the bits, derives the primary flag, the email and
 * the loading flag only when their bits are set, then updates the title text and the visibility of
 * three views. Two numbered click callbacks read the handlers at click time.
 */
package app.databinding;

import com.brivovex.mobile.android.ballpark.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import email.ActionHandler;
import email.EmailItem;
import email.Presenter;
import app.viewmodel.EmailVerificationViewModel;
import com.brivovex.mobile.android.ballpark.R;

public class PlayerCardBinding extends TicketDetailBinding2 implements OnClickListener.Listener {
    /**
     * Bits: 0x1 loading value changed, 0x2 header, 0x4 detail, 0x8 state, 0x10 action, 0x20 full
     * invalidation. Higher bits are set only inside executeBindings, to record which branch each
     * derived value took.
     */
    public long dirtyFlags;

    public final ConstraintLayout rootLayout;
    public final View.OnClickListener firstClickListener;
    public final View.OnClickListener secondClickListener;

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.footer_container, 5);
    }

    public PlayerCardBinding(DataBindingComponent comp, View root) {
        this(comp, root, ViewDataBinding.mapBindings(comp, root, 6, includes, viewsWithIds));
    }

    public PlayerCardBinding(DataBindingComponent comp, View root, Object[] bindings) {
        super(comp, root, 1, (TextView) bindings[1], (AppCompatImageView) bindings[4],
                (AppCompatTextView) bindings[2], (LinearLayout) bindings[5],
                (AppCompatImageView) bindings[3]);
        this.dirtyFlags = 0xffffffffffffffffL;

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.valueText.setTag(null);
        this.endIcon.setTag(null);

        setRootTag(root);
        // Callback ids 1 and 2 pick the branch in _internalCallbackOnClick; executeBindings
        // attaches the first to valueText and the second to iconView.
        this.firstClickListener = new OnClickListener(this, 1);
        this.secondClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-invalidation bit is set; masks 43, 41, 34 and 32 in executeBindings
            // all contain 0x20, so every value is recomputed.
            this.dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        switch (localFieldID) {
            case 0:
                return onLoadingChanged((LiveData<Boolean>) object, fieldID);
        }
        return false;
    }

    public final boolean onLoadingChanged(LiveData<Boolean> liveData, int fieldID) {
        switch (fieldID) {
            // 0 stands for a change of the whole value
            case 0:
                synchronized (this) {
                    // Marks only the loading bit, so the next pass recomputes the visibilities but
                    // not the email text, because mask 34 excludes 0x1.
                    this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        EmailItem header = mHeader;
        EmailVerificationViewModel state = mState;

        int valueVisibility = View.VISIBLE;
        boolean primary;
        String email;
        // 43 is 0x1|0x2|0x8|0x20: a loading, header, state or full-invalidation change makes the
        // primary flag needed.
        long batch = 43 & flags;
        if (batch != 0) {
            if (header != null) {
                primary = header.isPrimary();
            } else {
                primary = false;
            }
            if (batch != 0) {
                // Records the branch: 0x80 and 0x8000 when primary, 0x40 and 0x4000 otherwise; a
                // null header counts as not primary.
                flags |= primary ? 0x80L : 0x40L;
                flags |= primary ? 0x8000L : 0x4000L;
            }

            // 34 is 0x2|0x20, so the email is read only when the header was replaced or everything
            // was invalidated.
            if ((flags & 34) != 0 && header != null) {
                email = header.getEmailAddress();
            } else {
                email = null;
            }
        } else {
            primary = false;
            email = null;
        }

        LiveData<Boolean> loadingData;
        Boolean loadingValue;
        boolean loading;
        int vIconStart;
        // 41 is 0x1|0x8|0x20. While loading, iconView becomes VISIBLE (0); otherwise it becomes
        // GONE (8).
        long _mask = 41 & flags;
        if (_mask != 0) {
            if (state != null) {
                loadingData = state.getLoading();
            } else {
                loadingData = null;
            }
            // Subscribes to the current LiveData as local field 0, replacing any earlier one, so
            // later changes reach onLoadingChanged; a null state drops the registration.
            updateLiveDataRegistration(0, loadingData);
            if (loadingData != null) {
                loadingValue = loadingData.getValue();
            } else {
                loadingValue = null;
            }
            // safeUnbox turns a null value into false, so a missing or unset LiveData means not
            // loading.
            loading = ViewDataBinding.safeUnbox(loadingValue);
            if (_mask != 0) {
                flags |= loading ? 0x2000L : 0x1000L;
            }

            vIconStart = loading ? 0 : 8;
        } else {
            vIconStart = 0;
            loading = false;
            loadingData = null;
            loadingValue = null;
        }

        boolean showEndIcon;
        // 16512 is 0x4080, the primary bit 0x80 plus the not-primary bit 0x4000, so this runs
        // whenever the first block ran; only the primary branch sets showEndIcon to not loading.
        if ((flags & 16512) != 0) {
            if (state != null) {
                loadingData = state.getLoading();
            }
            updateLiveDataRegistration(0, loadingData);
            loading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : loadingValue);
            if ((flags & 41) != 0) {
                flags |= loading ? 0x2000L : 0x1000L;
            }
            if ((flags & 128) != 0) {
                showEndIcon = !loading;
            } else {
                showEndIcon = false;
            }
        } else {
            showEndIcon = false;
        }

        int endIconVisibility;
        long visibilityMask = 43 & flags;
        if (visibilityMask != 0) {
            // The end icon is visible only for a primary header that is not loading. For example,
            // primary with loading false gives endIcon VISIBLE; primary with loading true, or any
            // non-primary header, gives GONE.
            if (!primary) {
                showEndIcon = false;
            }
            // a primary address hides the value text just as loading does
            if (primary) {
                loading = true;
            }
            if (visibilityMask != 0) {
                flags |= showEndIcon ? 0x800L : 0x400L;
            }
            if ((flags & 43) != 0) {
                flags |= loading ? 0x200L : 0x100L;
            }
            endIconVisibility = showEndIcon ? View.VISIBLE : View.GONE;
            // A non-primary header with loading false is the only case that keeps valueText
            // VISIBLE.
            if (loading) {
                valueVisibility = View.GONE;
            }
        } else {
            endIconVisibility = View.VISIBLE;
        }

        // Listeners are attached only on full invalidation. The callbacks read mAction, mHeader
        // and mDetail when clicked, and no mask here contains 0x4 or 0x10, so setAction and
        // setDetail change no views.
        if ((flags & 32) != 0) {
            this.iconView.setOnClickListener(this.secondClickListener);
            this.valueText.setOnClickListener(this.firstClickListener);
        }
        if ((flags & 41) != 0) {
            this.iconView.setVisibility(vIconStart);
        }
        if ((43 & flags) != 0) {
            this.valueText.setVisibility(valueVisibility);
            this.endIcon.setVisibility(endIconVisibility);
        }
        if ((34 & flags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, email);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View view) {
        switch (callbackId) {
            case 1: {
                // Passes the current header, even if null, and the clicked view. Nothing runs
                // without a handler, and the same rule applies to the presenter in case 2.
                ActionHandler action = mAction;
                EmailItem header = mHeader;
                if (action != null) {
                    action.onActionClick(header, view);
                }
                break;
            }
            case 2: {
                EmailItem item = mHeader;
                Presenter detail = mDetail;
                if (detail != null) {
                    detail.onItemClick(item);
                }
                break;
            }
        }
    }

    @Override
    public void setAction(ActionHandler actionHandler) {
        mAction = actionHandler;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setHeader(EmailItem emailItem) {
        mHeader = emailItem;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setState(EmailVerificationViewModel emailVerificationViewModel) {
        mState = emailVerificationViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    public void setDetail(Presenter presenter) {
        mDetail = presenter;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes by BR id to the matching setter; an unknown id returns false and changes nothing,
        // and a value of the wrong type fails its cast.
        if (com.brivovex.mobile.android.ballpark.BR.header == variableId) {
            setHeader((EmailItem) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.action == variableId) {
            setAction((ActionHandler) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.detail == variableId) {
            setDetail((Presenter) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.state == variableId) {
            setState((EmailVerificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
