/*
 * Carries no fields; it is only Serializable, with a fixed serialVersionUID.
 */
package com.brivovex.mobile.android.ballpark.data;

import java.io.Serializable;

public class Badge implements Serializable {
  private static final long serialVersionUID = 1L;
}
