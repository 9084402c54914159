/*
 * Shows a ballpark's photo, two sponsor images, and a label that combines the ballpark name with
 * the team name, each part with its own text size and font. setBallpark builds the label as one
 * spannable string and starts image loads through ImageLoader using the handler made in the
 * constructor. The team is looked up from the ballpark's team id only while team is still null and
 * is then kept for later calls. Nothing is updated while the view is not visible.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.lib.calvetra_services.data.ResponseCallback;

import java.util.Date;
import java.util.Map;

import timber.log.Timber;

public class BallparkHeaderView extends LetterboxLayout
{
	private static final String TAG = BallparkHeaderView.class.getSimpleName();
	/**
	 * Created on the constructing thread and passed to every ImageLoader call.
	 */
	private Handler handler;
	/**
	 * Set on the first call whose ballpark yields a team and never replaced, so a later ballpark
	 * with another team still shows the first team's name.
	 */
	private TeamModel team;

	@BindView( R.id.ballpark_image ) ImageView ballparkImage;
	@BindView( R.id.ballpark_sponsor_one_image ) ImageView sponsorOneImage;
	@BindView( R.id.ballpark_sponsor_two_image ) ImageView sponsorTwoImage;
	@BindView( R.id.ballpark_name ) TextView ballparkName;

	public BallparkHeaderView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		handler = new Handler();
		inflate( context, R.layout.view_ballpark_header, this );
		ButterKnife.bind( this );
	}

	public BallparkHeaderView(Context context)
	{
		this(context, null);
	}

	public void setBallpark( final Ballpark ballpark  )
	{
		// A call made while hidden or gone is dropped, not deferred, so it must be repeated once
		// the view is shown.
		if (getVisibility() == View.VISIBLE) {
			SpannableStringBuilder nameBuilder = new SpannableStringBuilder();
			if (ballpark != null) {
				nameBuilder.append( ballpark.getName() );
				// The builder starts empty, so namePos is 0 and the span covers exactly the
				// appended name.
				int namePos = nameBuilder.length() - ballpark.getName().length();
				nameBuilder.setSpan(
						new AbsoluteSizeSpan(
								(int) getResources().getDimension( R.dimen.ballpark_header_view_ballpark_name_size ) ),
						namePos, nameBuilder.length(), 0 );
				nameBuilder.setSpan( new CustomTypefaceSpan( getContext(), "RobotoCondensed-Regular.ttf" ), namePos, nameBuilder.length(), 0 );
				Timber.d( new Date() + " ballpark thumbnail: " + ballpark.getThumbnailUrl());
				ImageLoader.loadImage( ballparkImage, ballpark.getThumbnailUrl(), handler, R.drawable.splash_cropped );

				String image1 = ballpark.getSponsorshipImage();
				String image2 = ballpark.getSponsorshipImage2();

				// An empty sponsor URL clears that image view.
				loadSponsorImage( image1, sponsorOneImage );
				loadSponsorImage( image2, sponsorTwoImage );
			}

			if (team == null && ballpark != null) {
				team = BallparkApplication.getInstance().getTeam( ballpark.getTeamId() );
			}

			if (team != null) {
				// The newline is added only when a ballpark name is already present, so a
				// team-only label has no leading blank line.
				if (nameBuilder.length() != 0) {
					nameBuilder.append( "\n" );
				}
				nameBuilder.append( team.teamName );
				// E.g. name "Park" plus "\n" gives length 5; appending "Sox" makes it 8, so
				// teamNamePos is 5 and both spans cover 5 to 8.
				int teamNamePos = nameBuilder.length() - team.teamName.length();
				nameBuilder.setSpan(
						new AbsoluteSizeSpan(
								(int) getResources().getDimension( R.dimen.ballpark_header_view_team_name_size ) ),
						nameBuilder.length() - team.teamName.length(),
						nameBuilder.length(), 0 );
				nameBuilder.setSpan(
						new CustomTypefaceSpan( getContext(), "Roboto-Regular.ttf" ),
						teamNamePos,
						nameBuilder.length(),
						0 );
			}
			ballparkName.setText( nameBuilder );
		}
	}

	/**
	 * Loads imageUrl into the given view, clearing it when the URL is null or empty or the load
	 * fails, and fading the image in on success.
	 */
	private void loadSponsorImage(final String imageUrl, final ImageView sponsorShipImageView )
	{
		if (!TextUtils.isEmpty( imageUrl )) {
			ImageLoader.loadImage( sponsorShipImageView, imageUrl, handler, new ResponseCallback()
					{
						@Override
						public void onFailure( Exception ex, Map<?, ?> smap ) {
							Timber.e( "exception loading sponsorshipImage: " + imageUrl, ex );
							if (sponsorShipImageView != null) {
								sponsorShipImageView.setImageBitmap( null );
							}
						}

						@Override
						public void onSuccess( Object result, Map<?, ?> smap ) {
							if (sponsorShipImageView != null) {
								// The cast requires the loader to hand back a Bitmap as the
								// result.
								sponsorShipImageView.setImageBitmap( (Bitmap) result );
								Animation animation = AnimationUtils.loadAnimation( sponsorShipImageView.getContext(), R.anim.fade_in );
								sponsorShipImageView.startAnimation( animation );
							}
						}
					} );
		}
		else {
			sponsorShipImageView.setImageBitmap( null );
		}
	}
}
