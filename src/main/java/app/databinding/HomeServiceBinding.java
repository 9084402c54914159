/*
 * Abstract binding for the home_fragment layout that holds the image, scroll, list and progress
 * views a subclass passes in. Subclasses supply setLoading() and setServiceModel() to bind the two
 * variables.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.ui.home.HomeServiceModel;

public abstract class HomeServiceBinding extends ViewDataBinding {
    /**
     * Plain fields for the bound values. Nothing here reads them, so assigning them directly
     * refreshes no view.
     */
    public boolean loading;
    public HomeServiceModel serviceModel;
    public final AppCompatImageView imageView;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    public HomeServiceBinding(Object bindingComponent, View view, int localFieldCount, AppCompatImageView imageView, NestedScrollView scrollView, RecyclerView recyclerView, ProgressBar progressBar) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @Deprecated
    public static HomeServiceBinding inflate(LayoutInflater layoutInflater, Object component) {
        // Inflates with a null parent and attachToParent false, so the caller must add the
        // returned root to a container.
        return (HomeServiceBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.home_fragment, null, false, component);
    }

    public static HomeServiceBinding inflate(LayoutInflater layoutInflater) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setLoading(boolean loading);

    public abstract void setServiceModel(HomeServiceModel homeServiceModel);
}
