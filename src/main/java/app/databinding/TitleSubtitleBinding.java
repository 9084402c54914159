package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TitleSubtitleBinding extends TitleSubtitleBinding2
{
    public static final ViewDataBinding.IncludedLayouts          sIncludes          = null;
    public static final SparseIntArray                           sViewsWithIds      = null;
    public long                                                  mDirtyFlags        = 0xFFFFFFFFFFFFFFFFL;
    public final RelativeLayout                                  rootLayout;

    @Override
    public void executeBindings()
    {
        long id;
        long subtitleDirty;
        String subtitle;
        String title;

        synchronized (this)
        {
            id = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        title = this.mTitle;
        subtitle = this.mSubtitle;
        // Mask 6 covers the subtitle bit and the invalidate-all bit, and mask 5 the title bit and
        // invalidate-all. For example, a lone setSubtitle leaves flags at 2: 2 & 5 is 0, so the
        // title is untouched, while 2 & 6 is 2, so the subtitle is rewritten.
        subtitleDirty = id & 6L;
        if ((5L & id) != 0L) {
            TextViewBindingAdapter.setText(titleText, title);
        }
        if (subtitleDirty != 0L) {
            TextViewBindingAdapter.setText(subtitleText, subtitle);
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
            // Bit 4 is in both masks, so both texts are rewritten on the next pass.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void setTitle(final String title)
    {
        this.mTitle = title;
        synchronized (this)
        {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(final String subtitle)
    {
        this.mSubtitle = subtitle;
        synchronized (this)
        {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId)
    {
        switch (localFieldId)
        {
        }
        return false;
    }

    public TitleSubtitleBinding(DataBindingComponent component, View view)
    {
        // Three slots, all found by binding tags because sViewsWithIds is null.
        this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    public TitleSubtitleBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindingResources)
    {
        // Slot 2 is passed before slot 1; the parent's constructor decides which becomes titleText
        // and which subtitleText.
        super(bindingComponent, root, 0, (TextView) bindingResources[2], (TextView) bindingResources[1]);

        this.rootLayout = ((RelativeLayout) bindingResources[0]);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Subtitle and title ids are matched against BR constants; any other id returns false.
        if (com.brivovex.mobile.android.ballpark.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
