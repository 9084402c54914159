/*
 * Declares an offers list and a no-offers view with a bindable empty flag; a subclass's setEmpty
 * receives the flag, and the constructor only stores the two views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovex.mobile.android.ballpark.ui.offer.OfferNoOffersView;

public abstract class OffersEmptyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView offersList;

  @NonNull
  public final OfferNoOffersView noOffersView;

  @Bindable
  public boolean empty;

  public OffersEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView offersList, OfferNoOffersView noOffersView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offersList = offersList;
    this.noOffersView = noOffersView;
  }

  public abstract void setEmpty(boolean empty);
}
