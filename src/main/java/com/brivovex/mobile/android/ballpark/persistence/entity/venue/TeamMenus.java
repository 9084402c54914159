package com.brivovex.mobile.android.ballpark.persistence.entity.venue;

import com.google.gson.annotations.Expose;

/**
 * Gson-mapped menu group. Its children are Child entries, and events is a boxed count.
 */
public class TeamMenus {

  @Expose
  private String displayName;
  @Expose
  private String module;
  @Expose
  private java.util.List<Child> children;
  @Expose
  private Long events;

  /**
   * Gives Gson a real constructor to call when it builds instances.
   */
  public TeamMenus() {}

  /**
   * 
   * @return The displayName
   */
  public String getDisplayName() {
    return displayName;
  }

  /**
   * 
   * @param displayName The displayName
   */
  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  /**
   * 
   * @return The module
   */
  public String getModule() {
    return module;
  }

  /**
   * 
   * @param module The module
   */
  public void setModule(String module) {
    this.module = module;
  }

  /**
   * 
   * @return The children
   */
  public java.util.List<Child> getChildren() {
    // Returns the held list itself, so changes made through it also change this object.
    return children;
  }

  /**
   * 
   * @param children The children
   */
  public void setChildren(java.util.List<Child> children) {
    this.children = children;
  }

  /**
   * 
   * @return The events
   */
  public Long getEvents() {
    return events;
  }

  /**
   * 
   * @param events The events
   */
  public void setEvents(Long events) {
    this.events = events;
  }


}
