/*
 * Fills one ticket card view: onFinishInflate binds the child views and wires the cancel and terms
 * clicks, then callers push data in through bindTicket, setUpBackgroundForTicket, setSeatLocation,
 * setExtendedData, setBarcode and setForwardInfo, each writing only its own views. The background
 * shows a still image at once and hides it behind a looping video once the player is prepared,
 * bringing the image back if playback fails. Both clicks call the presenter stored by
 * setPresenter, and barcode and loading display go through the BarcodeViewHelper built during
 * inflation, so those methods need inflation to have finished first.
 */
package com.brivovex.mobile.android.ballpark.tickets.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.tickets.Barcode;
import com.brivovex.mobile.android.ballpark.models.tickets.ExtendedData;
import com.brivovex.mobile.android.ballpark.models.tickets.SeatLocation;
import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;
import com.brivovex.mobile.android.ballpark.models.tickets.ZenroLix;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketForward;
import com.brivovex.mobile.android.ballpark.pass.views.PassKeyValue;
import com.brivovex.mobile.android.ballpark.tickets.presenters.TicketCardPresenter;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.bumptech.glide.Glide;

import java.util.List;

public class TicketCardLayout extends ConstraintLayout {

	@BindView(R.id.ticket_row)
	PassKeyValue ticketRow;

	@BindView(R.id.ticket_section)
	PassKeyValue ticketSection;

	@BindView(R.id.ticket_sent_message)
	TextView ticketSentMessage;

	@BindView(R.id.ticket_seat)
	PassKeyValue ticketSeat;

	@BindView(R.id.user_name_textview)
	TextView userName;

	@BindView(R.id.user_account_number_textview)
	TextView userAccountNumber;

	@BindView(R.id.vid_ticket)
	VideoView videoView;

	@BindView(R.id.vid_container)
	View container;

	@BindView(R.id.img_ticket)
	ImageView backgroundImage;

	@BindView(R.id.cancel_button)
	Button ticketCancelButton;

	@BindView(R.id.terms_imageview)
	ImageView howTermsIcon;

	@BindView(R.id.extended_data)
	LinearLayout extendedDataContainer;

	@BindView(R.id.extended_data_bottom)
	LinearLayout extendedDataContainerBottom;

	@BindView(R.id.divider2)
	View divider2;

	@BindView(R.id.divider3)
	View divider3;

	BarcodeViewHelper barcodeHelper;

	TicketCardPresenter presenter;

	public TicketCardLayout(Context context) {
		super(context);
	}

	public TicketCardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TicketCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Looks up the annotated ids in the root view, not only in this layout, so the bound views
		// may sit anywhere in the window's hierarchy; this must run before the click listener and
		// terms icon setup below, which use the bound fields.
		ButterKnife.bind(this, getRootView());

