/*
 * A FrameLayout that shows a loyalty pass header: the constructor inflates the layout returned by
 * the overridable getLayoutResource and looks up its child views once, and setData later fills
 * them from a PassEntry2. The first ticket supplies colors and the user id label, while the entry
 * itself supplies program name, user name, id, image, the points balance and the update time. A
 * tap anywhere on the view calls the listener's onRefresh. Because the constructor calls
 * getLayoutResource before any subclass constructor body runs, an override must return a value
 * that does not depend on subclass fields.
 */
package com.brivovex.mobile.android.ballpark.pass.views;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.model.CardDetail;
import com.brivovex.mobile.android.ballpark.model.PassBalance;
import com.brivovex.mobile.android.ballpark.model.PassEntry2;
import com.brivovex.mobile.android.ballpark.model.PassTicket;
import com.brivovex.mobile.android.ballpark.util.DateFormats;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;

import java.text.SimpleDateFormat;

public class UserInfoView extends FrameLayout {
    /**
     * Month and day without leading zeros, then a 12-hour hour and minutes with no am/pm marker;
     * setData appends the suffix from DateFormats.getTimeSuffix separately.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("M/d h:mm");

    TextView programNameView;
    TextView userNameView;
    TextView userIdView;
    TextView balanceDisplayView;
    TextView updatedAtView;
    View refreshView;
    View bottomHeaderView;

    TextView userIdLabelView;
    TextView balanceDisplayLabelView;

    ActionListener listener;
    ImageView imageView;
    Handler handler;

    public UserInfoView(Context context) {
        super(context);
        // A no-argument Handler binds to the looper of the thread that builds the view; setData
        // passes it to ImageLoader.loadImage.
        handler = new Handler(); // Handler for Image Loading
        // Inflating with this as the root makes the layout's views children of this view, so the
        // lookups below find whichever layout the subclass chose; several of them are null-checked
        // in setData because a layout may not contain them.
        LayoutInflater.from(context).inflate(getLayoutResource(), this);
        programNameView = (TextView) findViewById(R.id.programName);
        userNameView = (TextView) findViewById(R.id.userName);
        userIdView = (TextView) findViewById(R.id.userId);
        balanceDisplayView = (TextView) findViewById(R.id.balanceDisplay);
        updatedAtView = (TextView) findViewById(R.id.updatedAt);
        bottomHeaderView = findViewById(R.id.bottom_header);

        userIdLabelView = (TextView) findViewById(R.id.userIdLabel);
        balanceDisplayLabelView = (TextView) findViewById(R.id.balanceDisplayLabel);
        imageView = (ImageView) findViewById(R.id.image);

        refreshView = findViewById(R.id.refresh);
    
        // The whole view is the click target. Until setListener is called the listener is null and
        // a tap does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
    }

    protected int getLayoutResource() {
        return R.layout.view_userinfo;
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the view.
     */
    public UserInfoView setListener(final ActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * A null entry leaves every view as it was. Settings are applied before any view is filled.
     * The tickets list and balances map are dereferenced without null checks, so the entry must
     * supply both.
     */
    public void setData(final PassEntry2 d) {
        if (d != null) {
            BallparkApplication.getInstance().applySettings(d.getSettings());

            // Only index 0 is used, whatever its state; with no tickets the colors and the user id
            // label keep their previous values.
            if (!d.getTickets().isEmpty()){
                PassTicket ticket = d.getTickets().get(0);
                CardDetail cardDetailField5 = ticket.getCardDetails().getFields().get("cardDetailField5");
                if(cardDetailField5 != null) {
                    if (userIdLabelView != null) {
                        // The label text is the detail's label followed by ": ".
                        userIdLabelView.setText(cardDetailField5.getLabel() + ": ");
                    }
                }

                setBackgroundColor(ticket.getBackgroundColor());
                bottomHeaderView.setBackgroundColor(ticket.getHeaderColor());
                if (userIdLabelView != null) {
                    userIdLabelView.setTextColor(ticket.getTextColor());
                }
                if (programNameView != null) {
                    programNameView.setTextColor(ticket.getTextColor());
                }
            }
            ImageLoader.loadImage(imageView, d.getImageUrl(), handler);


            if (programNameView != null) {
                programNameView.setText(d.getProgramName());
            }
            userNameView.setText(d.getUserName());
            if (userIdView != null) {
                userIdView.setText(d.getUserId());
            }
            // The label and value change only when a POINTS balance exists; otherwise the previous
            // text stays.
            PassBalance points = d.getBalances().get(PassBalance.BalanceType.POINTS);
            if(points != null) {
                balanceDisplayLabelView.setText("TOTAL POINTS: ");
                balanceDisplayView.setText(points.getValue());
            }
            if(d.getUpdatedAt() != null){
                // The text is "UPDATED: ", the formatted time, a space, then the suffix.
                updatedAtView.setText("UPDATED: " + dateFormat.format(d.getUpdatedAt().getTime()) + " " + DateFormats.getTimeSuffix(d.getUpdatedAt()));
            }
        }
    }

    public interface ActionListener {
        void onRefresh();

        void onTapToScan();
    }
}
