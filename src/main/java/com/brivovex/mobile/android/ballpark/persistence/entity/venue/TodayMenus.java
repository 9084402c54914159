package com.brivovex.mobile.android.ballpark.persistence.entity.venue;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Same shape as TeamMenus but without the events count.
 */
public class TodayMenus {

  @Expose
  private String displayName;
  @Expose
  private String module;
  /**
   * Null when the payload omits children.
   */
  @Expose
  private List<Child> children;

  /**
   * No args constructor for use in serialization
   *
   */
  public TodayMenus() {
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
   *     The module
   */
  public String getModule() {
    return module;
  }

  /**
   *
   * @param module
   *     The module
   */
  public void setModule(String module) {
    this.module = module;
  }

  /**
   *
   * @return
   *     The children
   */
  public List<Child> getChildren() {
    // Returns the stored list itself, not a copy.
    return children;
  }

  /**
   *
   * @param children
   *     The children
   */
  public void setChildren(List<Child> children) {
    this.children = children;
  }

}
