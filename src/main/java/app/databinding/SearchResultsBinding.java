/*
 * Binds a MapViewModel, an InfoAdapter and an InfoActionListener to a search layout. The title
 * shows the blur text of the current search result, the list uses the adapter, and a click on the
 * empty view calls onRetry. Two things are observed at once: the LiveData searchResult in slot 1
 * and the SearchResult it holds in slot 0. Both are re-registered each time the chain is read, so
 * a new model or a new value moves the observers. Changes from the setters and observers become
 * bits in mDirtyFlags, and executeBindings turns them into view writes.
 */
package app.databinding;

import com.brivovex.mobile.android.ballpark.generated.callback.OnClickListener;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.map.info.InfoActionListener;
import app.map.info.InfoAdapter;
import app.map.model.SearchResult;
import app.viewmodel.MapViewModel;
import com.brivovex.mobile.android.ballpark.R;

public class SearchResultsBinding extends SearchBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // search_view has only an id, so the table sends it to slot 4.
        sViewsWithIds.put(R.id.search_view, 4);
    }
    /**
     * The single click listener for the empty view. Its id 1 is the sourceId passed back to
     * _internalCallbackOnClick.
     */
    public final android.view.View.OnClickListener mCallback1;

    /**
     * Bits: 0x1 result item reported all properties changed, 0x2 LiveData value changed, 0x4
     * summaryModel, 0x8 itemModel, 0x10 searchModel, 0x20 result property 151, 0x40 full refresh.
     */
    public long mDirtyFlags = -1;

    public SearchResultsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SearchResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 provides the two observer slots used in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.SearchView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.emptyView.setTag(null);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.listView.setTag(null);
        setRootTag(root);
        // Created after the tags are cleared and before invalidateAll, so the first pass can
        // attach it.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSummaryModel(InfoActionListener SummaryModel) {
        this.summaryModel = SummaryModel;
        synchronized(this) {
            // No view write depends on this bit, because the click callback reads summaryModel
            // when the click happens, so a new listener takes effect at once.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }
    @Override
    public void setItemModel(InfoAdapter ItemModel) {
        this.itemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }
    @Override
    public void setSearchModel(MapViewModel SearchModel) {
        this.searchModel = SearchModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeResultItem((SearchResult) object, fieldId);
            }
            case 1: {
                return onChangeResultsState((LiveData<SearchResult>) object, fieldId);
            }
        }
        return false;
    }
    public final boolean onChangeResultItem(SearchResult ResultItem, int fieldId) {
        // fieldId 0 means any property of the result may have changed. 151 sets 0x20, which is
        // part of the title mask. Other ids return false and lead to no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 151) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeResultsState(LiveData<SearchResult> ResultsState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InfoAdapter itemModel = this.itemModel;
        MapViewModel searchModel = this.searchModel;
        java.lang.String resultItemBlurText = null;

        // 0x73 = 0x40 | 0x20 | 0x10 | 0x2 | 0x1, so a full refresh, a new searchModel, a new
        // LiveData value or a change on the result item all re-walk
        // searchModel.searchResult.value.blurText. For example, setSearchModel gives flags 0x10,
        // which passes, so the old LiveData and item are swapped for the new ones in their slots.
        if ((dirtyFlags & 0x73L) != 0) {
                LiveData searchModelSearchResult = null;
                if (searchModel != null) {
                    // read searchModel.searchResult
                    searchModelSearchResult = searchModel.searchResult;
                }
                // When searchModel is null this passes null, which drops the old LiveData observer
                // from slot 1.
                updateLiveDataRegistration(1, searchModelSearchResult);

                SearchResult resultItem = null;
                if (searchModelSearchResult != null) {
                    // read searchModel.searchResult.value
                    resultItem = (SearchResult) searchModelSearchResult.getValue();
                }
                // Registering the current value in slot 0 lets its own property changes rebind the
                // title. A null value clears the slot.
                updateRegistration(0, resultItem);

                if (resultItem != null) {
                    // read searchModel.searchResult.value.blurText
                    resultItemBlurText = resultItem.getBlurText();
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only on the full-refresh pass, since mCallback1 never changes after
            // construction.
            this.emptyView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x73L) != 0) {
            // A null anywhere along the chain leaves the title blank.
            TextViewBindingAdapter.setText(this.titleView, resultItemBlurText);
        }
        // 0x48 = 0x40 | 0x8, so only a full refresh or setItemModel sets the adapter, and result
        // changes do not reset the list.
        if ((dirtyFlags & 0x48L) != 0) {
            this.listView.setAdapter(itemModel);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is not checked because only one callback exists. summaryModel is read at click
        // time, and a null listener makes the click do nothing.
        InfoActionListener summaryModel = this.summaryModel;
        // summaryModel != null
        boolean summaryModelNull = false;

        summaryModelNull = (summaryModel) != (null);
        if (summaryModelNull) {

            summaryModel.onRetry();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids fall through and return false.
        if (com.brivovex.mobile.android.ballpark.BR.summaryModel == variableId) {
            setSummaryModel((InfoActionListener) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.itemModel == variableId) {
            setItemModel((InfoAdapter) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.searchModel == variableId) {
            setSearchModel((MapViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
