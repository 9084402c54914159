package com.brivovex.mobile.android.ballpark.persistence.entity.maps;

/**
 * The "locations" object of a venue's POI file. Nothing in the app reads its contents, so no
 * fields are mapped.
 */
public class Locations {
}
