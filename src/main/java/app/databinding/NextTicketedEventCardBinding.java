/*
 * Declares the views of a ticketed-event card and the bindable event shown in it. The views are
 * the background card, image and transparency card, five text fields, two icons and an action
 * label. The event is kept in mEvent and supplied through the abstract bindNextTicketedEvent,
 * which an implementation uses to store it and refresh the card.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.ui.home.NextTicketedEventV1;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class NextTicketedEventCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView actionAvatar;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ShapeableImageView bgImage;

  @NonNull
  public final MaterialCardView bgCard;

  @NonNull
  public final MaterialCardView bgTransparency;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView venueName;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Public and mutable; writing it directly skips bindNextTicketedEvent, so no rebind is
   * requested.
   */
  @Bindable
  public NextTicketedEventV1 mEvent;

  /**
   * Eleven views arrive in an order unlike the fields. The two MaterialCardView parameters and the
   * six TextView ones can be swapped without a compile error.
   */
  public NextTicketedEventCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView actionAvatar, TextView startTime, TextView description,
      TextView venueName, TextView statusText, TextView title, MaterialCardView bgTransparency,
      AppCompatImageView icon, TextView actionText, ShapeableImageView bgImage,
      MaterialCardView bgCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionAvatar = actionAvatar;
    this.startTime = startTime;
    this.description = description;
    this.venueName = venueName;
    this.statusText = statusText;
    this.title = title;
    this.bgTransparency = bgTransparency;
    this.icon = icon;
    this.actionText = actionText;
    this.bgImage = bgImage;
    this.bgCard = bgCard;
  }

  /**
   * Accepts null; the resulting card contents are defined by the implementing class.
   */
  public abstract void bindNextTicketedEvent(@Nullable NextTicketedEventV1 event);
}
