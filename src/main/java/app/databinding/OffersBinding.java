/*
 * Abstract holder for an offers layout that keeps final references to four text views and an icon,
 * plus the OffersViewModelData given to setOffersData. The constructor hands the component, root
 * and field count to ViewDataBinding and stores each view. Subclasses implement setOffersData.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.viewmodel.OffersViewModelData;

public abstract class OffersBinding extends ViewDataBinding {
  public OffersViewModelData mOffersData;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  public final ImageView iconView;

  public final TextView detailText;

  public OffersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView priceText, ImageView iconView,
      TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.iconView = iconView;
    this.detailText = detailText;
  }

  /**
   * Each subclass decides how the offer views change for new data.
   */
  public abstract void setOffersData(OffersViewModelData offersData);
}
