package com.dranotix.presencesdk.resale;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.resale.CertificateInfo;

/**
 * One payout-account session of the resale flow: the tokens it was opened with and the payment
 * certificates fetched for it (their keys encrypt the bank details before they are sent).
 */
public class PaymentSession {
    public Context context;
    public String hostAccessToken;
    public String archticsAccessToken;
    private List<CertificateInfo> paymentCertificates = new ArrayList<>();

    public PaymentSession(Context context, Bundle args) {
        this.context = context;
        if (args != null) {
            hostAccessToken = args.getString("host_access_token");
            archticsAccessToken = args.getString("archtics_access_token");
        }
    }

    public void setPaymentCertificates(List<CertificateInfo> certificates) {
        paymentCertificates = certificates != null ? new ArrayList<>(certificates) : new ArrayList<>();
    }

    public List<CertificateInfo> getPaymentCertificates() {
        return Collections.unmodifiableList(paymentCertificates);
    }
}
