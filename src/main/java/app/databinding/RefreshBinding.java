package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.history.viewstate.MyHistoryViewState;
import com.brivovex.mobile.android.ballpark.R;

/**
 * Layout with a swipe-refresh container and one MyHistoryViewState variable.
 */
public abstract class RefreshBinding extends ViewDataBinding {
    public final TextView refreshTitle;
    public final FragmentContainerView refreshFragment;
    public final TextView refreshSubtitle;
    public final ProgressBar refreshProgress;
    public final CoordinatorLayout refreshCoordinator;
    public final ImageView refreshImage;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView refreshEmpty;
    /**
     * Null until setRefreshItem stores a value.
     */
    public MyHistoryViewState refreshItem;

    /**
     * Five of the eight views are distinct types, but the three TextViews can be swapped without a
     * compile error. Keep their order in sync with the callers.
     */
    public RefreshBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView1, FragmentContainerView paramFragmentContainerView, TextView paramTextView2, ProgressBar paramProgressBar, CoordinatorLayout paramCoordinatorLayout, ImageView paramImageView, SwipeRefreshLayout paramSwipeRefreshLayout, TextView paramTextView3) {
        super(paramObject, paramView, paramInt);
        this.refreshTitle = paramTextView1;
        this.refreshFragment = paramFragmentContainerView;
        this.refreshSubtitle = paramTextView2;
        this.refreshProgress = paramProgressBar;
        this.refreshCoordinator = paramCoordinatorLayout;
        this.refreshImage = paramImageView;
        this.refreshLayout = paramSwipeRefreshLayout;
        this.refreshEmpty = paramTextView3;
    }

    public abstract void setRefreshItem(MyHistoryViewState paramMyHistoryViewState);

    /**
     * Delegates with androidx.databinding.DataBindingUtil.getDefaultComponent() as the component argument.
     */
    public static RefreshBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RefreshBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        return (RefreshBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.my_history_fragment, null, false, paramObject);
    }
}
