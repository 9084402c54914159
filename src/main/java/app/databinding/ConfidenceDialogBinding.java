/*
 * Binds a confidence message layout (title, subtitle, body, action button and footer text) to a
 * ConfidenceUIViewModel, and routes its two clicks to the view model or a MessagingActivity.
 * setActivity and setViewModel store their value, OR in 0x1 or 0x2 and request a rebind.
 * executeBindings() reads and clears the flags. It copies five view model strings into the text
 * views when 0x2 or the full-pass bit 0x4 is set, and attaches the click callbacks only on a full
 * pass. Clicks reach _internalCallbackOnClick with id 2 for the action button and 1 for the footer
 * text, and read both fields as they are at click time.
 */
package app.databinding;

import com.brivovex.mobile.android.ballpark.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.data.messagemanager.ConfidenceUIViewModel;
import com.brivovex.mobile.android.ballpark.ui.messaging.MessagingActivity;
import com.brivovex.mobile.android.ballpark.R;


public class ConfidenceDialogBinding extends MessagingConfidenceBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two views with no binding expressions are found by id and placed at slots 6 and 7 of the
     * bindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.separator, 6);
        sViewsWithIds.put(R.id.icon_2, 7);
    }

    public final ConstraintLayout rootLayout;
    public final View.OnClickListener primaryListener;
    public final View.OnClickListener cornerListener;

    public long mDirtyFlags = -1;

    public ConfidenceDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has eight slots: 0 is the root layout, 1 to 5 are the bound texts and button,
        // and 6 and 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ConfidenceDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
        );
        this.actionButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bodyText.setTag(null);
        this.footerText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Ids 2 and 1 pick the branch in onClick: 2 is the action button and 1 the corner button.
        // Both callbacks must exist before invalidateAll() queues the pass that attaches them.
        primaryListener = new OnClickListener(this, 2);
        cornerListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is a full pass, because both masks in executeBindings(), 0x6 for the
                // texts and 0x4 for the listeners, include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setActivity(MessagingActivity Activity) {
        // The activity is read only during clicks, so 0x1 matches neither mask in
        // executeBindings() and redraws nothing.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ConfidenceUIViewModel viewModel) {
        // 0x2 makes the next pass reread all five strings from the new view model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under one lock, so a setter racing with executeBindings() leaves its bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCornerButtonTitle = null;
        com.brivovex.mobile.android.ballpark.data.messagemanager.ConfidenceUIViewModel viewModel = mViewModel;
        java.lang.String viewModelMessage = null;
        java.lang.String viewModelPrimaryButtonTitle = null;
        java.lang.String viewModelSubTitle = null;
        java.lang.String viewModelTitle = null;

        // After setViewModel alone, dirtyFlags is 0x2 and 0x2 & 0x6 = 0x2, so the strings are
        // read. A null view model leaves all five null and the texts are set to null.
        if ((dirtyFlags & 0x6L) != 0) {


                if (viewModel != null) {
                    // read viewModel.cornerButtonTitle
                    viewModelCornerButtonTitle = viewModel.getCornerButtonTitle();
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                    // read viewModel.primaryButtonTitle
                    viewModelPrimaryButtonTitle = viewModel.getPrimaryButtonTitle();
                    // read viewModel.subTitle
                    viewModelSubTitle = viewModel.getSubTitle();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        // The callbacks are final and never change, so attaching them on a full pass is enough; a
        // setter alone never reattaches them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionButton.setOnClickListener(primaryListener);
            this.footerText.setOnClickListener(cornerListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, viewModelPrimaryButtonTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, viewModelMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelCornerButtonTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The view model is not observed. New getter values appear only after another setViewModel
        // or invalidateAll().
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.brivovex.mobile.android.ballpark.ui.messaging.MessagingActivity activity = null;
        // viewModel
        com.brivovex.mobile.android.ballpark.data.messagemanager.ConfidenceUIViewModel viewModel = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.firstScreen
        boolean Screen = false;



        // An id other than 1 or 2 matches no case and does nothing.
        switch(sourceId) {
            case 2: {
                activity = mActivity;
                viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With a null view model, neither click has any effect.
                if (viewModelJavaLangObjectNull) {



                    Screen = viewModel.isFirstScreen();
                    // On the first screen the action advances through bindToNextScreen, passing
                    // the activity even if it is null. After that, it finishes the activity if one
                    // is set.
                    if (Screen) {
                        viewModel.bindToNextScreen(activity);
                    }
                    else {
                        if ((activity) != (null)) {
                            activity.finish();
                        }
                    }
                }
                break;
            }
            case 1: {
                activity = mActivity;
                viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // The corner click is handed to the view model along with the activity, which
                    // may be null.
                    viewModel.skipButtonClicked(activity);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for the view model and activity ids only; a value of the wrong type throws
        // ClassCastException at the cast.
        if (com.brivovex.mobile.android.ballpark.BR.viewModel == variableId) {
            setViewModel((ConfidenceUIViewModel) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.activity == variableId) {
            setActivity((MessagingActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
