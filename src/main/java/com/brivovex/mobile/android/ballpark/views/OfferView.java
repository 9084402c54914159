/*
 * Fills child views that must already exist under this layout (title, subhead, icon,
 * offer_description and both dividers), since it inflates nothing itself. setData chooses title
 * and subhead visibility from empty checks and picks the icon from offer.status. A tap on
 * offer_description opens the promotion screen or an embedded web page, the same way OfferBoxView
 * does. setFailed, setSubHead and setHighLightIcon overwrite parts of that display afterwards.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.BallparkPromotionActivity;
import com.brivovex.mobile.android.ballpark.activities.EmbeddedWebViewActivity;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.Offer;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker;

/**
 * Used to house offer information.
 */
public class OfferView extends LinearLayout implements View.OnClickListener {

  private Offer offer;
  private Context context;
  private TextView title;
  private TextView subhead;
  private ImageView icon;
  private Ballpark ballpark;
  private String source;
  private boolean hideSubHead;

  public OfferView(Context context) {
    super(context);
    this.context = context;
  }

  public OfferView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  public void setTopDividerVisible(boolean visible) {
    // Needs a child with id divider_top to exist; findViewById returns null otherwise.
    findViewById(R.id.divider_top).setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void setBottomDividerVisible(boolean visible) {
    findViewById(R.id.divider_bottom).setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onClick(View v) {

    // Null-safe because the constant is the receiver; a tap can only arrive after setData has set
    // offer, since that is where the listener is attached.
    if ("PROMOTION".equals(offer.status)) {
      Intent intent = BallparkPromotionActivity.createIntent(context, offer, ballpark, source);
      context.startActivity(intent);
      AnalyticsTracker.trackPromotionClicked();
    } else if (offer.webview_url != null && offer.webview_url.length() > 0) {
      Intent intent = new Intent(context, EmbeddedWebViewActivity.class);
      intent.putExtra("actionBar_title", "Offer");
      intent.putExtra("can_go_back", true);
      intent.putExtra("url", offer.webview_url);
      intent.putExtra("ballpark", ballpark);
      intent.putExtra("hasClose", true);

      intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      context.startActivity(intent);
      AnalyticsTracker.trackOfferClicked();
    }
  }

  /**
   * Delegates with hideSubHeadFlag false, so a non-empty subhead is shown.
   */
  public void setData(Offer offer, Ballpark park, String source, boolean showDivider, Handler handler) {
    setData(offer, park, source, showDivider, handler, false);
  }

  /**
   * Shows the message and error icon and hides the subhead; a listener set by an earlier setData
   * stays attached.
   */
  public void setFailed(String message, int errorDrawable) {
    title = (TextView) findViewById(R.id.title);
    title.setVisibility(View.VISIBLE);
    title.setText(message);

    subhead = (TextView) findViewById(R.id.subhead);
    subhead.setVisibility(View.GONE);

    icon = (ImageView) findViewById(R.id.icon);
    icon.setImageResource(errorDrawable);
  }

  /**
   * Sets the actual data to the View and displays it.
   *
   * @param offer            contains the offer data
   * @param park             contains the ballpark information
   * @param source           passed on to the promotion screen
   * @param showTopDivider   not used
   * @param handler          not used
   * @param hideSubHeadFlag forces us to hide the subhead
   */
  public void setData(Offer offer, Ballpark park, String source, boolean showTopDivider, Handler handler, boolean hideSubHeadFlag) {
    hideSubHead = hideSubHeadFlag;

    this.offer = offer;
    this.ballpark = park;
    this.source = source;

    /*
     * Title and subhead
     */
    title = (TextView) findViewById(R.id.title);
    subhead = (TextView) findViewById(R.id.subhead);

    // Null and empty names are treated alike and hide the title.
    if (this.offer.name == null || this.offer.name.length() == 0) {
      title.setVisibility(View.GONE);
    } else {
      title.setVisibility(View.VISIBLE);
      title.setText(this.offer.name);
    }

    if (this.offer.shortDescription == null || this.offer.shortDescription.length() == 0) {
      subhead.setVisibility(View.GONE);
    } else {
      // Even when hidden, the subhead text is still set, so toggling visibility later shows the
      // current description.
      if (hideSubHead) {
        subhead.setVisibility(View.GONE);
      } else {
        subhead.setVisibility(View.VISIBLE);
      }
      subhead.setText(this.offer.shortDescription);
    }

    /*
     * Click listener for the view.
     */
    findViewById(R.id.offer_description).setOnClickListener(this);

    /*
     * Handle the icon ImageView to reflect promo vs offer vs unlocked offer
     */
    icon = (ImageView) findViewById(R.id.icon);
    int iconResId;
    // "AVAILABLE" shows the locked icon and "PROMOTION" the promo icon; any other status, null
    // included, shows the unlocked icon.
    if ("AVAILABLE".equals(offer.status)) {
      iconResId = R.drawable.ic_offer_locked_30dp;
    } else if ("PROMOTION".equals(offer.status)) {
      iconResId = R.drawable.detail_promo;
    } else {
      iconResId = R.drawable.ic_offer_unlocked_30dp;
    }

    icon.setImageResource(iconResId);

  }

  public void setSubHead(String subHeadString) {
    subhead = (TextView) findViewById(R.id.subhead);
    // Only the text changes; visibility chosen by setData stays as it was.
    subhead.setText(subHeadString);
  }

  public void setHighLightIcon() {
    icon = (ImageView) findViewById(R.id.icon);
    icon.setImageDrawable(this.getResources().getDrawable(R.drawable.icn_highlights));
  }
}
