/*
 * Answers billing-form lookups over a list of countries, each with a name, two- and three-letter
 * codes, a region label and its regions. Every lookup scans the list in order and takes the first
 * country whose name or three-letter code matches, and the name and code list methods build fresh
 * lists that are empty, never null, when nothing matches.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingCountryStateMap {
    public class Country {
        String name;
        String code2;
        String code3;
        List<Region> regions;
        String regionName;
    }

    public static class Region {
        String code;
        String name;

        public Region(String code, String name) {
            this.code = code;
            this.name = name;
        }
    }

    /**
     * May be null; every method checks for null and empty before scanning.
     */
    List<Country> countries;

    /**
     * Names come out in list order; a country with a null name adds a null entry.
     */
    public List<String> getCountryNames() {
        List<String> countryNames = new ArrayList<>();
        if (countries != null && !countries.isEmpty()) {
            for (Country country : countries) {
                countryNames.add(country.name);
            }
        }
        return countryNames;
    }

    /**
     * Returns the matched country's own regions list, which is null if that country has none, and
     * an immutable empty list when no name matches. countryName must be non-null whenever
     * countries is non-empty, since equals is called on it.
     */
    public List<Region> getRegionsForCountry(String countryName) {
        if (countries != null && !countries.isEmpty()) {
            //find the country in our countries list
            for (Country country : countries) {
                if (countryName.equals(country.name)) {
                    //return regions for this country
                    return country.regions;
                }
            }
        }
        return Collections.emptyList();
    }

    public List<String> getRegionNamesForCountry(String countryName) {
        List<String> regionNames = new ArrayList<>();
        List<Region> regionList = getRegionsForCountry(countryName);
        // The null check covers a matched country whose regions field is null.
        if (regionList != null && !regionList.isEmpty()) {
            for (Region region : regionList) {
                regionNames.add(region.name);
            }
        }
        return regionNames;
    }

    public List<String> getRegionCodesForCountry(String countryName) {
        List<String> regionCodes = new ArrayList<>();
        List<Region> regionList = getRegionsForCountry(countryName);
        if (regionList != null && !regionList.isEmpty()) {
            for (Region region : regionList) {
                regionCodes.add(region.code);
            }
        }
        return regionCodes;
    }

    /**
     * Returns null both when no country matches and when the match has no code3.
     */
    public String getThreeLetterCountryCodeForCountry(String countryName) {
        if (countries != null && !countries.isEmpty()) {
            for  (Country country : countries) {
                if(countryName.equals(country.name)) {
                    return country.code3;
                }
            }
        }
        return null;
    }

    public String getCountryNameForThreeLetterCountryCode(String threeLetterCode) {
        if (countries != null && !countries.isEmpty()) {
            for  (Country country : countries) {
                if(threeLetterCode.equals(country.code3)) {
                    return country.name;
                }
            }
        }
        return null;
    }

    /**
     * Returns the label the country uses for its regions, or null when the name is unknown.
     */
    public String getRegionLabelForCountry(String countryName) {
        if (countries != null && !countries.isEmpty()) {
            for  (Country country : countries) {
                if(countryName.equals(country.name)) {
                    return country.regionName;
                }
            }
        }
        return null;
    }
}
