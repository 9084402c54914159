package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brivovex.mobile.android.ballpark.R;

public class ButtonPanelBinding extends ActionRowBinding
{
    public static final ViewDataBinding.IncludedLayouts          sIncludes          = null;
    /**
     * Maps view ids to slots in the mapBindings array, using slots 1 to 4. Slot 0 is left to the
     * root layout.
     */
    public static final SparseIntArray                           sViewsWithIds      = new SparseIntArray();
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 1.
     */
    public long                                                  mDirtyFlags        = 0xFFFFFFFFFFFFFFFFL;
    public final LinearLayout                                    rootLayout;

    static
    {
        sViewsWithIds.put(R.id.icon_view, 1);
        sViewsWithIds.put(R.id.subtitle_view, 2);
        sViewsWithIds.put(R.id.title_view_2, 3);
        sViewsWithIds.put(R.id.action_button_2, 4);
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            // No variables are bound, so a pass only marks the binding clean.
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

    public ButtonPanelBinding(DataBindingComponent component, View view)
    {
        // Five slots: the root plus the four ids registered in the static block.
        this(component, view, mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    public ButtonPanelBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindingResources)
    {
        // Slots 4, 1, 3 and 2 become the button, icon, title and subtitle views.
        super(bindingComponent, root, 0, (Button) bindingResources[4], (AppCompatImageView) bindingResources[1], (TextView) bindingResources[3], (TextView) bindingResources[2]);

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
