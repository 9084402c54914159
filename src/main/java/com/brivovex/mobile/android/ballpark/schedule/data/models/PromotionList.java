/*
 * Holds a list of Promotion objects. Both copy constructors add a new Promotion copy of every
 * source element.
 */
package com.brivovex.mobile.android.ballpark.schedule.data.models;

import java.util.ArrayList;
import java.util.List;

public class PromotionList extends ArrayList<Promotion> {

    public PromotionList() {}

    public PromotionList(PromotionList promotionList) {
        for (Promotion promo : promotionList) {
            add(new Promotion(promo));
        }
    }

    public PromotionList(List<Promotion> promotionList) {
        for (Promotion promo : promotionList) {
            add(new Promotion(promo));
        }
    }
}
