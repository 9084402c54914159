package com.brivovex.mobile.android.ballpark.persistence.entity.maps;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * An extra section of a concession's details: a title and its lines of content.
 */
public class CustomAttribute {

    @Expose
    private String title;

    @Expose
    private List<String> content;

    public String getTitle() {
        return title;
    }

    public List<String> getContent() {
        return content;
    }
}
