/*
 * Holds the base URLs and URL templates for the app's remote services and returns, for each one,
 * either its production or its QA value according to a single flag. A Builder starts with a
 * default URL for every field, lets two QA templates be replaced, and takes the flag in its
 * constructor; build() copies all of it into a new instance through the private constructor. Most
 * getters choose between a production field and its Qa partner on each call, while the three
 * staging getters return their field whatever the flag says.
 */
package com.brivovex.mobile.android.ballpark.config.models;

/**
 * POJO for holding service endpoints for the various constants used by the app.
 */

@SuppressWarnings("unused")
public class ServiceEndpoints {

  /**
   * Set once in the constructor from the Builder; every paired getter reads it on each call, so
   * changing it (it is package-private) switches all of them at once.
   */
  boolean qaEnvironment = false;

  /**
   * Fields are grouped as a base name, the same name plus Qa, and for three services plus Staging;
   * they are private with no setters, so their values are fixed once build() has run.
   */
  private String ticketPurchase;
  private String ticketPurchaseQa;
  private String ticketPurchasePci;
  private String ticketPurchasePciQa;
  private String boxOffice;
  private String boxOfficeQa;
  private String boxOfficeStaging;
  private String ticketService;
  private String ticketServiceQa;
  private String ticketServiceStaging;
  private String postalService;
  private String postalServiceQa;
  private String bamRestService;
  private String bamRestServiceQa;
  private String vrVideoIndexService;
  private String vrVideoIndexServiceQa;
  private String arService;
  private String arServiceQa;
  private String arAssets;
  private String arAssetsQa;
  private String cmsAssetBaseUrl;
  private String cmsAssetBaseUrlQa;
  private String promoBeaconService;
  private String promoBeaconServiceQa;
  private String amenityMapService;
  private String amenityMapServiceQa;
  private String amenityMapLevelUrl;
  private String amenityMapLevelUrlQa;
  private String amenityPlaceMenuUrl;
  private String amenityPlaceMenuUrlQa;
  private String statsServiceUrl;
  private String statsServiceUrlQa;
  private String contentServiceUrl;
  private String contentServiceUrlQa;
  private String contentServiceUrlStaging;
  private String mashupUrl;
  private String mashupUrlQa;

  /**
   * Copies every Builder field, the flag included, so later changes to the Builder leave this
   * instance as it is and the same Builder can build further instances.
   */
  private ServiceEndpoints(Builder builder) {
    qaEnvironment = builder.qaEnvironment;
    ticketPurchase = builder.ticketPurchase;
    ticketPurchaseQa = builder.ticketPurchaseQa;
    ticketPurchasePci = builder.ticketPurchasePci;
    ticketPurchasePciQa = builder.ticketPurchasePciQa;
    boxOffice = builder.boxOffice;
    boxOfficeQa = builder.boxOfficeQa;
    boxOfficeStaging = builder.boxOfficeStaging;
    ticketService = builder.ticketService;
    ticketServiceQa = builder.ticketServiceQa;
    ticketServiceStaging = builder.ticketServiceStaging;
    postalService = builder.postalService;
    postalServiceQa = builder.postalServiceQa;
    bamRestService = builder.bamRestService;
    bamRestServiceQa = builder.bamRestServiceQa;
    vrVideoIndexService = builder.vrVideoIndexService;
    vrVideoIndexServiceQa = builder.vrVideoIndexServiceQa;
    arService = builder.arService;
    arServiceQa = builder.arServiceQa;
    arAssets = builder.arAssets;
    arAssetsQa = builder.arAssetsQa;
    cmsAssetBaseUrl = builder.cmsAssetBaseUrl;
    cmsAssetBaseUrlQa = builder.cmsAssetBaseUrlQa;
    promoBeaconService = builder.promoBeaconService;
    promoBeaconServiceQa = builder.promoBeaconServiceQa;
    amenityMapService = builder.amenityMapService;
    amenityMapServiceQa = builder.amenityMapServiceQa;
    amenityMapLevelUrl = builder.amenityMapLevelUrl;
    amenityMapLevelUrlQa = builder.amenityMapLevelUrlQa;
    amenityPlaceMenuUrl = builder.amenityPlaceMenuUrl;
    amenityPlaceMenuUrlQa = builder.amenityPlaceMenuUrlQa;
    statsServiceUrl = builder.statsServiceUrl;
    statsServiceUrlQa = builder.statsServiceUrlQa;
    contentServiceUrl = builder.contentServiceUrl;
    contentServiceUrlQa = builder.contentServiceUrlQa;
    contentServiceUrlStaging = builder.contentServiceUrlStaging;
    mashupUrl = builder.mashupUrl;
    mashupUrlQa = builder.mashupUrlQa;
  }

