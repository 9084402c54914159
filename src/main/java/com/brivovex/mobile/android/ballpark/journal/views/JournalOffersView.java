/*
 * Journal section that shows the user's offers. Each setData overload switches the visibility of
 * the show-offers, my-offers, no-offers and single-offer views, and the List version passes the
 * first offer to the inner JournalOfferView. setListener makes the whole section clickable and
 * reports taps as onOffersClicked.
 */
package com.brivovex.mobile.android.ballpark.journal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.MyJournalStats;
import com.brivovex.mobile.android.ballpark.models.Offer;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.util.List;

/**
 * Journal section showing the user's offers
 */
public class JournalOffersView extends RelativeLayout {

    private View showOffersView;

    private View noOffersView;

    private View myOffersView;

    private JournalOfferView offerView;

    JournalHeaderView header;

    public JournalOffersView(Context context) {
        this(context, null);
    }

    public JournalOffersView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public JournalOffersView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.journal_offers_view, this);
        showOffersView = findViewById(R.id.showOffers);
        header = (JournalHeaderView) findViewById(R.id.header);
        myOffersView = findViewById(R.id.myOffers);
        noOffersView = findViewById(R.id.noOffers);
        offerView = (JournalOfferView)findViewById(R.id.journalOfferView);

    }

    /**
     * Shows the my-offers panel and hides both the no-offers panel and the single offer view.
     */
    public void setData(MyJournalStats journalStats) {
        myOffersView.setVisibility(View.VISIBLE);
        noOffersView.setVisibility(View.GONE);
        offerView.setVisibility(View.GONE);
    }

    public void setData(List<Offer> offers) {
        showOffersView.setVisibility(View.VISIBLE);
        noOffersView.setVisibility(View.GONE);
        // Only the first offer is shown. With a null or empty list, the offer view keeps its
        // earlier content and its visibility is not changed here.
        if (offers != null && offers.size() > 0) {
            Offer offer = offers.get(0);
            Logger.log("JournalOffersView", "Offer at 0 " + offer);
            offerView.setData(offer);
            showOffersView.setVisibility(View.VISIBLE);
        }
    }

    public void setData(String s) {
        // The String argument is not read. The header title is set to "OFFERS", and the null "see
        // all" hides the header's right image.
        header.setData("OFFERS", null);
        myOffersView.setVisibility(View.VISIBLE);
    }

    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // This listener is attached only while a listener is set, so listener is not null when
            // this runs.
            listener.onOffersClicked();
        }
    };

    OffersListener listener;

    /** Told when the offers section is tapped. */
    public void setListener(OffersListener listener) {
        this.listener = listener;
        // Passing null removes the click listener, so the section stops responding to taps instead
        // of calling a null listener.
        setOnClickListener(listener == null ? null : clickListener);
    }

    public interface OffersListener {
        void onOffersClicked();
    }
}
