/*
 * Callback interface with two no-argument methods, one for confirming and one for cancelling a
 * payment account removal.
 */
package app.resale;

public interface PaymentAccountRemoveListener {
    void onPaymentAccountRemoveConfirmedOkay();

    void onPaymentAccountRemoveConfirmedCancel();
}
