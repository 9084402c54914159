package com.brivovex.mobile.android.ballpark.persistence.entity.loyalty;

import com.google.gson.annotations.Expose;

/**
 * The introduction page of a loyalty program: the dialog's title, body and button text.
 */
public class Intro {

    @Expose
    private String title;

    @Expose
    private String body;

    @Expose
    private String buttonText;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getButtonText() {
        return buttonText;
    }
}
