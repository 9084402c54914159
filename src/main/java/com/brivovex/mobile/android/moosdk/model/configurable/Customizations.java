/*
 * Holds configurable settings parsed with Gson: colour tints, schema version, service and alcohol
 * service switches, a key-value strings table, delivery methods with a default, global payment
 * method settings, and home and search sections. Each field's JSON key comes from its
 * @SerializedName. A Java field can therefore be renamed without changing the JSON it reads, while
 * editing an annotation changes which key is read. getDeliveryMethodListAsMap turns the delivery
 * method list into a lookup by type.
 */
package com.brivovex.mobile.android.moosdk.model.configurable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcel;

@Parcel
public class Customizations {
	/**
	 * Customizations$$Parcelable.read builds the object with this constructor and then fills every
	 * field through the setters.
	 */
	public Customizations(){
		//parceler non-arg constructor
	}
	@SerializedName("primary_tint")
	private String primaryTint;
	@SerializedName("schema_version")
	private String schemaVersion;
	/**
	 * This is a primitive boolean, so a missing service_on key leaves it false.
	 */
	@SerializedName("service_on")
	private boolean serviceOn;
    @SerializedName("alcohol_service_on")
    private boolean alcoholServiceOn;
	@SerializedName("strings")
	private Map<String, String> strings;
	@SerializedName("secondary_tint")
	private String secondaryTint;
	@SerializedName("delivery_method_default")
	private String deliveryMethodDefault;
	@SerializedName("payment_methods_global")
	private PaymentMethodsGlobal paymentMethodsGlobal;
    /**
     * The explicit null matches the Java default. With no delivery_methods key the list stays
     * null, and getDeliveryMethodListAsMap then returns an empty map.
     */
    @SerializedName("delivery_methods")
    private List<DeliveryMethod> deliveryMethods = null;
	@SerializedName("home")
	private Home home;
	@SerializedName("search")
	private Search search;

	public String getSchemaVersion() {
		return schemaVersion;
	}

	public void setSchemaVersion(String schemaVersion) {
		this.schemaVersion = schemaVersion;
	}


    public boolean isServiceOn() {
        return serviceOn;
    }

    public void setServiceOn(boolean serviceOn) {
        this.serviceOn = serviceOn;
    }

    public boolean isAlcoholServiceOn() {
        return alcoholServiceOn;
    }

    public void setAlcoholServiceOn(boolean alcoholServiceOn) {
        this.alcoholServiceOn = alcoholServiceOn;
    }

    public PaymentMethodsGlobal getPaymentMethodsGlobal() {
		return paymentMethodsGlobal;
	}

	public void setPaymentMethodsGlobal(PaymentMethodsGlobal paymentMethodsGlobal) {
		this.paymentMethodsGlobal = paymentMethodsGlobal;
	}

	public List<DeliveryMethod> getDeliveryMethods() {
        return deliveryMethods;
    }

    public void setDeliveryMethods(List<DeliveryMethod> deliveryMethods) {
        this.deliveryMethods = deliveryMethods;
    }

	public Home getHome() {
		return home;
	}

	public void setHome(Home home) {
		this.home = home;
	}

	public Search getSearch() {
		return search;
	}

	public void setSearch(Search search) {
		this.search = search;
	}

    public Map<String, String> getStrings() {
        return strings;
    }

    public void setStrings(Map<String, String> strings) {
        this.strings = strings;
    }

	public String getPrimaryTint() {
		return primaryTint;
	}

	public void setPrimaryTint(String primaryTint) {
		this.primaryTint = primaryTint;
	}

	public String getSecondaryTint() {
		return secondaryTint;
	}

	public void setSecondaryTint(String secondaryTint) {
		this.secondaryTint = secondaryTint;
	}

	public String getDeliveryMethodDefault() {
		return deliveryMethodDefault;
	}

	public void setDeliveryMethodDefault(String deliveryMethodDefault) {
		this.deliveryMethodDefault = deliveryMethodDefault;
	}

    /**
     * Builds a new HashMap keyed by each method's type on every call, so changes to the map do not
     * touch the list. A null list gives an empty map. If two methods share a type, the later one
     * in the list replaces the earlier one.
     */
    public Map<String, DeliveryMethod> getDeliveryMethodListAsMap() {
        Map<String, DeliveryMethod> map = new HashMap<>();
        if(deliveryMethods != null) {
            for (DeliveryMethod deliveryMethod : deliveryMethods) {
                map.put(deliveryMethod.getType(), deliveryMethod);
            }
        }

        return map;
    }
}
