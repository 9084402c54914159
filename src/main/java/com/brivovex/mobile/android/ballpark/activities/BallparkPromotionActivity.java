/*
 * Shows the details of one promotional offer passed as a serialized "offer" extra, along with a
 * "date" extra. Text fields with no content are hidden. If the offer has an image, it is loaded
 * asynchronously, then sized and faded in from the success callback. createIntent builds the
 * launching intent, and onNewIntent recreates the activity so a reused instance shows the new
 * offer.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.components.ActivityComponent;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.Offer;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.lib.calvetra_services.data.ResponseCallback;

import java.util.Map;

public class BallparkPromotionActivity extends AdWrapperActivity {

	private TextView promotedByText;
	private TextView distributionText;
	private TextView descriptionText;
	private TextView nameText;
	private TextView dateText;
	private ImageView offerImage;
	private View progressBar;
	private int teamColor;

	private Offer offer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promotion_detail);

		teamColor = getIntent().getIntExtra("team_color", 0);
		offer = (Offer) getIntent().getSerializableExtra("offer");

		dateText = (TextView) findViewById(R.id.date);
		offerImage = (ImageView) findViewById(R.id.offer_image);
		progressBar = findViewById(R.id.progress_bar);

		promotedByText = (TextView) findViewById(R.id.offer_promoted_by);
		distributionText = (TextView) findViewById(R.id.offer_distribution);
		descriptionText = (TextView) findViewById(R.id.offer_description);
		nameText = (TextView) findViewById(R.id.offer_name);

		// With no offer extra, the text fields keep their layout defaults and no image load
		// starts.
		if (offer != null) {

			// Each optional field is shown only when it is non-null and non-empty; otherwise it is
			// set to GONE so it takes no space.
			if(offer.sponsorMessage != null && offer.sponsorMessage.length() > 0){
				promotedByText.setText(offer.sponsorMessage);
			} else {
				promotedByText.setVisibility(View.GONE);
			}

			if(offer.distribution != null && offer.distribution.length() > 0){
				distributionText.setText(offer.distribution);
			} else {
				distributionText.setVisibility(View.GONE);
			}

			if(offer.longDescription != null && offer.longDescription.length() > 0){
				descriptionText.setText(offer.longDescription);
			} else {
				descriptionText.setVisibility(View.GONE);
			}

			nameText.setText(offer.name);
		}

		dateText.setText(getIntent().getStringExtra("date"));

		if (offer != null && offer.image != null && offer.image.length() > 0) {

			// A Handler created on the main thread is passed in with the callback. onError does
			// nothing, so a failed load leaves the image view as laid out.
			ImageLoader.loadImage(offerImage, offer.image, new Handler(),
					new ResponseCallback() {

						@Override
						public void onError(Exception error,
								Map<?, ?> responseMetadata) {

						}

						@Override
						public void onSuccess(Object responseObject,
								Map<?, ?> requestMetadata) {
							// The target view comes from the request metadata under the
							// "imageView" key rather than from the offerImage field.
							ImageView view = (ImageView) requestMetadata.get("imageView");
							Bitmap bitmap = (Bitmap) responseObject;
							// Marking the bitmap low density and then treating its pixel size as
							// dp scales it by the screen density. For example, a 100 by 50 pixel
							// image on a 2.0 density display gets a 200 by 100 pixel view,
							// centered in its parent.
							bitmap.setDensity(DisplayMetrics.DENSITY_LOW);

							int imageHeight = bitmap.getHeight();
							int width = bitmap.getWidth();

							int widthIndp = Math.round(TypedValue
									.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
											width, getResources()
													.getDisplayMetrics()));

							int heightIndp = Math
									.round(TypedValue
											.applyDimension(
													TypedValue.COMPLEX_UNIT_DIP,
													imageHeight, getResources()
															.getDisplayMetrics()));


							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthIndp, heightIndp);
							params.addRule(RelativeLayout.CENTER_IN_PARENT);

							view.setImageBitmap(bitmap);
							view.setLayoutParams(params);
							Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in);
							view.startAnimation(anim);
						}
					});
		}

		// The title is fixed and the up arrow is enabled.
		setActionBarTitle("Promotion");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	public static Intent createIntent(Context context, Offer offer, Ballpark ballpark, String date) {
		// Reorder-to-front reuses an existing instance; onNewIntent rebuilds it with these extras.
		return new Intent(context, BallparkPromotionActivity.class)
				.putExtra("ballpark", ballpark)
				.putExtra("offer", offer)
				.putExtra("date", date)
				.putExtra("can_go_back", true)
				.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come before recreate, so that the rebuilt onCreate reads the new offer
		// and date from getIntent().
		setIntent(intent);
		recreate();
	}

	@Override
	protected void inject() {
		ActivityComponent.builder()
				.applicationComponent(BallparkApplication.getInstance())
				.build()
				.inject(this);
	}

}
