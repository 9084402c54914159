package com.brivovex.mobile.android.ballpark.persistence.entity.today;

/**
 * The "tickets" object of a today response. Nothing in the app reads its contents, so no fields
 * are mapped.
 */
public class Tickets {
}
