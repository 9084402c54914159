/*
 * Binds a layout whose root is a LinearLayout holding a FrameLayout and a ComposeView, using plain
 * view binding rather than data binding. inflate creates the layout and hands its root to bind,
 * which looks up both child views by id. bind then either returns a binding holding all three
 * views or throws, naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.brivovex.mobile.android.ballpark.R;

import androidx.viewbinding.ViewBindings;

public final class ComposeContainerBinding3 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ComposeView composeView;

  public ComposeContainerBinding3(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.composeView = composeView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeContainerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root afterwards makes the returned view
    // the layout root, which bind needs; attaching during inflate would return the parent instead.
    View root = inflater.inflate(R.layout.compose_container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeContainerBinding3 bind(@NonNull View rootView) {
    // id of the view that is looked up last, for the error message
    int id;
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new ComposeContainerBinding3((LinearLayout) rootView, frameContainer, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
