/*
 * Maps CMS "type" strings to constants; fromString scans the values in declaration order.
 */
package com.brivovex.mobile.android.ballpark.models.cms;

public enum CMSType {

    LIST("list"),
    SHORT_CONTENT("short-content"),
    PHOTO_ASSET("photo-asset"),
    UNKNOWN("unknown")
    ;

    private String type;

    CMSType(String type) {
        this.type = type;
    }

    public String getType(){
        return type;
    }

    /**
     * A null or unmatched string returns UNKNOWN, since equals never matches it.
     */
    public static CMSType fromString(String type) {
        for(CMSType indentifiableType : CMSType.values()) {
            if(indentifiableType.getType().equals(type)) {
                return indentifiableType;
            }
        }
        return UNKNOWN;
    }
}
