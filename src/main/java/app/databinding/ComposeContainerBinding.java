package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brivovex.mobile.android.ballpark.R;

public class ComposeContainerBinding extends ComposeHostBinding3
{
    public static final ViewDataBinding.IncludedLayouts          sIncludes          = null;
    public static final SparseIntArray                           sViewsWithIds      = new SparseIntArray();
    /**
     * Starts with every bit set; invalidateAll in the constructor lowers it to 1 before any pass
     * runs.
     */
    public long                                                  mDirtyFlags        = 0xFFFFFFFFFFFFFFFFL;

    static
    {
        sViewsWithIds.put(R.id.compose_view, 1);
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            mDirtyFlags = 0L;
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId)
    {
        switch (localFieldId)
        {
        }

        return false;
    }

    public ComposeContainerBinding(DataBindingComponent component, View view)
    {
        // Two slots: index 0 for the root layout and index 1 for the view registered under
        // compose_view.
        this(component, view, mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    public ComposeContainerBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindingResources)
    {
        super(bindingComponent, root, 0, (ComposeView) bindingResources[1], (ConstraintLayout) bindingResources[0]);

        // rootLayout is an inherited field. Its tag is cleared and the root view is tagged with
        // this binding before the first rebind request.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
