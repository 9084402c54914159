package com.brivovex.mobile.android.ballpark.persistence.entity.venue;

import com.google.gson.annotations.Expose;

public class Child {


  @Expose
  private String displayName;
  @Expose
  private String displayImageURL;
  @Expose
  private String linkURL;
  @Expose
  private Tracking tracking;
  /**
   * Boxed, so this stays null when the payload has no dataTier. Callers must check before
   * unboxing.
   */
  @Expose
  private Integer dataTier;
  @Expose
  private boolean checkedInOnly;
  /**
   * The false defaults hold whenever the payload omits these keys, because the implicit no-arg
   * constructor runs the initializers.
   */
  @Expose
  private boolean hideWebviewControls = false;
  @Expose
  private boolean launchExternal = false;
  @Expose
  private boolean iosOnly = false;

  /**
   *
   * @return
   *     The checkedInOnly
   */
  public boolean getCheckedInOnly() {
    return checkedInOnly;
  }

  /**
   *
   * @param checkedInOnly
   *     The checkedInOnly
   */
  public void setCheckedInOnly(Boolean checkedInOnly) {
    // The Boolean is unboxed into the primitive field, so passing null throws
    // NullPointerException.
    this.checkedInOnly = checkedInOnly;
  }

  /**
   *
   * @return
   *     The dataTier
   */
  public Integer getDataTier() {
    return dataTier;
  }

  /**
   *
   * @param dataTier
   *     The dataTier
   */
  public void setDataTier(Integer dataTier) {
    this.dataTier = dataTier;
  }

  /**
   *
   * @return
   *     The displayName
   */
  public String getDisplayName() {
    return displayName;
  }

  /**
   *
   * @param displayName
   *     The displayName
   */
  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  /**
   *
   * @return
   *     The linkURL
   */
  public String getLinkURL() {
    return linkURL;
  }

  /**
   *
   * @param linkURL
   *     The linkURL
   */
  public void setLinkURL(String linkURL) {
    this.linkURL = linkURL;
  }

  /**
   *
   * @return
   *     The tracking
   */
  public Tracking getTracking() {
    return tracking;
  }

  /**
   *
   * @param tracking
   *     The tracking
   */
  public void setTracking(Tracking tracking) {
    this.tracking = tracking;
  }

  /**
   *
   * @return
   *     The displayImageURL
   */
  public String getDisplayImageURL() {
    return displayImageURL;
  }

  /**
   *
   * @param displayImageURL
   *     The displayImageURL
   */
  public void setDisplayImageURL(String displayImageURL) {
    this.displayImageURL = displayImageURL;
  }

  /**
   *
   * @return
   *     The hideWebviewControls
   */
  public Boolean getHideWebviewControls() {
    // Boxed from a primitive field, so this never returns null.
    return hideWebviewControls;
  }

  /**
   *
   * @param hideWebviewControls
   *     The hideWebviewControls
   */
  public void setHideWebviewControls(Boolean hideWebviewControls) {
    // Unboxed on assignment; a null argument throws NullPointerException.
    this.hideWebviewControls = hideWebviewControls;
  }

  /**
   *
   * @return
   *    The launchExternal
   */
  public boolean getLaunchExternal() {
    return launchExternal;
  }

  /**
   *
   * @param launchExternal
   *    The launchExternal
   */
  public void setLaunchExternal(boolean launchExternal) {
    this.launchExternal = launchExternal;
  }

  /**
   *
   * @return
   *    The iosOnly
   */
  public boolean getIosOnly() {
    // This class has no setter for iosOnly, so the value comes only from the field default or from
    // deserialized data.
    return iosOnly;
  }
}
