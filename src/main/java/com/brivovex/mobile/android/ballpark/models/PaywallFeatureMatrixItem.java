/*
 * Holds one row of a feature comparison: a feature name and whether the full tier and the lite
 * tier include it. The values are fixed at construction because there are no setters.
 */
package com.brivovex.mobile.android.ballpark.models;

public class PaywallFeatureMatrixItem {
	private String _featureName;
	private boolean _isAvailableInFull;
	private boolean _isAvailableInLite;
	
	public PaywallFeatureMatrixItem(String featureName, boolean isAvailableInFull, boolean isAvailableInLite) {
		_featureName = featureName;
		_isAvailableInFull = isAvailableInFull;
		_isAvailableInLite = isAvailableInLite;
	}
	
	public String getFeatureName() {
		return _featureName;
	}
	
	public boolean isAvailableInFull() {
		return _isAvailableInFull;
	}
	
	public boolean isAvailableInLite() {
		return _isAvailableInLite;
	}
}
