package com.dranotix.presencesdk.util;

import android.net.Uri;

import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;

/**
 * The addresses of the resale endpoints: postings and payout bank accounts.
 */
public final class ResaleUrlUtils {
    private ResaleUrlUtils() {
    }

    private static String base() {
        return TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG;
    }

    /** The posting of the ticket; a ticket without a posting id gives the bare postings address. */
    public static String getCancelPostingsUrl(TmxEventTicketsResponseBody.EventTicket ticket) {
        String postingId = ticket != null && ticket.mPostingId != null ? ticket.mPostingId : "";
        return base() + "/postings/" + Uri.encode(postingId);
    }

    public static String getAddBankAccountUrl() {
        return base() + "/member/payment/accounts";
    }

    public static String getDeleteBankAccountUrl(String walletId) {
        return base() + "/member/payment/accounts/" + Uri.encode(walletId != null ? walletId : "");
    }

    public static String getEditBankAccountUrl(String walletId) {
        return getDeleteBankAccountUrl(walletId);
    }

    public static String getPaymentCertificateUrl() {
        return base() + "/member/payment/certificate";
    }
}
