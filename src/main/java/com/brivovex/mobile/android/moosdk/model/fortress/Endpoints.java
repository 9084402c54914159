/*
 * Empty Parcel-annotated model that carries no data, only object identity when parceled.
 */
package com.brivovex.mobile.android.moosdk.model.fortress;

import org.parceler.Parcel;

@Parcel
public class Endpoints {

}
