/*
 * Groups a loyalty program's error and intro pages as read by Gson; both fields are public, so
 * code can assign them directly as well as through the setters.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.loyalty;

import com.google.gson.annotations.Expose;

public class Pages {

    @Expose
    public Error error;
    @Expose
    public Intro intro;

    public Error getError() {
        return error;
    }

    public Intro getIntro() {
        return intro;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setIntro(Intro intro) {
        this.intro = intro;
    }

}
