package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brivovex.mobile.android.ballpark.R;

public class ListRowBinding extends TitleTextBinding
{
    public static final ViewDataBinding.IncludedLayouts          sIncludes          = null;
    public static final SparseIntArray                           sViewsWithIds      = new SparseIntArray();
    /**
     * Starts as all ones; the constructor's invalidateAll sets it to 1.
     */
    public long                                                  mDirtyFlags        = 0xFFFFFFFFFFFFFFFFL;
    public final LinearLayout                                    rootLayout;

    static
    {
        sViewsWithIds.put(R.id.title_text_2, 1);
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
            // Any non-zero value works because executeBindings reads no bits.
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

        // With a local field count of 0 no observable fields are registered, so every change
        // report is ignored.
        return false;
    }

    public ListRowBinding(DataBindingComponent component, View view)
    {
        // Two slots: the root layout at 0 and the id-mapped TextView at 1.
        this(component, view, mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    public ListRowBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindingResources)
    {
        super(bindingComponent, root, 0, (TextView) bindingResources[1]);

        this.rootLayout = ((LinearLayout) bindingResources[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
