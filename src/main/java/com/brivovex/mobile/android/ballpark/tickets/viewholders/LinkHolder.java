/*
 * Shows one supplemental link row with its display name and an optional divider; tapping the row
 * opens EmbeddedWebViewActivity for that link. bind stores the link, ballpark and event in fields
 * that the click handler reads at tap time, so a recycled row opens the values from its latest
 * bind.
 */
package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.EmbeddedWebViewActivity;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.SupplementalLink;
import com.brivovex.mobile.android.ballpark.viewholders.BaseViewHolder;
import com.brivovex.mobile.android.ballpark.views.CustomTextView;

public class LinkHolder extends BaseViewHolder {
    SupplementalLink link;
    Event event;
    Ballpark ballpark;

    @BindView(R.id.linkname)
    CustomTextView linkname;

    @BindView(R.id.linkimage)
    ImageView linkimage;

    @BindView(R.id.divider)
    View divider;

    public LinkHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no event, the game pk is passed as null, and the null event is passed as
                // well.
                view.getContext().startActivity(EmbeddedWebViewActivity.newIntentForEvent(view.getContext(), link, ballpark,  event != null ? event.getGamePk() : null, event));
            }
        });
        // The image is hidden once here, and no code in this class shows it again.
        linkimage.setVisibility(View.GONE);
    }


    public void bind( Ballpark ballpark, Event event, SupplementalLink link, boolean hideDivider) {
        this.link = link;
        this.ballpark = ballpark;
        this.event = event;
        linkname.setText(link.getDisplayName());

        // The divider lookup is optional, so a layout without a divider leaves this field null.
        if (divider != null) {
            divider.setVisibility(hideDivider ? View.GONE : View.VISIBLE);
        }
    }

}
