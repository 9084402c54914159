/*
 * Inflates the offer_box layout into itself, fills it from an Offer through setData, and on a tap
 * opens either the promotion screen or an embedded web page. setData sets the click listener, so a
 * tap can arrive only after offer and ballpark are set. Both destinations receive the ballpark,
 * and the promotion screen also receives the source.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.BallparkPromotionActivity;
import com.brivovex.mobile.android.ballpark.activities.EmbeddedWebViewActivity;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.Offer;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;

public class OfferBoxView extends RelativeLayout implements View.OnClickListener {

  ViewGroup offerBox;
  TextView titleView;
  TextView descriptionView;
  ImageView sponsorImage;

  View bottomDivider;

  Offer offer;
  Ballpark ballpark;
  String source;
  Context context;


  public OfferBoxView(Context context) {
    this(context, null);
  }

  public OfferBoxView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    // Inflating with this as the parent attaches offer_box's views directly to this layout, and
    // bindViews looks them up from there.
    View view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.offer_box, this);

    bindViews(view);
  }

  public void showBottomDivider() {
    this.bottomDivider.setVisibility(View.VISIBLE);
  }

  private void bindViews(View view) {
    offerBox = (ViewGroup) view.findViewById(R.id.offer_box);
    titleView = (TextView) view.findViewById(R.id.offer_title);
    descriptionView = (TextView) view.findViewById(R.id.offer_description);
    sponsorImage = (ImageView) view.findViewById(R.id.offer_sponsorImage);
    bottomDivider = view.findViewById(R.id.divider_bottom);
  }

  public void setData(Offer offer, Ballpark ballpark, String source, Handler handler) {
    this.source = source;
    this.offer = offer;
    this.ballpark = ballpark;

    // The click listener is set here, not in the constructor, so onClick never runs with a null
    // offer.
    offerBox.setOnClickListener(this);

    String imageUrl = offer.image;

    // A null or empty image URL hides the sponsor image; otherwise ImageLoader fills it, using the
    // given handler.
    if (!TextUtils.isEmpty(imageUrl)) {
      ImageLoader.loadImage(sponsorImage, imageUrl, handler);
    } else {
      sponsorImage.setVisibility(View.GONE);
    }

    titleView.setText(offer.name);
    descriptionView.setText(offer.shortDescription);
  }

  @Override
  public void onClick(View v) {
    // A "PROMOTION" status always wins; other statuses open a web view only when webview_url is
    // non-empty, and otherwise a tap does nothing.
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

      // setFlags replaces any existing flags; REORDER_TO_FRONT brings an existing instance of the
      // web view activity forward instead of starting a new one.
      intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      context.startActivity(intent);
      AnalyticsTracker.trackOfferClicked();
    }
  }

  public ViewGroup getOfferBox() {
    return offerBox;
  }

  /**
   * Only the reference changes; the new group does not receive this view's click listener unless
   * setData runs again.
   */
  public void setOfferBox(ViewGroup offerBox) {
    this.offerBox = offerBox;
  }
}
