/*
 * Fills a Toolbar's @BindView fields when ButterKnife binds it, and clears them again on unbind.
 * Each field is looked up by id in the source view and cast to the field's type. The description
 * string names the field in the error raised when a view is missing.
 */
package com.brivovex.mobile.android.ballpark.views.guide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

@SuppressWarnings("ALL")
public class Toolbar_ViewBinding implements Unbinder {
  private Toolbar target;

  public Toolbar_ViewBinding(Toolbar target, View source) {
    this.target = target;

    // The triangle and its container are looked up without a cast, because those fields are
    // declared as plain View.
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", ViewGroup.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.triangle = Utils.findRequiredView(source, R.id.triangle, "field 'triangle'");
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageView.class);
    target.menuItems = Utils.findRequiredViewAsType(source, R.id.menu_items, "field 'menuItems'", LinearLayout.class);
    target.triangleContainer = Utils.findRequiredView(source, R.id.triangle_container, "field 'triangleContainer'");
  }

  @Override
  public void unbind() {
    Toolbar target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContainer = null;
    target.title = null;
    target.logo = null;
    target.triangle = null;
    target.backButton = null;
    target.menuItems = null;
    target.triangleContainer = null;
  }
}
