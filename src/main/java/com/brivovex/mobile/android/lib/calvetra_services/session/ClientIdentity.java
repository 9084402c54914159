package com.brivovex.mobile.android.lib.calvetra_services.session;

/** The identity the services know a signed-in client by: its identity point (ipid) and fingerprint. */
public class ClientIdentity {

    private final String identityPoint;
    private final String fingerprint;

    public ClientIdentity(String identityPoint, String fingerprint) {
        this.identityPoint = identityPoint;
        this.fingerprint = fingerprint;
    }

    public String getIdentityPoint() {
        return identityPoint;
    }

    /** The identity point id (the X-MLBAM-IPID header). */
    public String getIpid() {
        return identityPoint;
    }

    public String getFingerprint() {
        return fingerprint;
    }
}