  /**
   * With qaEnvironment true this returns ticketPurchaseQa, otherwise ticketPurchase; each paired
   * getter below follows the same rule.
   */
  public String getTicketPurchase() {
    return qaEnvironment ? ticketPurchaseQa : ticketPurchase;
  }

  /**
   * Same selection, but over the ticketPurchasePci and ticketPurchasePciQa fields rather than the
   * ticketPurchase pair.
   */
  public String getTicketPurchaseSecure() {
    return qaEnvironment ? ticketPurchasePciQa : ticketPurchasePci;
  }

  public String getBoxOffice() {
    return qaEnvironment ? boxOfficeQa : boxOffice;
  }

  /**
   * Ignores qaEnvironment and returns boxOfficeStaging in every case, so code that wants staging
   * must call this rather than getBoxOffice.
   */
  public String getStagingBoxOffice() {
    return boxOfficeStaging;
  }

  public String getTicketService() {
    return qaEnvironment ? ticketServiceQa : ticketService;
  }

  /**
   * Like getStagingBoxOffice, returns the staging value regardless of the flag.
   */
  public String getTicketServiceStaging() {
    return ticketServiceStaging;
  }

  public String getPostalService() {
    return qaEnvironment ? postalServiceQa : postalService;
  }

  public String getBamRestService() {
    return qaEnvironment ? bamRestServiceQa : bamRestService;
  }

  public String getVrVideoIndexService() {
    return qaEnvironment ? vrVideoIndexServiceQa : vrVideoIndexService;
  }

  public String getArService() {
    return qaEnvironment ? arServiceQa : arService;
  }

  public String getArAssets() {
    return qaEnvironment ? arAssetsQa : arAssets;
  }

  public String getPromoBeaconService() {
    return qaEnvironment ? promoBeaconServiceQa : promoBeaconService;
  }

  public String getAmenityMapService() {
    return qaEnvironment ? amenityMapServiceQa : amenityMapService;
  }

  /**
   * Returns a String.format template left unfilled, with two %s slots and one %d slot; callers
   * supply arguments in that order, so formatting with "x", "y" and 2 gives a path ending
   * maps/x/y_2.png.
   */
  public String getAmenityMapLevelUrl() {
    return qaEnvironment ? amenityMapLevelUrlQa : amenityMapLevelUrl;
  }

  /**
   * Also an unfilled template, with two %s slots; formatting with "x" and "y" gives a path ending
   * menus/x/y_menu.html.
   */
  public String getAmenityPlaceMenuUrl() {
    return qaEnvironment ? amenityPlaceMenuUrlQa : amenityPlaceMenuUrl;
  }

  public String getCmsAssetBaseUrl() {
    return qaEnvironment ? cmsAssetBaseUrlQa : cmsAssetBaseUrl;
  }

  public String getStatsServiceUrl() {
    return qaEnvironment ? statsServiceUrlQa : statsServiceUrl;
  }

  public String getContentServiceUrl() {
    return qaEnvironment ? contentServiceUrlQa : contentServiceUrl;
  }

  public String getContentServiceUrlStaging() {
    return contentServiceUrlStaging;
  }

  public String getMashupUrl() {
    return qaEnvironment ? mashupUrlQa : mashupUrl;
  }

