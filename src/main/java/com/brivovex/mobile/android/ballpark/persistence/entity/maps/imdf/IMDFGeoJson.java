/*
 * Holds the raw text of six GeoJSON layers plus an error string, filled one setter at a time while
 * the layers load. isLoadingComplete reports true once all six layer fields are non-null, and it
 * ignores error. hasError and the layer checks read the same fields, so reset must run before
 * starting a new load or old layers would count as loaded.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.maps.imdf;

public class IMDFGeoJson {
  
  /**
   * Lists the six layer names plus error, one per String field below, though nothing in this class
   * reads the enum.
   */
  public static enum LayerType {
    units, fixtures, openings, venue, levels, field, error
  }
  
  private String units;
  private String fixtures;
  private String openings;
  private String venue;
  private String levels;
  private String field;
  private String error;
  
  public String getError() {
    return error;
  }
  
  public String getField() {
    return field;
  }
  
  public String getFixtures() {
    return fixtures;
  }
  
  public String getLevels() {
    return levels;
  }
  
  public String getOpenings() {
    return openings;
  }
  
  public String getUnits() {
    return units;
  }
  
  public String getVenue() {
    return venue;
  }
  
  public boolean hasError() {
    // An error holding the four-character text "null" reports false, the same as a real null
    // reference.
    return error != null && !error.equals("null");
  }
  
  public boolean isLoadingComplete() {
    return units != null && fixtures != null && openings != null && venue != null && levels != null && field != null;
  }
  
  /**
   * Clears error too, so after reset both hasError and isLoadingComplete return false.
   */
  public void reset() {
    units = null;
    fixtures = null;
    openings = null;
    venue = null;
    levels = null;
    field = null;
    error = null;
  }
  
  public void setError(String error) {
    this.error = error;
  }
  
  public void setField(String field) {
    this.field = field;
  }
  
  public void setFixtures(String fixtures) {
    this.fixtures = fixtures;
  }
  
  public void setLevels(String levels) {
    this.levels = levels;
  }
  
  public void setOpenings(String openings) {
    this.openings = openings;
  }
  
  public void setUnits(String units) {
    this.units = units;
  }
  
  public void setVenue(String venue) {
    this.venue = venue;
  }
}
