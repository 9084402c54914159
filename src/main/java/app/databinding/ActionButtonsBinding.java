/*
 * Drives a layout with a message text, an image, a title and two buttons from a TicketsViewModel
 * and a click presenter, recomputing texts, enablement, colours and click targets when either
 * variable or one of two observed LiveData values changes. Setters and LiveData callbacks set bits
 * in dirtyFlags under the object's lock and request a rebind; executeBindings takes a snapshot of
 * those bits, clears them, and recomputes only the view properties that depend on them. The
 * snackbar-visible LiveData decides whether the two buttons trade texts, click handlers and
 * styling. The loading LiveData decides which of the two buttons is disabled. Clicks go through
 * two reusable listener objects that forward to the presenter.
 */
package app.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.wallet.OnViewClickListener;
import app.viewmodel.TicketsViewModel;
import com.brivovex.mobile.android.ballpark.R;

public class ActionButtonsBinding extends PromptBinding {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    public static final ViewDataBinding.IncludedLayouts includes;

    /**
     * Maps view ids that carry no binding tag to their slot in the bindings array: slots 4 and 5
     * are found by id, while slots 0 to 3 are found by their binding tags.
     */
    public static final SparseIntArray viewsWithIds;

    public final LinearLayout rootLayout;
    /**
     * Reused across rebinds and created lazily the first time a presenter is bound; it holds a
     * SecondaryClickListener, while secondListener holds a PrimaryClickListener.
     */
    public SecondaryClickListener firstListener;
    public PrimaryClickListener secondListener;
    /**
     * Bit 0x1 means loading changed, 0x2 snackbar visibility changed, 0x8 presenter set, 0x10
     * media model set and 0x20 full rebind; higher bits are only set on executeBindings' local
     * copy to record which branch each value takes. Starts at -1 until the constructor's
     * invalidateAll replaces it.
     */
    public long dirtyFlags = -1L;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.media_image, 4);
        viewsWithIds.put(R.id.title_text_8, 5);
    }

    public ActionButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree into a six-slot array that the next constructor unpacks.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewsWithIds));
    }

    public ActionButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root layout, 1 the message text, 2 the positive button, 3 the negative
        // button, 4 the image and 5 the title; the 2 is the number of observed LiveData slots (0
        // for loading, 1 for snackbar visibility).
        super(bindingComponent, view, 2, (ImageView) bindings[4], (TextView) bindings[5], (Button) bindings[2],
                (Button) bindings[3], (TextView) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        rootLayout.setTag(null);
        positiveButton.setTag(null);
        negativeButton.setTag(null);
        messageText.setTag(null);
        setRootTag(view);
        // Marks everything dirty so the first rebind fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough because 0x20 appears in each of the masks
            // 0x3b, 0x33, 0x3a and 0x32, so every dependent value is recomputed.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId matches the slot given to updateLiveDataRegistration, 0 for loading and 1
        // for snackbar visibility; returning true lets the base class schedule a rebind, and any
        // other id is ignored.
        switch (localFieldId) {
            case 0:
                return onPrimaryChanged((androidx.lifecycle.MutableLiveData) observable, fieldId);
            case 1:
                return onSecondaryChanged((androidx.lifecycle.MutableLiveData) observable, fieldId);
        }
        return false;
    }

    @Override
    public void setPromptModel(OnViewClickListener PromptModel) {
        this.mPromptModel = PromptModel;

        synchronized (this) {
            // Bit 0x8 is in 0x3a and 0x3b but not in 0x33 or 0x32, so a new presenter only
            // re-attaches click listeners (reading the swap flag to place them) and leaves texts
            // and styling alone.
            dirtyFlags |= 8L;
        }
        // Notifies property observers with this variable's field id before scheduling the rebind.
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setMediaModel(TicketsViewModel mediaModel) {
        this.mMediaModel = mediaModel;
        synchronized (this) {
            // Bit 0x10 is in every top-level mask, so a new media model recomputes texts, styling
            // and listeners from its LiveData.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }

    public final boolean onSecondaryChanged(androidx.lifecycle.MutableLiveData<Boolean> observable, int fieldId) {
        // Field id 0 means the LiveData value itself changed; other ids leave the flags untouched
        // and return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onPrimaryChanged(androidx.lifecycle.MutableLiveData<Boolean> observable, int fieldId) {
        // Same rule as onSecondaryChanged, but for the loading LiveData, and it sets bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives while the views are
            // being updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final OnViewClickListener promptModel = this.mPromptModel;
        final TicketsViewModel mediaModel = this.mMediaModel;
        boolean swapped;
        String primaryText;
        String secondaryText;
        String labelText;
        if ((0x3bL & dirtyFlags) != 0L) {
            LiveData swappedData;
            if (mediaModel != null) {
                swappedData = mediaModel.getSnackbarVisible();
            } else {
                swappedData = null;
            }
            // Points observer slot 1 at the current snackbar-visible LiveData so its later changes
            // reach onSecondaryChanged.
            updateLiveDataRegistration(1, swappedData);
            // safeUnbox turns a missing model or an unset value into false, so the buttons default
            // to the unswapped arrangement.
            swapped = ViewDataBinding.safeUnbox(swappedData != null ? (Boolean) swappedData.getValue() : null);
            // Records the swap outcome as branch bits: swapped sets 0x80, 0x200, 0x800, 0x80000
            // and 0x200000, unswapped sets 0x40, 0x100, 0x400, 0x40000 and 0x100000. Later blocks
            // test these bits so that only the values the chosen arrangement uses are computed.
            if ((dirtyFlags & 0x33L) != 0L) {
                if (swapped) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L | 0x800L | 0x80000L | 0x200000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x100L | 0x400L | 0x40000L | 0x100000L;
                }
            }
            // Branch bits for the click listeners; 0x3a leaves out the loading bit, so a loading
            // change alone never re-attaches listeners.
            if ((dirtyFlags & 0x3aL) != 0L) {
                if (swapped) {
                    dirtyFlags = dirtyFlags | 0x8000L | 0x800000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4000L | 0x400000L;
                }
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                if (swapped) {
                    dirtyFlags = dirtyFlags | 0x20000L | 0x2000000L | 0x8000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10000L | 0x1000000L | 0x4000000L;
                }
            }
            // Texts trade places with the buttons. Unswapped, the positive button shows
            // wallet_no_tickets_primary and the negative one wallet_no_tickets_primary_swapped.
            // Swapped reverses that pair and switches the message to the swapped title.
            if ((dirtyFlags & 0x32L) != 0L) {
                Resources resources = positiveButton.getResources();
                primaryText = swapped ? resources.getString(R.string.wallet_no_tickets_primary_swapped) : resources.getString(R.string.wallet_no_tickets_primary);
                secondaryText = swapped ? negativeButton.getResources().getString(R.string.wallet_no_tickets_primary)
                        : negativeButton.getResources().getString(R.string.wallet_no_tickets_primary_swapped);
                labelText = messageText.getResources().getString(swapped ? R.string.wallet_no_tickets_title_swapped : R.string.wallet_no_tickets_title);
            } else {
                secondaryText = null;
                labelText = null;
                primaryText = null;
            }
        } else {
            swapped = false;
            secondaryText = null;
            labelText = null;
            primaryText = null;
        }
        boolean secondaryEnabled;
        int primaryTint;
        Drawable secondaryDrawable;
        int secondaryTextColor;
        // 0x180640 holds branch bits from both outcomes: 0x40, 0x400 and 0x100000 from unswapped,
        // and 0x200 and 0x80000 from swapped. The loading value is therefore read whenever the
        // styling block below will run.
        if ((dirtyFlags & 0x180640L) != 0L) {
            LiveData disabledData;
            if (mediaModel != null) {
                disabledData = mediaModel.getLoading();
            } else {
                disabledData = null;
            }
            updateLiveDataRegistration(0, disabledData);
            // Enabled when loading is false or has no value yet.
            secondaryEnabled = !ViewDataBinding.safeUnbox(disabledData != null ? (Boolean) disabledData.getValue() : null);
            if ((dirtyFlags & 0x80000L) != 0L) {
                dirtyFlags |= secondaryEnabled ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x100000L) != 0L) {
                dirtyFlags |= secondaryEnabled ? 0x20000000L : 0x10000000L;
            }
            if ((dirtyFlags & 0x40L) != 0L) {
                dirtyFlags |= secondaryEnabled ? 0x80000000L : 0x40000000L;
            }
            // Only the swapped branch (0x80000) uses this tint: prompt_primary_tint when not
            // loading, email_verified_color while loading.
            if ((0x80000L & dirtyFlags) != 0L) {
                primaryTint = secondaryEnabled ? ViewDataBinding.getColorFromResource(positiveButton, R.color.prompt_primary_tint)
                        : ViewDataBinding.getColorFromResource(positiveButton, R.color.email_verified_color);
            } else {
                primaryTint = 0;
            }
            // Only the unswapped branch (0x100000) uses this drawable: a blue outline when not
            // loading, a grey outline while loading.
            if ((dirtyFlags & 0x100000L) != 0L) {
                Context context = negativeButton.getContext();
                secondaryDrawable = secondaryEnabled ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.blue_outline_button_shape) : androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.grey_outline_button_shape);
            } else {
                secondaryDrawable = null;
            }
            // Only the unswapped branch (0x40) uses this colour, chosen by the same loading rule
            // as the tint.
            if ((dirtyFlags & 0x40L) != 0L) {
                secondaryTextColor = secondaryEnabled ? ViewDataBinding.getColorFromResource(negativeButton, R.color.prompt_primary_tint)
                        : ViewDataBinding.getColorFromResource(negativeButton, R.color.email_verified_color);
            } else {
                secondaryTextColor = 0;
            }
        } else {
            secondaryEnabled = false;
            secondaryTextColor = 0;
            primaryTint = 0;
            secondaryDrawable = null;
        }
        SecondaryClickListener secondaryListener;
        View.OnClickListener primaryListener;
        if ((dirtyFlags & 0xc0c000L) != 0L) {
            // 0x804000 joins the swapped bit 0x800000 with the unswapped bit 0x4000, so this
            // listener is prepared whichever way the swap went; a null presenter yields a null
            // listener.
            if ((dirtyFlags & 0x804000L) != 0L && promptModel != null) {
                SecondaryClickListener listener = firstListener;
                if (listener == null) {
                    listener = new SecondaryClickListener();
                    firstListener = listener;
                }
                secondaryListener = listener.setPresenter(promptModel);
            } else {
                secondaryListener = null;
            }
            // Same as the block above, using 0x400000 and 0x8000.
            if ((dirtyFlags & 0x408000L) != 0L && promptModel != null) {
                PrimaryClickListener listener = secondListener;
                if (listener == null) {
                    listener = new PrimaryClickListener();
                    secondListener = listener;
                }
                primaryListener = listener.setPresenter(promptModel);
            } else {
                primaryListener = null;
            }
        } else {
            primaryListener = null;
            secondaryListener = null;
        }
        // Enablement and styling depend on swap, loading, model and full-rebind changes, but not
        // on the presenter.
        long stateFlags = dirtyFlags & 0x33L;
        boolean primaryEnabled;
        int primaryTintColor;
        // Example: swapped with loading true gives a disabled positive button tinted
        // email_verified_color, and an enabled negative button with a blue outline and
        // prompt_primary_tint text. Unswapped with loading true gives an enabled positive button
        // tinted prompt_primary_tint, and a disabled negative button with a grey outline and
        // email_verified_color text.
        if (stateFlags != 0L) {
            if (swapped) {
                secondaryTextColor = ViewDataBinding.getColorFromResource(negativeButton, R.color.prompt_primary_tint);
            }
            boolean primaryActionEnabled = swapped ? secondaryEnabled : true;
            if (swapped) {
                secondaryEnabled = true;
            }
            primaryTintColor = swapped ? primaryTint : ViewDataBinding.getColorFromResource(positiveButton, R.color.prompt_primary_tint);
            if (swapped) {
                secondaryDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(negativeButton.getContext(), R.drawable.blue_outline_button_shape);
            }
            primaryEnabled = ViewDataBinding.safeUnbox(primaryActionEnabled);
        } else {
            secondaryDrawable = null;
            primaryEnabled = false;
            secondaryEnabled = false;
            secondaryTextColor = 0;
            primaryTintColor = 0;
        }
        long listenerFlags = dirtyFlags & 0x3aL;
        View.OnClickListener secondaryClick;
        if (listenerFlags != 0L) {
            // Unswapped, the positive button triggers verifyClick and the negative one
            // refreshClick; swapped reverses the two handlers.
            secondaryClick = swapped ? primaryListener : secondaryListener;
            if (swapped) {
                primaryListener = secondaryListener;
            }
        } else {
            primaryListener = null;
            secondaryClick = null;
        }
        if (stateFlags != 0L) {
            // setBackgroundTintList needs API 21, so older devices keep their default tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                positiveButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(primaryTintColor));
            }
            positiveButton.setEnabled(primaryEnabled);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(negativeButton, secondaryDrawable);
            negativeButton.setEnabled(secondaryEnabled);
            negativeButton.setTextColor(secondaryTextColor);
        }
        if (listenerFlags != 0L) {
            positiveButton.setOnClickListener(primaryListener);
            negativeButton.setOnClickListener(secondaryClick);
        }
        // Texts are rewritten only on swap, model or full-rebind changes.
        if ((dirtyFlags & 0x32L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(positiveButton, primaryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(negativeButton, secondaryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(messageText, labelText);
        }
    }

    /**
     * Forwards clicks to the presenter's verifyClick; the binding keeps one instance and replaces
     * its presenter on each rebind.
     */
    public static class PrimaryClickListener implements View.OnClickListener {
        public OnViewClickListener presenter;

        public PrimaryClickListener setPresenter(OnViewClickListener presenter) {
            this.presenter = presenter;
            // Returning null when there is no presenter makes the caller attach no listener at
            // all.
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            presenter.verifyClick(view);
        }
    }

    public static class SecondaryClickListener implements View.OnClickListener {
        public OnViewClickListener presenter;

        /**
         * Same contract as PrimaryClickListener.setPresenter.
         */
        public SecondaryClickListener setPresenter(OnViewClickListener presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards clicks to the presenter's refreshClick.
            presenter.refreshClick(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes BR ids to the typed setters and returns false for any other id; a value of the
        // wrong type fails its cast.
        if (com.brivovex.mobile.android.ballpark.BR.promptModel == variableId) {
            setPromptModel((OnViewClickListener) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.mediaModel == variableId) {
            setMediaModel((TicketsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
