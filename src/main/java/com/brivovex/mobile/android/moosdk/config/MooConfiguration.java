package com.brivovex.mobile.android.moosdk.config;

import com.brivovex.mobile.android.moosdk.model.bypass.context.ContextResponse;
import com.brivovex.mobile.android.moosdk.model.configurable.Customizations;

/**
 * What the host app tells the SDK about the venue, the team and the user, made by
 * {@link MooConfigurationBuilder}. The Bypass context and the customizations are put in by the SDK
 * once they are loaded.
 */
public class MooConfiguration {

    /** The environment whose QA endpoints are used. */
    public static final String ENVIRONMENT_QA = "qa";

    private String arenaName;
    private String mlbamVenueId;
    private String bypassVenueId;
    private String teamId;
    private String teamCode;
    private int primaryColor;
    private int secondaryColor;
    private String guid;
    private String ipid;
    private String fingerprint;
    private String sessionToken;
    private String zuulUrl;
    private String zuulGatewayLogin;
    private String apiKey;
    private String email;
    private String environment;
    private boolean useDefaults;
    private ContextResponse contextResponse;
    private Customizations customizations;

    MooConfiguration() {
    }

    public String getArenaName() {
        return arenaName;
    }

    void setArenaName(String arenaName) {
        this.arenaName = arenaName;
    }

    public String getMlbamVenueId() {
        return mlbamVenueId;
    }

    void setMlbamVenueId(String mlbamVenueId) {
        this.mlbamVenueId = mlbamVenueId;
    }

    /**
     * The venue's id at Bypass, the ordering service; the MLBAM venue id unless the host set one.
     */
    public String getBypassVenueId() {
        return bypassVenueId != null ? bypassVenueId : mlbamVenueId;
    }

    void setBypassVenueId(String bypassVenueId) {
        this.bypassVenueId = bypassVenueId;
    }

    public String getTeamId() {
        return teamId;
    }

    void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamCode() {
        return teamCode;
    }

    void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public String getGuid() {
        return guid;
    }

    void setGuid(String guid) {
        this.guid = guid;
    }

    public String getIpid() {
        return ipid;
    }

    void setIpid(String ipid) {
        this.ipid = ipid;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    /** The Zuul (card tokens) base URL; empty for the one in the SDK's strings. */
    public String getZuulUrl() {
        return zuulUrl;
    }

    void setZuulUrl(String zuulUrl) {
        this.zuulUrl = zuulUrl;
    }

    public String getZuulGatewayLogin() {
        return zuulGatewayLogin;
    }

    void setZuulGatewayLogin(String zuulGatewayLogin) {
        this.zuulGatewayLogin = zuulGatewayLogin;
    }

    /** The Fortress organisation id that stored-value calls send. */
    public String getApiKey() {
        return apiKey;
    }

    void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getEmail() {
        return email;
    }

    void setEmail(String email) {
        this.email = email;
    }

    public String getEnvironment() {
        return environment;
    }

    void setEnvironment(String environment) {
        this.environment = environment;
    }

    public boolean isQa() {
        return ENVIRONMENT_QA.equals(environment);
    }

    /**
     * True when the customizations come from the SDK's bundled defaults rather than the venue's
     * remote file.
     */
    public boolean useDefaults() {
        return useDefaults;
    }

    void setUseDefaults(boolean useDefaults) {
        this.useDefaults = useDefaults;
    }

    /** The key the Bypass context of this venue is cached under. */
    public String getBypassCacheKey() {
        return "moo_bypass_context_configuration_" + getBypassVenueId();
    }

    public ContextResponse getContextResponse() {
        return contextResponse;
    }

    public void setContextResponse(ContextResponse contextResponse) {
        this.contextResponse = contextResponse;
    }

    public Customizations getCustomizations() {
        return customizations;
    }

    public void setCustomizations(Customizations customizations) {
        this.customizations = customizations;
    }
}
