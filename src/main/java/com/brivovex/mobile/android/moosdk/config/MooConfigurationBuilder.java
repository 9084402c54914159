/*
 * Collects the host app's venue, team, user, endpoint and environment settings into one
 * MooConfiguration through chained calls, each forwarding its argument to the matching
 * package-private setter. No value is checked or defaulted here, so fields never set keep Java
 * defaults: null strings, 0 colors and false for useDefaults. The Bypass context and the
 * customizations cannot be set through this builder.
 */
package com.brivovex.mobile.android.moosdk.config;

/**
 * Builds the {@link MooConfiguration} that the host app hands to
 * {@link com.brivovex.mobile.android.moosdk.MooSdk}. Each setter returns the builder.
 */
public class MooConfigurationBuilder {

    /**
     * Created once with the builder, so every chained call changes this same object. build() hands
     * it out without making a new one, so a second build() returns the identical instance, and
     * setters called after build() change a configuration that may already be in use.
     */
    private final MooConfiguration configuration = new MooConfiguration();

    public MooConfigurationBuilder arenaName(String arenaName) {
        configuration.setArenaName(arenaName);
        return this;
    }

    /**
     * Stores the MLBAM venue id. When bypassVenueId is never called, getBypassVenueId and the
     * Bypass cache key fall back to this value.
     */
    public MooConfigurationBuilder venueId(String venueId) {
        configuration.setMlbamVenueId(venueId);
        return this;
    }

    public MooConfigurationBuilder bypassVenueId(String bypassVenueId) {
        configuration.setBypassVenueId(bypassVenueId);
        return this;
    }

    public MooConfigurationBuilder teamId(String teamId) {
        configuration.setTeamId(teamId);
        return this;
    }

    public MooConfigurationBuilder teamCode(String teamCode) {
        configuration.setTeamCode(teamCode);
        return this;
    }

    public MooConfigurationBuilder primaryColor(int primaryColor) {
        configuration.setPrimaryColor(primaryColor);
        return this;
    }

    public MooConfigurationBuilder secondaryColor(int secondaryColor) {
        configuration.setSecondaryColor(secondaryColor);
        return this;
    }

    public MooConfigurationBuilder guid(String guid) {
        configuration.setGuid(guid);
        return this;
    }

    public MooConfigurationBuilder ipid(String ipid) {
        configuration.setIpid(ipid);
        return this;
    }

    public MooConfigurationBuilder fingerprint(String fingerprint) {
        configuration.setFingerprint(fingerprint);
        return this;
    }

    public MooConfigurationBuilder sessionToken(String sessionToken) {
        configuration.setSessionToken(sessionToken);
        return this;
    }

    public MooConfigurationBuilder zuulUrl(String zuulUrl) {
        configuration.setZuulUrl(zuulUrl);
        return this;
    }

    public MooConfigurationBuilder zuulGatewayLogin(String zuulGatewayLogin) {
        configuration.setZuulGatewayLogin(zuulGatewayLogin);
        return this;
    }

    public MooConfigurationBuilder apiKey(String apiKey) {
        configuration.setApiKey(apiKey);
        return this;
    }

    public MooConfigurationBuilder email(String email) {
        configuration.setEmail(email);
        return this;
    }

    /**
     * Only the exact string "qa" (ENVIRONMENT_QA) makes isQa() true; any other value, or null,
     * counts as not QA.
     */
    public MooConfigurationBuilder environment(String environment) {
        configuration.setEnvironment(environment);
        return this;
    }

    public MooConfigurationBuilder useDefaults(boolean useDefaults) {
        configuration.setUseDefaults(useDefaults);
        return this;
    }

    public MooConfiguration build() {
        return configuration;
    }
}
