/*
 * Shows the no-ticket state of the today screen: a buy button and, when a ticket-accounts link is
 * configured, an add-account button. All three constructors inflate the layout and bind the fields
 * the same way. populate then wires both buttons to the given TodayItemCallback.
 */
package com.brivovex.mobile.android.ballpark.today.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.views.BallparkButton;
import com.brivovex.mobile.android.lib.calvetra_services.data.RequestFactory;

public class TodayNoTicketView extends RelativeLayout {
    @BindView(R.id.titleTextView) TextView titleText;
    @BindView(R.id.descriptionTextView) TextView descriptionTextView;
    @BindView(R.id.buyButton) BallparkButton buyButton;
    @BindView(R.id.addAccountButton) BallparkButton addAccountButton;

    public TodayNoTicketView(Context context) {
        super(context);
        initView(context);
    }

    public TodayNoTicketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TodayNoTicketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_today_no_ticket, this);

        // Binding follows inflate so the four fields resolve to views from view_today_no_ticket.
        ButterKnife.bind(this);
    }

    public void populate(final TodayItemCallback callback) {
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onBuyTickets();
            }
        });

        // The URL is read from RequestFactory under the user_ticket_accounts_link key on each
        // populate. A null or empty URL hides the add-account button. Otherwise the button is
        // shown and passes that URL to the callback on tap.
        final String ticketAccountsLink = RequestFactory.getRequest("user_ticket_accounts_link").getUrl();
        if(!TextUtils.isEmpty(ticketAccountsLink)) {
            addAccountButton.setVisibility(VISIBLE);
            addAccountButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onAccountLinkClicked(ticketAccountsLink);
                }
            });
        }else {
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            addAccountButton.setVisibility(GONE);
        }
    }

}
