/*
 * Declares the views of an inbox message detail screen (title, date, divider, two icons, body,
 * footer and action text) and a bindable InboxMessageDetailsData value, which a subclass applies
 * through setMessageDetails.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.ui.inbox.InboxMessageDetailsData;

public abstract class InboxMessageDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView actionText;

  @Nullable
  @Bindable
  public InboxMessageDetailsData messageDetails;

  /**
   * Stores each view reference unchanged; _bindingComponent, _root and _localFieldCount go
   * straight to ViewDataBinding.
   */
  public InboxMessageDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView dateText, View divider, AppCompatImageView firstIcon,
      TextView bodyText, AppCompatImageView secondIcon, TextView footerText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.dateText = dateText;
    this.divider = divider;
    this.firstIcon = firstIcon;
    this.bodyText = bodyText;
    this.secondIcon = secondIcon;
    this.footerText = footerText;
    this.actionText = actionText;
  }

  public abstract void setMessageDetails(@Nullable InboxMessageDetailsData messageDetails);
}
