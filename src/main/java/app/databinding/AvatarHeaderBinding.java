/*
 * Abstract binding base that keeps the avatar, name-text and icon views handed in by a subclass
 * and holds two binding variables, a ContactItem state and a ContactClickListener. The setters for
 * both are abstract, so storing the variables and refreshing views is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ticket.status.ContactClickListener;
import app.ticket.status.ContactItem;

import com.github.abdularis.civ.AvatarImageView;

public abstract class AvatarHeaderBinding extends ViewDataBinding {
  public final AvatarImageView avatar;

  public final TextView nameText;

  public final ImageView icon;

  public ContactItem mAvatarState;

  public ContactClickListener mAvatarListener;

  /**
   * The binding component, root and local field count go to ViewDataBinding first; the view
   * references are then kept in the order given.
   */
  public AvatarHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImageView avatar, TextView nameText, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nameText = nameText;
    this.icon = icon;
  }

  public abstract void setAvatarState(ContactItem avatarState);

  public abstract void setAvatarListener(ContactClickListener avatarListener);
}
