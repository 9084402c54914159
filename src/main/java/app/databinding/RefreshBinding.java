/*
 * Abstract base for a screen binding that stores its text, progress, image, fragment-container,
 * coordinator and swipe-refresh views, plus a MyHistoryViewState variable set by a subclass.
 * Callers create it through the static inflate methods: the one-argument form supplies the default
 * component and hands off to the deprecated two-argument form, which inflates a fixed layout with
 * no parent and casts the result.
 */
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
     * Not assigned in this class. It stays null until set elsewhere.
     */
    public MyHistoryViewState refreshItem;

    public RefreshBinding(Object bindingComponent, View root, int localFieldCount, TextView refreshTitle, FragmentContainerView refreshFragment, TextView refreshSubtitle, ProgressBar refreshProgress, CoordinatorLayout refreshCoordinator, ImageView refreshImage, SwipeRefreshLayout refreshLayout, TextView refreshEmpty) {
        super(bindingComponent, root, localFieldCount);
        this.refreshTitle = refreshTitle;
        this.refreshFragment = refreshFragment;
        this.refreshSubtitle = refreshSubtitle;
        this.refreshProgress = refreshProgress;
        this.refreshCoordinator = refreshCoordinator;
        this.refreshImage = refreshImage;
        this.refreshLayout = refreshLayout;
        this.refreshEmpty = refreshEmpty;
    }

    /**
     * This class never calls it, so how the state reaches the views rests on the subclass.
     */
    public abstract void setRefreshItem(MyHistoryViewState refreshItem);

    /**
     * Delegates with androidx.databinding.DataBindingUtil.getDefaultComponent() as the component argument.
     */
    public static RefreshBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RefreshBinding inflate(LayoutInflater inflater, Object component) {
        // The root comes back detached, so the caller must attach it. If the layout's binding is
        // another class, the cast throws ClassCastException.
        return (RefreshBinding) ViewDataBinding.inflateInternal(inflater, R.layout.my_history_fragment, null, false, component);
    }
}
