/*
 * Abstract binding base that holds six views of an info-texts layout as final fields and inflates
 * R.layout.my_history_team_header_fragment into a binding of this type. It declares no variables,
 * so the views are filled directly by callers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brivovex.mobile.android.ballpark.R;

public abstract class InfoTextsBinding extends ViewDataBinding {

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView captionText;

  /**
   * Parameter order (title, subtitle, description, divider, footer, caption) differs from field
   * order; subclasses pass views by position, so this order is what must match.
   */
  public InfoTextsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView descriptionText, View divider,
      TextView footerText, TextView captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.footerText = footerText;
    this.captionText = captionText;
  }

  /**
   * Delegates to the four-argument overload, supplying androidx.databinding.DataBindingUtil.getDefaultComponent() as the component.
   */
  @NonNull
  public static InfoTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to inflateInternal with this class's layout, and the cast to InfoTextsBinding
   * depends on that layout producing this type; component may be null.
   */
  @NonNull
  @Deprecated
  public static InfoTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<InfoTextsBinding>inflateInternal(inflater, R.layout.my_history_team_header_fragment, parent, attachToParent, component);
  }
}
