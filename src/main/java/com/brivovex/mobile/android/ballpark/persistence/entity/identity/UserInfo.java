/*
 * Carries a user's email and names, four deprecated string fields and a hasError flag, each with a
 * plain getter and setter. Because hasError is transient, Java serialization and Gson's default
 * settings skip it, so under those settings it does not travel with the other fields.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.identity;

/**
 * The seven-argument constructor sets every field from its arguments.
 */
public class UserInfo {
    private String email;
    private String firstName;
    private String lastName;
    /**
     * Neither constructor sets this flag, so it stays false until setHasError is called.
     */
    private transient boolean hasError;
    @Deprecated
    private String guid;
    @Deprecated
    private String ipid;
    @Deprecated
    private String fingerprint;
    @Deprecated
    private String message;

    public String getEmail() {
        return email;
    }

    @Deprecated
    public String getFingerprint() {
        return fingerprint;
    }

    public String getFirstName() {
        return firstName;
    }

    @Deprecated
    public String getGuid() {
        return guid;
    }

    @Deprecated
    public String getIpid() {
        return ipid;
    }

    public String getLastName() {
        return lastName;
    }

    @Deprecated
    public String getMessage() {
        return message;
    }

    public boolean hasError() {
        return hasError;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Deprecated
    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Deprecated
    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    @Deprecated
    public void setIpid(String ipid) {
        this.ipid = ipid;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Deprecated
    public void setMessage(String message) {
        this.message = message;
    }

    // Every argument is stored in its matching field.
    public UserInfo(String email, String firstName, String lastName, String guid, String ipid, String fingerprint, String message) {
        // The last four arguments fill the deprecated fields in the order guid, ipid, fingerprint,
        // message, and hasError keeps its default of false.
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.guid = guid;
        this.ipid = ipid;
        this.fingerprint = fingerprint;
        this.message = message;
    }

    /**
     * Leaves every string null and hasError false, so the setters must fill fields afterwards.
     */
    public UserInfo() {
    }
}
