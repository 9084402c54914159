/*
 * Abstract binding base for a prompt view with an image, a title, a message and two buttons, bound
 * to an OnViewClickListener prompt model and a TicketsViewModel media model. The static inflate
 * methods create it from R.layout.wallet_no_tickets_view. The setters are left to subclasses,
 * while the getters return the stored fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.TicketsViewModel;
import app.wallet.OnViewClickListener;
import com.brivovex.mobile.android.ballpark.R;

public abstract class PromptBinding extends ViewDataBinding {

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final TextView messageText;

  /**
   * Null until a subclass setter stores one; getPromptModel returns it as is.
   */
  public OnViewClickListener mPromptModel;

  /**
   * Null until set; getMediaModel may return null.
   */
  public TicketsViewModel mMediaModel;

  /**
   * Subclasses pass views by position, so this parameter order must match theirs.
   */
  public PromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mediaImage, TextView titleText, Button positiveButton, Button negativeButton,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaImage = mediaImage;
    this.titleText = titleText;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.messageText = messageText;
  }

  /**
   * Convenience overload that supplies androidx.databinding.DataBindingUtil.getDefaultComponent() as the binding component.
   */
  @NonNull
  public static PromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast relies on that layout being bound to this class; component may be null.
    return ViewDataBinding.<PromptBinding>inflateInternal(inflater, R.layout.wallet_no_tickets_view, parent, attachToParent, component);
  }

  public abstract void setPromptModel(@Nullable OnViewClickListener promptModel);

  @Nullable
  public OnViewClickListener getPromptModel() {
    return mPromptModel;
  }

  public abstract void setMediaModel(@Nullable TicketsViewModel mediaModel);

  @Nullable
  public TicketsViewModel getMediaModel() {
    return mMediaModel;
  }
}
