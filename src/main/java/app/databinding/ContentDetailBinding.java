/*
 * Abstract holder for a detail card layout that keeps final references to its image and text
 * views, plus the DetailCardViewData given to setViewData. The constructor hands the binding
 * component, root and local field count to ViewDataBinding and stores each view. Subclasses supply
 * setViewData and the code that writes values into the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import detail.DetailCardViewData;

public abstract class ContentDetailBinding extends ViewDataBinding {
  /**
   * Public and not final; no code in this class assigns it.
   */
  public DetailCardViewData mViewData;

  public final ImageView iconView;

  public final TextView badgeText;

  public final AppCompatImageView leadingIcon;

  public final TextView detailText;

  public final AppCompatImageView trailingIcon;

  public final TextView footerText;

  public final TextView labelText;

  public final TextView subtitleText;

  public final TextView titleText;

  public final TextView valueText;

  public ContentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView badgeText, AppCompatImageView leadingIcon, TextView detailText,
      AppCompatImageView trailingIcon, TextView footerText, TextView labelText,
      TextView subtitleText, TextView titleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.badgeText = badgeText;
    this.leadingIcon = leadingIcon;
    this.detailText = detailText;
    this.trailingIcon = trailingIcon;
    this.footerText = footerText;
    this.labelText = labelText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  /**
   * Each subclass decides how the card's views change when new view data arrives.
   */
  public abstract void setViewData(DetailCardViewData viewData);
}
