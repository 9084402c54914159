/*
 * Binds one journal check-in to a history card: the date split into day and year, the message, a
 * team or event line, venue name and thumbnail, an official-check-in marker, seat details and a
 * horizontal photo strip. The constructor binds the views and sets up the strip with its
 * PhotoAdapter once. bind runs for each check-in and sets or clears every field on each call,
 * because the holder is reused for other check-ins. Photo taps go through the inner adapter to the
 * PhotoListener saved by bind, together with the check-in saved by bind.
 */
package com.brivovex.mobile.android.ballpark.journal.viewholders;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.data.JournalPhotos;
import com.brivovex.mobile.android.ballpark.gameday.GamedayUtil;
import com.brivovex.mobile.android.ballpark.journal.activities.DisplayImageActivity;
import com.brivovex.mobile.android.ballpark.journal.fragments.CheckinClickHandler;
import com.brivovex.mobile.android.ballpark.journal.views.JournalPhotosView;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.DateFormats;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.ballpark.viewholders.BaseViewHolder;
import com.brivovex.mobile.android.ballpark.views.CustomTypefaceSpan;
import com.brivovex.mobile.android.lib.calvetra_services.util.AppContext;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.text.SimpleDateFormat;

public class JournalHistoryHolder extends BaseViewHolder {

	private static final String TAG = JournalHistoryHolder.class.getSimpleName();

	/**
	 * The day format gives a full month name and day number; the year format gives four digits.
	 */
	SimpleDateFormat dayFormat;
	SimpleDateFormat yearFormat;
	@BindView(R.id.card)
	View card;
	@BindView(R.id.picture)
	RecyclerViewPager pictures;
	@BindView(R.id.picture_container)
	View pictureHolder;
	@BindView(R.id.picture_container2)
	View pictureHolder2;
	@BindView(R.id.checkinDay)
	TextView checkinDay;
	@BindView(R.id.checkinYear)
	TextView checkinYear;
	@BindView(R.id.message)
	TextView message;
	@BindView(R.id.teamsPlayed)
	TextView teamsPlayed;
	@BindView(R.id.ballpark_name)
	TextView ballparkName;
	@BindView(R.id.ballpark_image)
	ImageView ballparkImage;
	@BindView(R.id.history_location_pin_marker)
	ImageView locationMarker;
	@BindView(R.id.seatingDetails)
	TextView seatingDetails;
	/**
	 * Main-looper handler passed to ImageLoader for the venue thumbnail.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	JournalHomeCheckin checkin;
	JournalPhotosView.PhotoListener photoListener;
	/**
	 * Resolves team models from lower-cased team codes for the teams line.
	 */
	private final TeamModelHelper teamModelHelper;
	View rootView;

	PhotoAdapter photoAdapter;

