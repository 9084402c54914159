/*
 * Contract for saving a device verification token and asynchronously requesting a client token.
 */
package auth.mfa;

import com.dranotix.presencesdk.network.TmxNetworkRequestListener;

public interface MfaNetworkApi {
    void saveDvt(String deviceVerificationToken);

    void requestClientToken(TmxNetworkRequestListener tmxNetworkRequestListener);
}