  /**
   * Every field starts with the default URL shown here; only the QA templates for amenity map
   * levels and place menus have setters, so the rest keep these values unless same-package code
   * assigns them directly.
   */
  public static class Builder {
    boolean qaEnvironment;
    String ticketPurchase = "https://secure.ticksys.gen.prod.media-partner.example/middleware/sync/";
    String ticketPurchaseQa = "https://ticksys.gen.qa.media-partner.example/middleware/sync/";
    String ticketPurchasePci = "https://middleware.secure.prod.media-partner.example/ticketing-middleware-pci-service/sync/";
    String ticketPurchasePciQa = "https://middleware.internal.secure.qa.media-partner.example/ticketing-middleware-pci-service/sync/";
    String boxOffice = "https://prod.boxoffice.league.example/api/v1/";
    String boxOfficeQa = "https://qa.boxoffice.league.example/api/v1/";
    String boxOfficeStaging = "https://stage.boxoffice.league.example/api/v1/";
    String ticketService = "https://www.ticketing.example/ticketing-client/";
    String ticketServiceQa = "https://qa.ticketing.example/ticketing-client/";
    String ticketServiceStaging = "http://www.ticketing.example/ticketing-client/";
    String postalService = "https://postalservice.league.example/";
    String postalServiceQa = "https://qa-postalservice.league.example/";
    String bamRestService = "https://check-offer.league.example/pubajaxws/rest/";
    String bamRestServiceQa = "https://qa-check-offer.league.example/pubajaxws/rest/";
    String vrVideoIndexService = "http://www.league.example/gen/hb/list/";
    String vrVideoIndexServiceQa = "http://qa.league.example/gen/hb/list/";
    String arService = "https://check-offer.league.example/";
    String arServiceQa = "https://qa-check-offer.league.example/";
    String arAssets = "https://s3.amazonaws.com/engage-checkin-offers-assets/";
    String arAssetsQa = "https://s3.amazonaws.com/engage-checkin-offers-assets-qa/";
    String cmsAssetBaseUrl = "http://league.example";
    String cmsAssetBaseUrlQa = "http://qa.league.example";
    String promoBeaconService = "http://m.league.example/data/ballpark/promotions/beacon/";
    String promoBeaconServiceQa = "http://mqa.league.example/data/ballpark/promotions/beacon/";
    String amenityMapService = "https://bp-cms.league.example/ballpark-maps/config/";
    String amenityMapServiceQa = "https://qa-bp-cms.league.example/ballpark-maps/config/";
    String amenityMapLevelUrl = "https://bp-cms.league.example/ballpark-maps/maps-menus/maps/%s/%s_%d.png";
    String amenityMapLevelUrlQa = "https://qa-bp-cms.league.example/ballpark-maps/maps-menus/maps/%s/%s_%d.png";
    String amenityPlaceMenuUrl = "https://bp-cms.league.example/ballpark-maps/maps-menus/menus/%s/%s_menu.html";
    String amenityPlaceMenuUrlQa = "https://qa-bp-cms.league.example/ballpark-maps/maps-menus/menus/%s/%s_menu.html";
    String statsServiceUrl = "https://statsapi.league.example/api/v1/";
    String statsServiceUrlQa = "https://qa-statsapi.league.example/api/v1/";
    String contentServiceUrl = "https://content.league.example/";
    String contentServiceUrlQa = "https://qacontent.league.example/";
    String contentServiceUrlStaging = "https://betacontent.league.example/";
    String mashupUrl = "https://ballpark-mashup.league.example/";
    String mashupUrlQa = "https://qa-ballpark-mashup.league.example/";

    /**
     * The only constructor, so the environment is chosen up front; the Builder has no setter for
     * the flag afterwards.
     */
    public Builder(boolean isQa) {
      qaEnvironment = isQa;
    }

    /**
     * Replaces the QA level-map template and returns this for chaining; the replacement needs the
     * same %s, %s, %d slots, because getAmenityMapLevelUrl hands it back unformatted for callers
     * to fill.
     */
    public Builder amenityMapLevelUrlQa(String amenityMapLevelUrlQa) {
      this.amenityMapLevelUrlQa = amenityMapLevelUrlQa;
      return this;
    }

    /**
     * Same for the QA place-menu template, which callers format with two strings.
     */
    public Builder amenityPlaceMenuUrlQa(String amenityPlaceMenuUrlQa) {
      this.amenityPlaceMenuUrlQa = amenityPlaceMenuUrlQa;
      return this;
    }

    /**
     * Each call returns a new instance holding a copy of the Builder's current values.
     */
    public ServiceEndpoints build() {
      return new ServiceEndpoints(this);
    }
  }

}
