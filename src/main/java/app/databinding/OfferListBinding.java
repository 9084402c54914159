/*
 * Declares the views of an offer list screen: a no-offers view, the offers RecyclerView and a
 * loading ProgressBar, plus a hasOffers variable. Subclasses pass the views in through the
 * constructor and implement setHasOffers; nothing here decides which view is shown.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovex.mobile.android.ballpark.ui.offer.OfferNoOffersView;

public abstract class OfferListBinding extends ViewDataBinding {

    public OfferListBinding(Object _bindingComponent, View _root,int _localFieldCount
        , OfferNoOffersView noOffersView
        , RecyclerView offersList
        , ProgressBar loadingBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noOffersView = noOffersView;
        this.offersList = offersList;
        this.loadingBar = loadingBar;
    }
    public final OfferNoOffersView noOffersView;
    public final RecyclerView offersList;
    public final ProgressBar loadingBar;
    public boolean hasOffers;

    public abstract void setHasOffers(boolean hasOffers);
}