		barcodeHelper = new BarcodeViewHelper(this, getContext());
		ticketCancelButton.setOnClickListener(cancelClickListener);
		setupTermsIcon();
	}

	/**
	 * The presenter is read when the click happens, so setPresenter only has to be called before
	 * the first click, not before inflation.
	 */
	View.OnClickListener cancelClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			presenter.onCancelClicked();
		}
	};

	/**
	 * The null check covers the case where the binding's unbind has already cleared videoView.
	 */
	public void stopVideo() {
		if (videoView != null) {
			videoView.stopPlayback();
		}
	}

	public void setPresenter(TicketCardPresenter presenter) {
		this.presenter = presenter;
	}

	/**
	 * Unlike setZenroLix, no emptiness check is made here; a later setZenroLix call can replace
	 * the account number with an empty string.
	 */
	public void bindTicket(Ticket ticket) {
		userAccountNumber.setText(ticket.getZenroLix().getAccountId());
		userName.setText(ticket.getZenroLix().getNameOnAccount());
	}

	public void setUpBackgroundForTicket(Ticket ticket) {
		// Set the vid poster if available else set the img background for the ticket
		if (TextUtils.isEmpty(ticket.getBackgroundVidPoster())) {
			Glide.with(getContext()).load(ticket.getBackgroundImg()).centerCrop().into(backgroundImage);
		} else {
			Glide.with(getContext()).load(ticket.getBackgroundVidPoster()).centerCrop().into(backgroundImage);
		}

		// The listeners are registered before setVideoURI so the asynchronous prepare and error
		// callbacks from the load reach them.
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
			}
		});

		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
				// Returning true reports the error as handled, so VideoView shows no error dialog
				// of its own and the image stays as the fallback.
				backgroundImage.setVisibility(View.VISIBLE);
				return true;
			}
		});

		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				mediaPlayer.start();
				mediaPlayer.setLooping(true);
				// INVISIBLE rather than GONE keeps the image's layout space while the video plays
				// over it.
				backgroundImage.setVisibility(View.INVISIBLE);
			}
		});

		// This is just in case ticket does not have a vid background
		if (!TextUtils.isEmpty(ticket.getBackgroundVid())) {
			videoView.setVideoURI(Uri.parse(ticket.getBackgroundVid()));
			videoView.start();
		}

		// The image is shown right away and stays up until onPrepared hides it; with no video URL
		// it is never hidden.
		backgroundImage.setVisibility(View.VISIBLE);
	}

	@SuppressLint("NewApi")
	public void setSentMessageVisible(boolean visible) {
		// The loading state of the barcode and the sent message are switched on and off together.
		barcodeHelper.setLoading(visible);
		ticketSentMessage.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setBarcode(Barcode barcode) {
		barcodeHelper.showBarcode(barcode);
	}

	public void setZenroLix(ZenroLix account) {
		// A null account or an empty id clears the text instead of leaving an earlier value in
		// place.
		if (account != null && !TextUtils.isEmpty(account.getAccountId())) {
			userAccountNumber.setText(account.getAccountId());
		} else {
			userAccountNumber.setText("");
		}
	}

	/**
	 * Each of section, seat and row is shown only when its value is non-empty, and its label is
	 * upper-cased. Example: section "101", row "", seat "5" hides the row, shows section and seat,
	 * and gives the section a 30dp end margin because the seat is visible.
	 */
	public void setSeatLocation(int index, int size, SeatLocation seatLocation) {

		if (TextUtils.isEmpty(seatLocation.getSection().getValue())) {
			ticketSection.setVisibility(View.GONE);
		} else {
			ticketSection.setVisibility(View.VISIBLE);
			ticketSection.setLabelValue(seatLocation.getSection().getLabel().toUpperCase(), seatLocation.getSection().getValue());
			ticketSection.setTextCenter();
			ticketSection.setValueMaxLines(2);
			ticketSection.setTextToBold();
		}

		if (TextUtils.isEmpty(seatLocation.getSeat().getValue())) {
			ticketSeat.setVisibility(View.GONE);
		} else {
			ticketSeat.setVisibility(View.VISIBLE);
			ticketSeat.setLabelValue(seatLocation.getSeat().getLabel().toUpperCase(), seatLocation.getSeat().getValue());
			ticketSeat.setTextCenter();
			ticketSeat.setTextToBold();
		}

		if (TextUtils.isEmpty(seatLocation.getRow().getValue())) {
			ticketRow.setVisibility(View.GONE);
		} else {
			ticketRow.setVisibility(View.VISIBLE);
			ticketRow.setLabelValue(seatLocation.getRow().getLabel().toUpperCase(), seatLocation.getRow().getValue());
			ticketRow.setTextCenter();
			ticketRow.setTextToBold();
		}

		if (ticketSection.getVisibility() == View.VISIBLE && (ticketRow.getVisibility() == View.VISIBLE || ticketSeat.getVisibility() == View.VISIBLE)) {
			ticketSection.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
		}

		// Row gets the same 30dp gap only when a seat follows it.
		if (ticketRow.getVisibility() == View.VISIBLE && ticketSeat.getVisibility() == View.VISIBLE) {
			ticketRow.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
		}

		ticketSection.setLabelTextSize(14, 16);
		ticketSeat.setLabelTextSize(14, 16);
		ticketRow.setLabelTextSize(14, 16);

		// Line count is only known after layout, so this one-shot listener removes itself first
		// and runs once after the next layout pass. If the section value fits on one line, all
		// three fields get 15dp of top padding.
		ticketSection.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				ticketSection.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				if (ticketSection.getValueLineCount() == 1) {
					ticketSection.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()), 0, 0);
					ticketRow.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()), 0, 0);
					ticketSeat.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()), 0, 0);
				}
			}
		});
	}

	/**
	 * The first two entries go into the top container and the rest into the bottom one, each in
	 * its own 160dp-wide holder. The last cell of each row has no end padding. Example with 3
	 * entries: i=0 top with 10dp, i=1 top with 0, i=2 bottom with 0, and both dividers are
	 * visible. With 2 entries divider3 is hidden. With none, the loop does not run and the
	 * dividers keep their earlier visibility.
	 */
	public void setExtendedData(List<ExtendedData> ExtendedDatas) {
		extendedDataContainer.removeAllViews();
		extendedDataContainerBottom.removeAllViews();
		ConstraintLayout extendedDataObjectHolder = null;

		int cellWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, getResources().getDisplayMetrics());
		// This one LayoutParams instance is shared by every holder added below.
		ConstraintLayout.LayoutParams extendedDataObjectHolderLayout = new LayoutParams(cellWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

		for (int i = 0; i < ExtendedDatas.size(); i++) {
			int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
			if (i >= 0 && i < 2) {
				extendedDataObjectHolder = new ConstraintLayout(getContext());
				extendedDataContainer.addView(extendedDataObjectHolder, extendedDataObjectHolderLayout);
				divider2.setVisibility(View.VISIBLE);
				if (ExtendedDatas.size() < 3)
					divider3.setVisibility(View.GONE);
				// Remove padding for the last element
				if (i == 1)
					padding = 0;
			} else if (i >= 2 && i < ExtendedDatas.size()) {
				extendedDataObjectHolder = new ConstraintLayout(getContext());
				extendedDataContainerBottom.addView(extendedDataObjectHolder, extendedDataObjectHolderLayout);
				divider3.setVisibility(View.VISIBLE);
				// Remove padding for the last element
				if (i == ExtendedDatas.size() - 1)
					padding = 0;
			} else {
				// This is just a safety case, should never get here.
				padding = 0;
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cellWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			ExtendedData ExtendedData = ExtendedDatas.get(i);
			// An entry with empty label and value still leaves an empty holder, so the cell keeps
			// its width in the row.
			if (!TextUtils.isEmpty(ExtendedData.getValue()) || !TextUtils.isEmpty(ExtendedData.getLabel())) {
				PassKeyValue pkv = new PassKeyValue(getContext());
				pkv.setLabelValue(ExtendedData.getLabel(), ExtendedData.getValue());
				pkv.setLabelTextSize(10, 13);
				pkv.setKeyTextColor(Color.parseColor("#99FFFFFF"));
				pkv.setMaxLines(1, 2);

				if (padding != 0) {
					pkv.setValuePaddingEnd(padding);
				}

				extendedDataObjectHolder.addView(pkv, layoutParams);
			}
		}
	}

	/**
	 * The text is a localized heading followed by ":" and a newline, then the recipient in 14dp
	 * grey. A link-only forward shows a tab and "Via Link", otherwise the address, otherwise
	 * nothing. A null forward leaves only the heading.
	 */
	public void setForwardInfo(TicketForward forward) {
		StringBuilder beginningMessage = new StringBuilder();

		beginningMessage.append(LocalizedStrings.get("ticket_scan_forwarded")).append(":\n");

		SpannableStringBuilder messageBuilder = new SpannableStringBuilder();

		messageBuilder.append(beginningMessage.toString());

		if (forward != null) {
			String recipient = forward.isShareLinkOnly() ? "\tVia Link" : !TextUtils.isEmpty(forward.getRecipientAddress()) ? forward.getRecipientAddress() : "";
			SpannableStringBuilder recipientBuilder = new SpannableStringBuilder(recipient);

			recipientBuilder.setSpan(new AbsoluteSizeSpan(14, true), 0, recipientBuilder.length(), 0);
			recipientBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bp_grey_9)), 0, recipientBuilder.length(), 0);

			messageBuilder.append(recipientBuilder);
		}

		ticketSentMessage.setText(messageBuilder);

	}

	public void setForwardState(boolean isForwarding) {
		// The cancel button text below is set whether or not forwarding is on.
		setSentMessageVisible(isForwarding);
		ticketCancelButton.setText(LocalizedStrings.get("ticket_forward_cancel_cancel"));
	}

	/**
	 * Only seat, extended data and account text fade; the background, barcode, sent message and
	 * buttons keep their alpha.
	 */
	public void setTicketAlpha(Float alpha) {
		ticketSection.setAlpha(alpha);
		ticketRow.setAlpha(alpha);
		ticketSeat.setAlpha(alpha);
		extendedDataContainer.setAlpha(alpha);
		extendedDataContainerBottom.setAlpha(alpha);
		userAccountNumber.setAlpha(alpha);
		userName.setAlpha(alpha);
	}

	/**
	 * Sets up the how it works section
	 */
	private void setupTermsIcon() {
		howTermsIcon.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		howTermsIcon.setImageResource(R.drawable.info);
		howTermsIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.onTermsClicked();
			}
		});
	}
}
