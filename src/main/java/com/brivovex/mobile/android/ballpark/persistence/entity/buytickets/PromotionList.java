/*
 * An ArrayList of Promotion whose copy constructors fill the new list with fresh objects from
 * Promotion's copy constructor, so setters on its elements leave the source list untouched.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.buytickets;

import java.util.ArrayList;
import java.util.List;

public class PromotionList extends ArrayList<Promotion> {

    public PromotionList() {
        super();
    }

    public PromotionList(PromotionList promotions) {
        super();
        for (Promotion promotion : promotions) {
            this.add(new Promotion(promotion));
        }
    }

    public PromotionList(List<Promotion> promotions) {
        super();
        for (Promotion promotion : promotions) {
            this.add(new Promotion(promotion));
        }
    }
}
