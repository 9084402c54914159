package com.brivovex.mobile.android.ballpark.ntp.data.models;

import java.io.Serializable;

/**
 * Stores the name of a token and its value.
 */
public class Token implements Serializable {
	/**
	 * Package-private with no accessors, so outside code cannot read it directly.
	 */
	String name;
	String value;

}
