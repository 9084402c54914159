// Stand-in for com.adobe.marketing.mobile.TargetProduct (Adobe Target SDK, not served): a product of a Target request.
package com.adobe.marketing.mobile;

public class TargetProduct {
    private final String id;
    private final String categoryId;

    public TargetProduct(String id, String categoryId) {
        this.id = id;
        this.categoryId = categoryId;
    }

    public String getId() {
        return id;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
