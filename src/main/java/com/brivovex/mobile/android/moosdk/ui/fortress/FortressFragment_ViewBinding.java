/*
 * Binds the fortress fragment's views and its link-button click listener to fields, looking each
 * one up as a required view of the expected type. It keeps the link button so that unbind can
 * detach the listener later. Unbind clears every field, then hands off to the parent binding.
 */
package com.brivovex.mobile.android.moosdk.ui.fortress;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideButton;
import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbar_ViewBinding;

public class FortressFragment_ViewBinding extends BaseFragmentWithToolbar_ViewBinding {
  private FortressFragment target;

  private View linkAccountButtonView;

  public FortressFragment_ViewBinding(final FortressFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.fortressLogo = Utils.findRequiredViewAsType(source, R.id.moo_cardview_fortress_cardimage, "field 'fortressLogo'", ImageView.class);
    // A single lookup supplies both the linkButton field and the view that gets the
    // onLinkAccountClicked listener.
    view = Utils.findRequiredView(source, R.id.moo_button_fortress_link_account, "field 'linkButton' and method 'onLinkAccountClicked'");
    target.linkButton = Utils.castView(view, R.id.moo_button_fortress_link_account, "field 'linkButton'", OverrideButton.class);
    linkAccountButtonView = view;
    // The debouncing listener drops a second click that arrives right after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLinkAccountClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.moo_textview_fortress_title, "field 'title'", OverrideTextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.moo_textview_fortress_desc, "field 'desc'", OverrideTextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.moo_relativelayout_fortress_content_root, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FortressFragment target = this.target;
    // The target is cleared on the first unbind, so a second call fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fortressLogo = null;
    target.linkButton = null;
    target.title = null;
    target.desc = null;
    target.rootView = null;

    // The listener is removed so that the button no longer holds a reference to the fragment
    // through the anonymous listener.
    linkAccountButtonView.setOnClickListener(null);
    linkAccountButtonView = null;

    super.unbind();
  }
}
