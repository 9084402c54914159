/*
 * Wraps the Customizations read from a MooConfiguration and turns its raw values into what screens
 * use: parsed tint colours with fixed fallbacks, the alcohol flag, sorted home links and the
 * delivery method to show. Delivery selection runs through determineDeliveryMethodToUse, which
 * checks each candidate with isValidDeliveryMethod and answers by calling one method on a
 * DeliveryMethodCallback instead of returning a value. Both fields are read from the configuration
 * once, in the constructor.
 */
package com.brivovex.mobile.android.moosdk.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.brivovex.mobile.android.moosdk.config.MooConfiguration;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.configurable.Customizations;
import com.brivovex.mobile.android.moosdk.model.configurable.DeliveryMethod;
import com.brivovex.mobile.android.moosdk.model.configurable.Home;
import com.brivovex.mobile.android.moosdk.model.configurable.HomeActionItem;
import com.brivovex.mobile.android.moosdk.model.configurable.Search;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class CustomizationsHelper {

	private final Customizations customizations;
	private boolean useDefaults = true;

	/**
	 * Receives the outcome of determineDeliveryMethodToUse: either the chosen method or a request
	 * to hide the delivery-method UI. One of the two is called per determination.
	 */
	public interface DeliveryMethodCallback {
		void useDeliveryMethodHandler(DeliveryMethod deliveryMethod);

		void hideDeliveryMethodHandler();
	}

	public CustomizationsHelper(MooConfiguration config) {
		customizations = config.getCustomizations();
		useDefaults = config.useDefaults();
	}

	public Customizations getCustomizations() {
		return customizations;
	}

	/**
	 * Returns the parsed tint when the configured value is non-empty and parses. An empty value or
	 * a parse failure (logged) falls back to 0xFFAB0003, the colour of R.color.moo_nationals_red.
	 */
	public int getPrimaryTint() {
		if (!TextUtils.isEmpty(customizations.getPrimaryTint())) {
			try {
				return Color.parseColor(customizations.getPrimaryTint());
			} catch (Exception e) {
				Timber.e(e, "getPrimaryTint(): Unable to parse color.");
			}
		}
		return 0xFFAB0003;
	}

	/**
	 * Same fallback rule as getPrimaryTint, with 0xFF14225A, the colour of
	 * R.color.moo_nationals_secondary, as the fallback.
	 */
	public int getSecondaryTint() {
		if (!TextUtils.isEmpty(customizations.getSecondaryTint())) {
			try {
				return Color.parseColor(customizations.getSecondaryTint());
			} catch (Exception e) {
				Timber.e(e, "getSecondaryTint(): Unable to parse color.");
			}
		}
		return 0xFF14225A;
	}

	/**
	 * A null customizations object counts as allowed, so this returns true; otherwise the
	 * configured flag decides.
	 */
	public boolean canSellAlcohol() {
		boolean canSellAlcohol = true;
		if (null != customizations) {
			canSellAlcohol = customizations.isAlcoholServiceOn();
		}
		return canSellAlcohol;
	}

	/**
	 * Returns null when there is no Home section, and a null links list as is. Otherwise the list
	 * is sorted in place by HomeActionItem's natural ordering before it is returned.
	 */
	public List<HomeActionItem> getHomeActionLinks() {
		final Home home = getHomeCustomization();
		if (home == null) {
			return null;
		}
		final List<HomeActionItem> items = home.getLinks();
		if (items != null) {
			Collections.sort(items);
		}
		return items;
	}

	public Home getHomeCustomization() {
		return getCustomizations().getHome();
	}

	public Search getSearchCustomization() {
		return getCustomizations().getSearch();
	}

	public boolean useDefaults() {
		return useDefaults;
	}

	public String getDeliveryMethodDefault() {
		return getCustomizations().getDeliveryMethodDefault();
	}

	/**
	 * A method is usable only when it exists, has a help popover with a non-empty dismiss label,
	 * and reports a known type; null input yields false.
	 */
	public boolean isValidDeliveryMethod(DeliveryMethod method) {
		return (method != null && method.getHelpPopover() != null
				&& !TextUtils.isEmpty(method.getHelpPopover().getDismissActionLabel()) && method.hasKnownType());
	}

	/**
	 * Delegates unchanged to determineDeliveryMethodToUse, so the answer arrives through the same
	 * callback.
	 */
	public void isPhoneRequiredToCheckout(Location location, DeliveryMethodCallback callback) {
		determineDeliveryMethodToUse(location, callback);
	}

	public void determineDeliveryMethodToUse(Location location, DeliveryMethodCallback callback) {
		final Customizations customizations = getCustomizations();
		final String defaultDeliveryMethod = getDeliveryMethodDefault();
		final Map<String, DeliveryMethod> deliveryMethodMap = customizations.getDeliveryMethodListAsMap();

		// A default name missing from the map gives null, which fails validation, so defaultMethod
		// is null whenever it can't be used.
		DeliveryMethod defaultMethod = deliveryMethodMap.get(defaultDeliveryMethod);
		if (!isValidDeliveryMethod(defaultMethod)) {
			Timber.d("No valid default delivery method specified");
			defaultMethod = null;
		}

		// Priority is locker fulfillment, then express lane, then the default, else hide. For
		// example, a location that is both locker and express lane, with an invalid locker entry,
		// gets the express lane method if that entry is valid.
		if (location.isLockerFulfillment() && deliveryMethodMap.containsKey("locker_fulfillment")
				&& isValidDeliveryMethod(deliveryMethodMap.get("locker_fulfillment"))) {

			callback.useDeliveryMethodHandler(deliveryMethodMap.get("locker_fulfillment"));

		} else if (location.isExpressLane() && deliveryMethodMap.containsKey("express_lane")
				&& isValidDeliveryMethod(deliveryMethodMap.get("express_lane"))) {

			callback.useDeliveryMethodHandler(deliveryMethodMap.get("express_lane"));

		} else if (defaultMethod != null) {
			callback.useDeliveryMethodHandler(defaultMethod);

		} else {
			callback.hideDeliveryMethodHandler();
		}
	}
}
