/*
 * Carries out the view binding for TicketCardLayout. The constructor looks up each required view
 * by id in the given source view and assigns it straight into the layout's package-visible fields.
 * The descriptive string is used in the exception ButterKnife throws when a view is missing or of
 * the wrong type. unbind sets every one of those fields back to null.
 */
package com.brivovex.mobile.android.ballpark.tickets.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.pass.views.PassKeyValue;

public class TicketCardLayout_ViewBinding implements Unbinder {
	private TicketCardLayout target;

	/**
	 * Binding happens entirely in the constructor, so every field is set before any
	 * TicketCardLayout method runs; a single missing id aborts construction.
	 */
	public TicketCardLayout_ViewBinding(TicketCardLayout target, View source) {
		this.target = target;

		target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.img_ticket, "field 'backgroundImage'", ImageView.class);
		target.videoView = Utils.findRequiredViewAsType(source, R.id.vid_ticket, "field 'videoView'", VideoView.class);
		target.ticketSentMessage = Utils.findRequiredViewAsType(source, R.id.ticket_sent_message, "field 'ticketSentMessage'", TextView.class);
		target.ticketCancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'ticketCancelButton'", Button.class);
		target.ticketSection = Utils.findRequiredViewAsType(source, R.id.ticket_section, "field 'ticketSection'", PassKeyValue.class);
		target.ticketRow = Utils.findRequiredViewAsType(source, R.id.ticket_row, "field 'ticketRow'", PassKeyValue.class);
		target.ticketSeat = Utils.findRequiredViewAsType(source, R.id.ticket_seat, "field 'ticketSeat'", PassKeyValue.class);
		target.userName = Utils.findRequiredViewAsType(source, R.id.user_name_textview, "field 'userName'", TextView.class);
		target.userAccountNumber = Utils.findRequiredViewAsType(source, R.id.user_account_number_textview, "field 'userAccountNumber'", TextView.class);
		target.howTermsIcon = Utils.findRequiredViewAsType(source, R.id.terms_imageview, "field 'howTermsIcon'", ImageView.class);
		target.extendedDataContainer = Utils.findRequiredViewAsType(source, R.id.extended_data, "field 'extendedDataContainer'", LinearLayout.class);
		target.extendedDataContainerBottom = Utils.findRequiredViewAsType(source, R.id.extended_data_bottom, "field 'extendedDataContainerBottom'", LinearLayout.class);
		// Plain View fields need no type check, so findRequiredView is used instead of the typed
		// lookup.
		target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
		target.divider3 = Utils.findRequiredView(source, R.id.divider3, "field 'divider3'");
		target.container = Utils.findRequiredView(source, R.id.vid_container, "field 'container'");
	}

	/**
	 * The target is cleared before the fields are, so a second call finds it null and throws
	 * instead of clearing twice. After this, stopVideo sees a null videoView and does nothing.
	 */
	@Override
	public void unbind() {
		TicketCardLayout target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.backgroundImage = null;
		target.videoView = null;
		target.ticketSentMessage = null;
		target.ticketCancelButton = null;
		target.ticketSection = null;
		target.ticketRow = null;
		target.ticketSeat = null;
		target.userName = null;
		target.userAccountNumber = null;
		target.howTermsIcon = null;
		target.extendedDataContainer = null;
		target.extendedDataContainerBottom = null;
		target.divider2 = null;
		target.divider3 = null;
		target.container = null;
	}
}