	public JournalHistoryHolder(View rootView, TeamModelHelper teamModelHelper) {
		super(rootView);
		dayFormat = DateFormats.createFormat("MMMM d");
		yearFormat = DateFormats.createFormat("yyyy");
		this.teamModelHelper = teamModelHelper;
		this.rootView = rootView;
		ButterKnife.bind(this, rootView);

		// setZ exists from Lollipop on. Raising the second picture container keeps it drawn above
		// the views around it.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
			 pictureHolder2.setZ(2);

		photoAdapter = new PhotoAdapter();
		// A horizontal layout so the photos page sideways inside the card.
		LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false);
		pictures.setLayoutManager(layoutManager);
		pictures.setHasFixedSize(true);
		pictures.setAdapter(photoAdapter);
	}

	public void bind(final JournalHomeCheckin checkin, final CheckinClickHandler listener, JournalPhotosView.PhotoListener photoListener) {
		Logger.log(TAG, "setCheckin");
		this.checkin = checkin;
		this.photoListener = photoListener;

		// The listener captures this bind's check-in, so a recycled card reports the check-in it
		// currently shows.
		card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCheckinClicked(checkin);
			}
		});

		BallparkVenueCompact bpvc = BallparkLookup.getInstance().findVenue(checkin.getVenueId());
		// Without a check-in date, both date fields are cleared rather than left over from an
		// earlier check-in.
		if (checkin.getCheckinDate() != null) {
			checkinDay.setText(dayFormat.format(checkin.getCheckinDate().getTime()));
			checkinYear.setText(yearFormat.format(checkin.getCheckinDate().getTime()));
		} else {
			checkinDay.setText("");
			checkinYear.setText("");
		}
		message.setText(checkin.getMessage());
		if (TextUtils.isEmpty(checkin.getMessage()))
			message.setVisibility(View.GONE);
		else
			message.setVisibility(View.VISIBLE);
		TeamModel homeTeam = teamModelHelper.getTeamModelByTeamCode(checkin.getHomeName().toLowerCase());
		TeamModel awayTeam = teamModelHelper.getTeamModelByTeamCode(checkin.getAwayName().toLowerCase());
		String teamString = "";
		// Special events show the event name in place of the teams.
		if (GamedayUtil.isSpecialEvent(checkin.getEventType())) {
			teamsPlayed.setText(checkin.getEventName());
		} else {
			// When either team model lacks a short name, the raw away and home names are used;
			// otherwise the club ids are used, upper-cased. With both scores, away club id "abc"
			// scoring "3" and home id "xyz" scoring "5" give "ABC 3, XYZ 5". Without both scores
			// the line is "ABC vs XYZ".
			if (TextUtils.isEmpty(homeTeam.teamShortname) || TextUtils.isEmpty(awayTeam.teamShortname)) {
				// The else below pairs with the score check. So when either raw name is empty,
				// teamString stays empty and the line is cleared.
				if (!TextUtils.isEmpty(checkin.getHomeName()) && !TextUtils.isEmpty(checkin.getAwayName()))
					if (!TextUtils.isEmpty(checkin.getAwayScore()) && !TextUtils.isEmpty(checkin.getHomeScore()))
						teamString = String.format("%s %s, %s %s", checkin.getAwayName(), checkin.getAwayScore(), checkin.getHomeName(), checkin.getHomeScore());
					else
						teamString = String.format("%s vs %s", checkin.getAwayName(), checkin.getHomeName());
			} else {
				if (!TextUtils.isEmpty(checkin.getAwayScore()) && !TextUtils.isEmpty(checkin.getHomeScore()))
					teamString = String.format("%s %s, %s %s", awayTeam.clubId.toUpperCase(), checkin.getAwayScore(), homeTeam.clubId.toUpperCase(), checkin.getHomeScore());
				else
					teamString = String.format("%s vs %s", awayTeam.clubId.toUpperCase(), homeTeam.clubId.toUpperCase());
			}
			if (!TextUtils.isEmpty(teamString))
				teamsPlayed.setText(teamString);
			else
				teamsPlayed.setText("");
		}

		if (checkin.isOfficial())
			locationMarker.setVisibility(View.VISIBLE);
		else
			locationMarker.setVisibility(View.GONE);

		// With no photos, both containers are hidden and the adapter is emptied so no earlier
		// photos linger.
		if (checkin.getPhotos() == null || checkin.getPhotos().getPhotos().isEmpty()) {
			pictureHolder.setVisibility(View.GONE);
			pictureHolder2.setVisibility(View.GONE);
			photoAdapter.setPhotos(null);
		} else {
			pictureHolder.setVisibility(View.VISIBLE);
			pictureHolder2.setVisibility(View.VISIBLE);
			// Keeps the second container drawn above the first while photos show.
			pictureHolder2.bringToFront();
			photoAdapter.setPhotos(checkin.getPhotos());
		}

		// The address is appended only when the venue is found and has an address2. A venue name
		// and an address2 give "name, address2".
		if (bpvc == null || TextUtils.isEmpty(bpvc.getAddress2()))
			ballparkName.setText(checkin.getVenueName());
		else
			ballparkName.setText(String.format("%s, %s", checkin.getVenueName(), bpvc.getAddress2()));
		ImageLoader.load(ballparkImage, checkin.getVenueThumbnailUrl(), handler);
		ballparkImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the full image only when a detail URL exists; otherwise the tap does
				// nothing.
				if (!TextUtils.isEmpty(checkin.getVenueDetailUrl())) {
					Context context = v.getContext();
					context.startActivity(DisplayImageActivity.createIntent(
							context, checkin.getVenueDetailUrl(), checkin.getVenueName()));
				}
			}
		});

		String section = checkin.getSection();
		String row = checkin.getRow();
		String seat = checkin.getSeat();
		// Seat text appears only when section, row and seat are all non-empty. Labels get one grey
		// and the regular font, values get another grey and the medium font, and separators sit
		// between the three parts.
		if (!section.isEmpty() && !row.isEmpty() && !seat.isEmpty()) {
			SpannableStringBuilder sb = new SpannableStringBuilder();
			sb.append(styledText("SEC ", R.color.bp_grey_9, "Roboto-Regular.ttf"));
			sb.append(styledText(section, R.color.bp_grey_6, "Roboto-Medium.ttf"));
			sb.append(styledText(" \u2022 ", R.color.bp_grey_9, "Roboto-Light.ttf"));
			sb.append(styledText("ROW ", R.color.bp_grey_9, "Roboto-Regular.ttf"));
			sb.append(styledText(row, R.color.bp_grey_6, "Roboto-Medium.ttf"));
			sb.append(styledText(" \u2022 ", R.color.bp_grey_9, "Roboto-Light.ttf"));
			sb.append(styledText("SEAT ", R.color.bp_grey_9, "Roboto-Regular.ttf"));
			sb.append(styledText(seat, R.color.bp_grey_6, "Roboto-Medium.ttf"));
			seatingDetails.setText(sb);
		} else {
			// clear seat text left over from a recycled checkin
			seatingDetails.setText("");
		}

	}

	/**
	 * Applies a resource color and the named typeface across the whole text. Both are resolved
	 * through the application context, not the card's view.
	 */
	private SpannableStringBuilder styledText(String text, int colorResource, String font) {
		SpannableStringBuilder sb = new SpannableStringBuilder();
		sb.append(text);
		sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.get(), colorResource)), 0, sb.length(), 0);
		sb.setSpan(new CustomTypefaceSpan(AppContext.get(), font), 0, sb.length(), 0);
		return sb;
	}

	/**
	 * Feeds the card's photo strip from the JournalPhotos of the check-in set by bind.
	 */
	public class PhotoAdapter extends RecyclerView.Adapter {

		JournalPhotos photos;

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createPhotoHolder(parent, viewType);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
			bindPhoto((BaseViewHolder) h, position);
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public int getItemCount() {
			// Null photos count as an empty strip.
			return photos == null ? 0 : photos.getPhotos().size();
		}

		public void setPhotos(JournalPhotos photos) {
			this.photos = photos;
			// A full refresh, since the whole photo list changes with each check-in.
			notifyDataSetChanged();
		}

		public void bindPhoto(BaseViewHolder gh, final int position) {
			PhotoViewHolder ph = (PhotoViewHolder)gh;
			// Passes the photo URL, plus flags for whether this is the first and the last photo.
			ph.bind(
					photos.getPhotos().get(position).getImageUrl(),
					position == 0,
					position == getItemCount() - 1);
			// Storing the position as the tag lets one shared click listener find which photo was
			// tapped.
			ph.itemView.setTag(position);
			ph.itemView.setOnClickListener(photoClickListener);
		}

		View.OnClickListener photoClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (Integer) v.getTag();
				// Reports the tapped photo together with the holder's current check-in.
				photoListener.onPhotoClick(photos.getPhotos().get(position), checkin);
			}
		};

		public BaseViewHolder createPhotoHolder(ViewGroup parent, int viewType) {
			// With a null parent, the layout's root layout attributes are not turned into layout
			// params at inflation.
			return new PhotoViewHolder(
					LayoutInflater.from(parent.getContext()).inflate(R.layout.view_boxed_image, null));
		}
	}
}
