package com.brivovex.mobile.android.moosdk.model.mobileops;

import com.brivovex.mobile.android.moosdk.model.BaseApiModel;

import java.util.List;

import org.parceler.Parcel;

/**
 * Holds nearby locations grouped into sections, levels, gates and landmarks. Any list may be null,
 * and null stays distinct from empty after parceling. Lists read back from a parcel are
 * ArrayLists.
 */
@SuppressWarnings("unused")
@Parcel
public class NearbyLocations extends BaseApiModel {

    /**
     * Getters and setters hand over the list itself rather than a copy, so a caller's changes to
     * it show up here.
     */
    private List<NearbyLocation> sections;

    private List<NearbyLocation> levels;

    private List<NearbyLocation> gates;

    private List<NearbyLocation> landmarks;

    /**
     * This method returns list of sections near user
     * @return list of NearbyLocation objects
     */
    public List<NearbyLocation> getSections() { return sections; }

    /**
     * This method sets sections near user
     * @param sections  list of NearbyLocation objects
     */
    public void setSections(List<NearbyLocation> sections) { this.sections = sections; }

    /**
     * This method returns list of levels near user
     * @return list of NearbyLocation objects
     */
    public List<NearbyLocation> getLevels() { return levels; }

    /**
     * This method sets levels near user
     * @param levels list of NearbyLocation objects
     */
    public void setLevels(List<NearbyLocation> levels) { this.levels = levels; }

    /**
     * This method returns list of gates near user
     * @return list of NearbyLocation objects
     */
    public List<NearbyLocation> getGates() { return gates; }

    /**
     * This method sets gates near user
     * @param gates list of NearbyLocation objects
     */
    public void setGates(List<NearbyLocation> gates) { this.gates = gates; }

    /**
     * This method returns list of landmark near user
     * @return list of NearbyLocation objects
     */
    public List<NearbyLocation> getLandmarks() { return landmarks; }

    /**
     * This method sets landmarks near user
     * @param landmarks list of NearbyLocation objects
     */
    public void setLandmarks(List<NearbyLocation> landmarks) { this.landmarks = landmarks; }

}
