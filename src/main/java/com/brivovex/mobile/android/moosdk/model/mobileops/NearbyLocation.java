package com.brivovex.mobile.android.moosdk.model.mobileops;

import com.brivovex.mobile.android.moosdk.model.BaseApiModel;

import org.parceler.Parcel;

/**
 * Parceler generates NearbyLocation$$Parcelable from this class. It builds instances with the
 * no-argument constructor and fills them through the setters, so both must stay public, and a new
 * field needs a matching getter and setter.
 */
@SuppressWarnings("unused")
@Parcel
public class NearbyLocation extends BaseApiModel {

    private String displayName;
    private String locationTag;
    private String ballparkMapId;
    private String avfMapId;
    private boolean restrictedFlag;
    private String restrictionText;
    /**
     * These are the values stored in locationType. setLocationType accepts any int, so callers
     * must keep to these constants.
     */
    public static final int UNDEFINED = -1;
    public static final int HEADER = 0;
    public static final int LEVEL = 1;
    public static final int SECTION = 2;
    public static final int LANDMARK = 3;
    public static final int GATE = 4;
    /**
     * Starts at UNDEFINED rather than the int default 0, which would read as HEADER for a location
     * whose type was never set.
     */
    private int locationType = UNDEFINED;
    private boolean isAnywhereLocation;

    /**
     * This method returns the displayable name of the location
     * @return  display name
     */
    public String getDisplayName() { return displayName; }

    /**
     * This method sets the displayable name of the location
     * @param displayName location name
     */
    public void setDisplayName(String displayName) { this.displayName = displayName; }

    /**
     * This method returns location tag of the location
     * @return  location tag
     */
    public String getLocationTag() { return locationTag; }

    /**
     * This method sets location tag of the location
     * @param locationTag location tag
     */
    public void setLocationTag(String locationTag) { this.locationTag = locationTag; }

    /**
     * This method returns the ballpark map id of the location
     * @return ballpark mapId
     */
    public String getBallparkMapId() { return ballparkMapId; }

    /**
     * This method sets the ballpark map id for the location
     * @param ballparkMapId ballpark map id of the location
     */
    public void setBallparkMapId(String ballparkMapId) { this.ballparkMapId = ballparkMapId; }

    /**
     * This method returns the avf map id of the location
     * @return avf map id
     */
    public String getAvfMapId() { return avfMapId; }

    /**
     * This method sets the avf map id for the location
     * @param avfMapId  avf map id
     */
    public void setAvfMapId(String avfMapId) { this.avfMapId = avfMapId; }

    /**
     * This method returns boolean value of restricted flag of the location.
     * Any location that has restrictions will have this set to true.
     * @return boolean value
     */
    public boolean isRestrictedFlag() { return restrictedFlag; }

    /**
     * This method sets the boolean flag of the location
     * @param restrictedFlag boolean value
     */
    public void setRestrictedFlag(boolean restrictedFlag) { this.restrictedFlag = restrictedFlag; }

    /**
     * This method returns string text of the restriction of the location.
     * Any location that has restrictions will have restrictedFlag set to true.
     * This field would retrieve the restriction text.
     * @return  restriction text
     */
    public String getRestrictionText() { return restrictionText; }

    /**
     * This method sets the restriction text of the location
     * @param restrictionText restriction text
     */
    public void setRestrictionText(String restrictionText) { this.restrictionText = restrictionText; }

    /**
     * This method returns the location type of the location.
     * The type is one of the integers indicated: Undefined, Header, Level, Section, Landmark, and Gate.
     * @return  int value
     */
    public int getLocationType() { return locationType; }

    /**
     * This method sets the location type of the location
     * @param locationType  int value
     */
    public void setLocationType(int locationType) { this.locationType = locationType; }

    /**
     * This method returns whether this is the "anywhere" location.
     * @return boolean value
     */
    public boolean isAnywhereLocation() { return isAnywhereLocation; }

    /**
     * This method sets the anywhere boolean flag of the location.
     * @param anywhereLocation boolean value
     */
    public void setAnywhereLocation(boolean anywhereLocation) { isAnywhereLocation = anywhereLocation; }

    /**
     * Two locations are equal when displayName and locationTag match, with null equal only to
     * null. Map ids, restriction fields, type and the anywhere flag are not compared.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NearbyLocation location = (NearbyLocation) o;

        return (getDisplayName() != null ? getDisplayName().equals(location.getDisplayName()) : location.getDisplayName() == null)
                && (getLocationTag() != null ? getLocationTag().equals(location.getLocationTag()) : location.getLocationTag() == null);
    }

    /**
     * Folds displayName and locationTag, the fields equals compares, with multiplier 31, and the
     * int wraps on overflow. For a fresh instance the first step gives 31 and the second gives
     * 31 * 31 = 961.
     */
    @Override
    public int hashCode() {
        int result = 31 + (getDisplayName() != null ? getDisplayName().hashCode() : 0);
        result = 31 * result + (getLocationTag() != null ? getLocationTag().hashCode() : 0);
        return result;
    }
}
