/*
 * An empty class with no fields, constructors or methods of its own.
 */
package com.brivovex.mobile.android.ballpark.data;

public class IdentityPointStatus {

}
