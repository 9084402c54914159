/*
 * Binds JournalBaseFragment's views. The constructor finds the toolbar and the list in the given
 * root view and assigns them to the fragment, failing if either is missing or of the wrong type.
 * unbind clears both fields and can run only once.
 */
package com.brivovex.mobile.android.ballpark.journal.fragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class JournalBaseFragment_ViewBinding implements Unbinder {
  private JournalBaseFragment target;

  public JournalBaseFragment_ViewBinding(JournalBaseFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JournalBaseFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
