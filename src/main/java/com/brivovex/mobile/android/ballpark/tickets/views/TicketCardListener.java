package com.brivovex.mobile.android.ballpark.tickets.views;

import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.tickets.Barcode;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.ExtendedData;
import com.brivovex.mobile.android.ballpark.models.tickets.ExtendedDatas;
import com.brivovex.mobile.android.ballpark.models.tickets.SeatLocation;
import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketForward;
import com.brivovex.mobile.android.ballpark.models.tickets.ZenroLix;

import java.util.List;

/**
 * The ticket screen (TicketFragment), as TicketCardPresenter drives it from the ticket card's
 * controls: the screen's event details for the shown ticket, the visible card's details, the
 * transfer state and the transfer flows.
 */
public interface TicketCardListener {

    /** Asks the user to confirm cancelling the ticket's pending forward. */
    void showCancelForwardDialog();

    /** Shows the ticket's terms. */
    void showTerms();

    /** The screen's views for this ticket of the team. */
    void setBoundTicket(Ticket ticket, TeamModel teamModel);

    void setEventInfo(TeamModel teamModel, String dateTime, Event event);

    void setBallparkName(String ballparkName);

    void setTeamLogo(TeamModel teamModel, Event event);

    void setScanned(boolean scanned);

    void setTerms(ExtendedDatas extendedDatas);

    void updateTransferState(boolean forwardEnabled, boolean isForwarded, Barcode barcode, boolean scanned);

    /** The visible card's details. */
    void setBarcode(Barcode barcode);

    void setZenroLix(ZenroLix zenroLix);

    void setSeatLocation(int sectionId, int rowId, SeatLocation seatLocation);

    void setExtendedData(List<ExtendedData> extendedDatas);

    void setForwardInfo(TicketForward ticketForward);

    void setSentMessageVisible(boolean sentMessageVisible);

    /** The transfer link of the ticket at this position was tapped. */
    void onForwardClick(Ticket ticket, int position);

    /** Forward this ticket by email (the ticket list with the ticket selected). */
    void onTicketChosen(Ticket ticket);

    /** Forward this ticket by a share link. */
    void showTransferViaOther(Ticket ticket);

    void showLoading();

    void hideLoading();

    void showForwardCancelError();

    void finishActivity();
}
