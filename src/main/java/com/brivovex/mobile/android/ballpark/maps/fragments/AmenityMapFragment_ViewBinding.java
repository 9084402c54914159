/*
 * Connects an AmenityMapFragment to the views of its inflated layout in the ButterKnife style. The
 * constructor looks up each required view in source and stores it in the fragment's fields. It
 * also attaches debounced click handlers that call the fragment's searchClick, closeClick,
 * placeContainerClick and levelContainerClick methods. The views carrying those handlers are kept
 * here as well, so unbind can detach them after the fragment fields are cleared. unbind may run
 * only once; it nulls every bound field and removes the four listeners.
 */
package com.brivovex.mobile.android.ballpark.maps.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.maps.views.ZoomImageView;
import com.brivovex.mobile.android.ballpark.views.Triangle;
import com.brivovex.mobile.android.ballpark.views.guide.Toolbar;

public class AmenityMapFragment_ViewBinding implements Unbinder {
  private AmenityMapFragment target;

  /**
   * Views that carry click handlers. They are held here so unbind can remove the listeners even
   * though the fragment's own fields are already null by then.
   */
  private View searchView;

  private View closeView;

  private View placeView;

  private View levelContainerView;

  public AmenityMapFragment_ViewBinding(final AmenityMapFragment target, View source) {
    this.target = target;

    // The findRequired calls throw IllegalStateException, naming the quoted field or method, when
    // the id is absent from source. The AsType and castView forms also throw when the view has an
    // unexpected class.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", ZoomImageView.class);
    View view;
    // The searchbox view is both stored as the search field and given the searchClick handler, so
    // it is looked up once and the result is cast.
    view = Utils.findRequiredView(source, R.id.searchbox, "field 'search' and method 'searchClick'");
    target.search = Utils.castView(view, R.id.searchbox, "field 'search'", EditText.class);
    searchView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // dispatched, so a fast double tap calls searchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchClick();
      }
    });
    target.searchContainer = Utils.findRequiredView(source, R.id.search_fragment, "field 'searchContainer'");
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    // searchIcon comes from R.id.search, while the editable search box uses R.id.searchbox.
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'closeIcon' and method 'closeClick'");
    target.closeIcon = Utils.castView(view, R.id.close, "field 'closeIcon'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // levelContainer is bound from R.id.level_fragment. The view with id levelContainer further
    // down is used only for its click handler and has no field.
    target.levelContainer = Utils.findRequiredViewAsType(source, R.id.level_fragment, "field 'levelContainer'", LinearLayout.class);
    target.topLevelContainer = Utils.findRequiredView(source, R.id.level_container, "field 'topLevelContainer'");
    target.triangle = Utils.findRequiredViewAsType(source, R.id.levelTriangle, "field 'triangle'", Triangle.class);
    view = Utils.findRequiredView(source, R.id.place_container, "field 'placeContainer' and method 'placeContainerClick'");
    // placeContainer is a plain View field, so it is assigned without a cast.
    target.placeContainer = view;
    placeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.placeContainerClick();
      }
    });
    target.placeTriangle = Utils.findRequiredView(source, R.id.placeTriangle, "field 'placeTriangle'");
    target.placeInfo = Utils.findRequiredViewAsType(source, R.id.placeInfo, "field 'placeInfo'", TextView.class);
    target.placeInfoName = Utils.findRequiredViewAsType(source, R.id.placeInfoName, "field 'placeInfoName'", TextView.class);
    target.placeMenuButton = Utils.findRequiredView(source, R.id.placeMenuButton, "field 'placeMenuButton'");
    target.placeMenuButtonFrame = Utils.findRequiredView(source, R.id.placeMenuButtonForColor, "field 'placeMenuButtonFrame'");
    view = Utils.findRequiredView(source, R.id.levelContainer, "method 'levelContainerClick'");
    levelContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.levelContainerClick();
      }
    });
  }

  @Override
  public void unbind() {
    AmenityMapFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map = null;
    target.search = null;
    target.searchContainer = null;
    target.level = null;
    target.searchIcon = null;
    target.closeIcon = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.levelContainer = null;
    target.topLevelContainer = null;
    target.triangle = null;
    target.placeContainer = null;
    target.placeTriangle = null;
    target.placeInfo = null;
    target.placeInfoName = null;
    target.placeMenuButton = null;
    target.placeMenuButtonFrame = null;

    // Clearing the listeners stops the views from reaching the fragment through these handlers
    // after unbinding.
    searchView.setOnClickListener(null);
    searchView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    placeView.setOnClickListener(null);
    placeView = null;
    levelContainerView.setOnClickListener(null);
    levelContainerView = null;
  }
}
