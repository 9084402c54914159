/*
 * Describes one loyalty program as read by Gson: its names, ids, menus and pages. There are no
 * setters, so values come only from deserialization or, for the public pages field, from direct
 * assignment, and any key that is absent leaves its field null.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.loyalty;

import com.google.gson.annotations.Expose;

import java.util.List;

public class Program {

    @Expose
    private String clubName;
    @Expose
    private String id;
    @Expose
    private List<Menu> menus;
    @Expose
    public Pages pages;
    @Expose
    private String programName;
    @Expose
    private String teamId;

    public String getClubName() {
        return clubName;
    }

    public String getId() {
        return id;
    }

    public List<Menu> getMenus() {
        return menus;
    }

    public Pages getPages() {
        return pages;
    }

    public String getProgramName() {
        return programName;
    }

    public String getTeamId() {
        return teamId;
    }

}
