/*
 * Wires BallparkGuideHeaderViewHolder's view fields and click methods to the views of its layout,
 * and undoes that on unbind. The constructor finds each required id in source and assigns the
 * typed fields. For the four buttons it also installs click listeners that call the holder's
 * onCheckInClick, onScheduleClick, onUpgradesClick and onPhotosClick. The button views are kept in
 * fields of this class so that unbind can remove those listeners after it has nulled the holder's
 * fields. unbind clears the stored target first, so it works once, and a second call throws
 * IllegalStateException.
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class BallparkGuideHeaderViewHolder_ViewBinding implements Unbinder {
  private BallparkGuideHeaderViewHolder target;

  /**
   * These four references exist only so that unbind can detach the listeners. The holder has no
   * field at all for the upgrades and photos buttons.
   */
  private View checkInButtonView;

  private View scheduleButtonView;

  private View upgradesButtonView;

  private View photosButtonView;

  public BallparkGuideHeaderViewHolder_ViewBinding(final BallparkGuideHeaderViewHolder target,
      View source) {
    this.target = target;

    // This variable is reused for each button that needs both a field and a click listener, or a
    // listener alone.
    View view;
    target.ballparkImage = Utils.findRequiredViewAsType(source, R.id.ballpark_image, "field 'ballparkImage'", ImageView.class);
    target.sponsorOneImage = Utils.findRequiredViewAsType(source, R.id.ballpark_sponsor_one_image, "field 'sponsorOneImage'", ImageView.class);
    target.sponsorTwoImage = Utils.findRequiredViewAsType(source, R.id.ballpark_sponsor_two_image, "field 'sponsorTwoImage'", ImageView.class);
    target.ballparkName = Utils.findRequiredViewAsType(source, R.id.ballpark_name, "field 'ballparkName'", TextView.class);
    target.actionButtonContainer = Utils.findRequiredViewAsType(source, R.id.actionButtonContainer, "field 'actionButtonContainer'", LinearLayout.class);
    // Finding the view and casting it are separate steps, so the same view object can receive the
    // listener below. The description names both the field and the method, so a missing id reports
    // both.
    view = Utils.findRequiredView(source, R.id.checkInButton, "field 'checkInButton' and method 'onCheckInClick'");
    target.checkInButton = Utils.castView(view, R.id.checkInButton, "field 'checkInButton'", ImageButton.class);
    checkInButtonView = view;
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap reaches the holder only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCheckInClick(clicked);
      }
    });
    target.checkInText = Utils.findRequiredViewAsType(source, R.id.checkInLabel, "field 'checkInText'", TextView.class);
    // upgradesSection is looked up as a plain View, because the holder only changes its
    // visibility.
    target.upgradesSection = Utils.findRequiredView(source, R.id.upgradesSection, "field 'upgradesSection'");
    view = Utils.findRequiredView(source, R.id.scheduleButton, "field 'scheduleButton' and method 'onScheduleClick'");
    target.scheduleButton = Utils.castView(view, R.id.scheduleButton, "field 'scheduleButton'", ImageButton.class);
    scheduleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onScheduleClick();
      }
    });
    target.scheduleText = Utils.findRequiredViewAsType(source, R.id.scheduleLabel, "field 'scheduleText'", TextView.class);
    // The upgrades button is bound only for its click, and no holder field receives it.
    view = Utils.findRequiredView(source, R.id.upgradesButton, "method 'onUpgradesClick'");
    upgradesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUpgradesClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.photosButton, "method 'onPhotosClick'");
    photosButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPhotosClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is taken into a local and the field is nulled before anything else is cleared.
    // Any later unbind call then sees null and throws.
    BallparkGuideHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ballparkImage = null;
    target.sponsorOneImage = null;
    target.sponsorTwoImage = null;
    target.ballparkName = null;
    target.actionButtonContainer = null;
    target.checkInButton = null;
    target.checkInText = null;
    target.upgradesSection = null;
    target.scheduleButton = null;
    target.scheduleText = null;

    // Removing the listeners drops the views' references to the holder through the anonymous
    // listener classes. Each reference is then cleared.
    checkInButtonView.setOnClickListener(null);
    checkInButtonView = null;
    scheduleButtonView.setOnClickListener(null);
    scheduleButtonView = null;
    upgradesButtonView.setOnClickListener(null);
    upgradesButtonView = null;
    photosButtonView.setOnClickListener(null);
    photosButtonView = null;
  }
}
