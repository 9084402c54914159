/*
 * Binds a swipe-refresh list screen to four values: a message, a loading flag, an empty flag and a
 * refreshing flag. Each setter stores its value and sets its own bit: message 0x1, refreshing 0x2,
 * loading 0x4, empty 0x8. invalidateAll sets 0x10. executeBindings clears the mask and updates
 * each group of views only when that group's bit or 0x10 is set. Refreshing picks the text of the
 * secondary button and the status view, loading switches between the list and the top layout, and
 * empty drives the bottom container. Four more views are not in the bindings array and are found
 * by id on the root.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.adapter.ViewBindingAdapters;
import com.brivovex.mobile.android.ballpark.R;

public class MainScreenBinding extends SwipeListBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps these ids to slots 7 to 15 of the 16-slot bindings array that the constructor reads.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.empty_container, 7);
    sViewsWithIds.put(R.id.back_button, 8);
    sViewsWithIds.put(R.id.top_container, 9);
    sViewsWithIds.put(R.id.progress_bar, 10);
    sViewsWithIds.put(R.id.title_view_3, 11);
    sViewsWithIds.put(R.id.coordinator_layout, 12);
    sViewsWithIds.put(R.id.swipe_refresh_layout, 13);
    sViewsWithIds.put(R.id.footer_view, 14);
    sViewsWithIds.put(R.id.subtitle_view_2, 15);
  }

  public long mDirtyFlags = -1L;
  public final LinearLayout rootLayout;
  public final LinearLayout topLayout;


  public MainScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Sixteen slots, 0 to 15, all cast in the constructor below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  public MainScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (Button) bindings[2],
        (Button) bindings[3],
        (LinearLayout) bindings[9],
        (TextView) bindings[11],
        (LinearLayout) bindings[4],
        (RecyclerView) bindings[6],
        (TextView) bindings[15],
        (TextView) bindings[14],
        (ProgressBar) bindings[10],
        (CoordinatorLayout) bindings[12],
        (SwipeRefreshLayout) bindings[13],
        (ImageButton) bindings[8],
        (TextView) bindings[1],
        (LinearLayout) bindings[7]);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.bottomContainer.setTag(null);
    this.recyclerView.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.topLayout = (LinearLayout) bindings[5];
    this.topLayout.setTag(null);
    this.statusView.setTag(null);
    // findViewById returns null when the root has no view with that id, so these four fields can
    // be null.
    this.teamName = root.findViewById(com.brivovex.mobile.android.ballpark.R.id.team_name);
    this.filterButton = root.findViewById(com.brivovex.mobile.android.ballpark.R.id.filter_button);
    this.listHeader = root.findViewById(com.brivovex.mobile.android.ballpark.R.id.list_header);
    this.ticketsBanner = root.findViewById(com.brivovex.mobile.android.ballpark.R.id.tickets_banner);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 appears in every mask tested in executeBindings, so this alone rebinds every view
        // group.
        mDirtyFlags = 0x10L;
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
  public void setMessage(String message) {
    this.mMessage = message;
    synchronized(this) {
        // Each setter ORs in its bit, so several changes before one pass are all applied together.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }
  @Override
  public void setLoading(boolean loading) {
    this.mLoading = loading;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(72);
    super.requestRebind();
  }
  @Override
  public void setEmpty(boolean empty) {
    this.mEmpty = empty;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(111);
    super.requestRebind();
  }
  @Override
  public void setRefreshing(boolean refreshing) {
    this.mRefreshing = refreshing;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(161);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    String message = this.mMessage;
    boolean refreshing = this.mRefreshing;
    boolean notLoading = false;
    boolean loading = this.mLoading;
    boolean empty = this.mEmpty;
    // 0x12 means refreshing changed or a full rebind was requested.
    long refreshingFlags = dirtyFlags & 0x12L;
    String btnOkText = null;
    String statusViewText;

    if (refreshingFlags != 0) {
        if (refreshingFlags != 0) {
            if(refreshing) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
        }
        Resources resources = this.secondaryButton.getResources();
        // For example, refreshing true gives both the secondary button and the status view the
        // game_list_refreshing string, and false gives game_list_ok. Each string is resolved
        // through its own view's resources.
        btnOkText = refreshing ? resources.getString(R.string.game_list_refreshing) : resources.getString(R.string.game_list_ok);
        statusViewText = refreshing ? this.statusView.getResources().getString(R.string.game_list_refreshing) : this.statusView.getResources().getString(R.string.game_list_ok);
    } else {
        // Left null in this case but never written, because the text update below uses the same
        // 0x12 mask.
        statusViewText = null;
    }

    long loadingFlags = 0x14L & dirtyFlags;
    if (loadingFlags != 0) {
        // notLoading is computed only under the 0x14 mask; otherwise it stays false and goes
        // unused.
        notLoading = !loading;
    }
    long emptyFlags = 0x18L & dirtyFlags;

    // 0x11 means a new message or a full rebind. The message sets both the primary button's text
    // and its visibility.
    if ((dirtyFlags & 0x11L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, message);
        // The message button shows only with a message to say.
        ViewBindingAdapters.setVisibleIfNotEmpty(this.primaryButton, message);
    }
    if ((dirtyFlags & 0x12L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryButton, btnOkText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, statusViewText);
    }
    if (emptyFlags != 0) {
        // The bottom container follows the empty flag. The list and the top layout below receive
        // opposite values of loading.
        ViewBindingAdapters.setVisible(this.bottomContainer, empty);
    }
    if (loadingFlags != 0) {
        ViewBindingAdapters.setVisible(this.recyclerView, notLoading);
        ViewBindingAdapters.setVisible(this.topLayout, loading);
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a change to report.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Empty, loading and refreshing are unboxed by the cast, so they must be passed as
        // non-null Booleans.
        if (com.brivovex.mobile.android.ballpark.BR.message == variableId) {
            setMessage((String) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.empty == variableId) {
            setEmpty((boolean) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.loading == variableId) {
            setLoading((boolean) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.refreshing == variableId) {
            setRefreshing((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
