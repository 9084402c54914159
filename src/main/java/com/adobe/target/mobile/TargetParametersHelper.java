/*
 * Converts Target request parameters between TargetParameters objects, plain maps and JSON
 * wrappers, and merges several parameter sets into one. createLifecycleParameters collects global,
 * per-request and lifecycle parameters from preferences, plus the at-property entry when no
 * prefetch is included, and folds them through mergeParameters, where later entries win. JSON
 * input is read through createTargetParameters, productFromJson and orderFromJson, and output is
 * built through toJsonObject, productToMap and orderToMap. parseEventData and parseMboxes turn raw
 * JSON strings into an event map and a list of Mbox objects. Every method is static, and the class
 * keeps no state.
 */
package com.adobe.target.mobile;

import com.adobe.marketing.mobile.TargetOrder;
import com.adobe.marketing.mobile.TargetParameters;
import com.adobe.marketing.mobile.TargetProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.target.Logger;
import app.target.TargetPayloadKey;
import app.target.TargetException;
import app.target.TargetRequestKey;

public class TargetParametersHelper {

    /**
     * Returns null for empty JSON or a null jsonUtil, and otherwise reads four sections, skipping
     * any that are empty. A TargetException is only logged, so the sections set before the failure
     * stay in the built result. For example, if parameters and profile parameters are read but
     * reading the product throws, the result has both maps and no product or order.
     */
    public static TargetParameters createTargetParameters(final TargetJsonFactory.JsonObjectWrapper jsonObject,
                                                          final TargetJsonFactory jsonUtil) {
        final TargetParameters.Builder parametersBuilder = new TargetParameters.Builder();

        if (TargetUtils.isJsonEmpty(jsonObject) || jsonUtil == null) {
            return null;
        }

        try {
            final TargetJsonFactory.JsonObjectWrapper params  = jsonObject.getObject(
                    TargetRequestKey.PARAMETERS.getValue());
            if (!TargetUtils.isJsonEmpty(params)) {
                parametersBuilder.parameters(jsonUtil.toStringMap(params));
            }

            final TargetJsonFactory.JsonObjectWrapper profileParams = jsonObject.getObject(
                    TargetRequestKey.PROFILE_PARAMETERS.getValue());
            if (!TargetUtils.isJsonEmpty(profileParams)) {
                parametersBuilder.profileParameters(jsonUtil.toStringMap(profileParams));
            }

            final TargetJsonFactory.JsonObjectWrapper productJson = jsonObject.getObject(
                    TargetRequestKey.PRODUCT.getValue());
            if (!TargetUtils.isJsonEmpty(productJson)) {
                // productFromJson returns null when the product has no id, so the builder may be
                // given a null product. orderFromJson behaves the same way for orders.
                final TargetProduct targetProduct = productFromJson(productJson);
                parametersBuilder.product(targetProduct);
            }

            final TargetJsonFactory.JsonObjectWrapper orderJson = jsonObject.getObject(
                    TargetRequestKey.ORDER.getValue());
            if (!TargetUtils.isJsonEmpty(orderJson)) {
                final TargetOrder orderObj = orderFromJson(orderJson);
                parametersBuilder.order(orderObj);
            }
        } catch (final TargetException e) {
            Logger.logDebug(TargetConstants.TAG,
                    "Error in generating TargetParameters Object from Json" + e);
        }

        return parametersBuilder.build();
    }

    /**
     * The order of additions matters, because mergeParameters lets a later set override an earlier
     * one on duplicate keys. The precedence runs global, then per-request, then lifecycle, then
     * at-property. For example, key a set to 1 globally and to 2 per request merges as 2.
     */
    public static TargetParameters createLifecycleParameters(final TargetPreferences preferences,
                                                             final boolean includePrefetchRequest) {
        final List<TargetParameters> parametersList = new ArrayList<>();

        // preferences->global request params
        parametersList.add(preferences.getRequestParamsGlobal());

        // preferences->per request params
        parametersList.add(preferences.getRequestParams());

        // lifecycle data
        try {
            // If the lifecycle data cannot be read, it is logged and skipped, and the other sets
            // are still merged.
            parametersList.add(new TargetParameters.Builder(preferences.getLifeCycleData()).build());
        } catch (TargetException e) {
            Logger.logDebug(TargetConstants.TAG, "Unable to generate LifecycleParams" + e);
        }

        // target at property header
        if (!includePrefetchRequest) {
            // atPropertyMap returns an empty map when no property is stored, and that empty set
            // adds nothing to the merge.
            parametersList.add(new TargetParameters.Builder(atPropertyMap(preferences)).build());
        }

        return mergeParameters(parametersList);
    }

    /**
     * Merges the provided list of TargetParameters into a single object keeping the last objects
     * "parameters", "profileParameters" key-value pairs if they exist and are duplicates.
     *
     * @param parametersList list of parameters to be merged
     * @return merged TargetParameters
     */
    public static TargetParameters mergeParameters(final List<TargetParameters> parametersList) {
        final TargetParameters.Builder builder = new TargetParameters.Builder();
        final Map<String, String> parameters = new HashMap<>();
        final Map<String, String> profileParameters = new HashMap<>();

        TargetProduct product = null;
        TargetOrder order = null;

        // A null list yields a builder on which nothing has been set.
        if (parametersList == null) {
            return builder.build();
        }

        // Null entries are skipped. Product and order are replaced whole by the last non-null one
        // instead of being merged field by field. For example, [A{product P1, order O1}, B{product
        // P2}] merges to product P2 and order O1.
        for (final TargetParameters targetParameters : parametersList) {
            if (targetParameters == null) {
                continue;
            }

            // A failure while copying one entry's map is logged, and the loop continues with that
            // entry's other fields and with later entries.
            try {
                if (targetParameters.getParameters() != null && targetParameters.getParameters().size() > 0) {
                    parameters.putAll(targetParameters.getParameters());
                }
            } catch (Exception e) {
                Logger.logDebug(TargetConstants.TAG, "Failed to merge parameters");
            }
            try {
                if (targetParameters.getProfileParameters() != null && targetParameters.getProfileParameters().size() > 0) {
                    profileParameters.putAll(targetParameters.getProfileParameters());
                }
            } catch (Exception e) {
                Logger.logWarning(TargetConstants.TAG, "Failed to merge profile parameters");
            }

            if (targetParameters.getProduct() != null) {
                product = targetParameters.getProduct();
            }

            if (targetParameters.getOrder() != null) {
                order = targetParameters.getOrder();
            }
        }

        // Both maps are set even when empty, so outside the null-list case the result carries maps
        // that may be empty.
        builder.parameters(parameters);
        builder.profileParameters(profileParameters);
        builder.product(product);
        builder.order(order);
        return builder.build();
    }

    /**
     * Returns null for a null request or jsonUtil. All four keys are written, and a missing
     * product or order becomes an empty object because the map helpers return empty maps. If a
     * TargetException is thrown, the object is returned with only the keys written before it.
     */
    public static TargetJsonFactory.JsonObjectWrapper toJsonObject(final TargetParameters request,
                                                                   final TargetJsonFactory jsonUtil) {
        if (request == null || jsonUtil == null) {
            return null;
        }

        final TargetJsonFactory.JsonObjectWrapper object = jsonUtil.parseObject("{}");
        try {
            object.put(TargetRequestKey.PARAMETERS.getValue(), jsonUtil.wrapMap(request.getParameters()));
            object.put(TargetRequestKey.PROFILE_PARAMETERS.getValue(), jsonUtil.wrapMap(request.getProfileParameters()));
            object.put(TargetRequestKey.PRODUCT.getValue(), jsonUtil.wrapMap(productToMap(request.getProduct())));
            object.put(TargetRequestKey.ORDER.getValue(), jsonUtil.wrapMap(orderToMap(request.getOrder())));
        } catch (final TargetException e) {
            Logger.logDebug(TargetConstants.TAG,
                    "Error in generating TargetParameters Json Object" + e);
        }

        return object;
    }

    /**
     * Mutates and returns defaultParameters. When newParameters is empty or jsonUtil is null,
     * defaultParameters comes back untouched. Otherwise defaultParameters must be non-null, since
     * it is written to.
     */
    public static TargetJsonFactory.JsonObjectWrapper mergeJsonParameters(
            final TargetJsonFactory.JsonObjectWrapper defaultParameters,
            final TargetJsonFactory.JsonObjectWrapper newParameters,
            final TargetJsonFactory jsonUtil) throws TargetException {

        if (TargetUtils.isJsonEmpty(newParameters) || jsonUtil == null) {
            return defaultParameters;
        }

        // The parameters section is always replaced, with an empty object when the new set has
        // none. Profile parameters, product and order are replaced only when the new set supplies
        // them non-empty. For example, default {parameters:{a:1}, order:{id:o1}} with new
        // {profileParameters:{p:2}} gives {parameters:{}, order:{id:o1}, profileParameters:{p:2}}.
        TargetJsonFactory.JsonObjectWrapper value = newParameters.getObject(TargetRequestKey.PARAMETERS.getValue());
        defaultParameters.put(TargetRequestKey.PARAMETERS.getValue(),
                TargetUtils.isJsonEmpty(value) ? jsonUtil.parseObject("{}") : value);

        value = newParameters.getObject(TargetRequestKey.PROFILE_PARAMETERS.getValue());
        if (!TargetUtils.isJsonEmpty(value)) {
            defaultParameters.put(TargetRequestKey.PROFILE_PARAMETERS.getValue(), value);
        }

        value = newParameters.getObject(TargetRequestKey.PRODUCT.getValue());
        if (!TargetUtils.isJsonEmpty(value)) {
            defaultParameters.put(TargetRequestKey.PRODUCT.getValue(), value);
        }

        value = newParameters.getObject(TargetRequestKey.ORDER.getValue());
        if (!TargetUtils.isJsonEmpty(value)) {
            defaultParameters.put(TargetRequestKey.ORDER.getValue(), value);
        }

        return defaultParameters;
    }

    /**
     * Returns an empty map when the order or its id is null. A total of exactly 0.0 is left out.
     */
    public static Map<String, Object> orderToMap(final TargetOrder orderObj) {
        final Map<String, Object> orderMap = new HashMap<>();
        if (orderObj == null || orderObj.getId() == null) {
            return orderMap;
        }

        orderMap.put(TargetRequestKey.ID.getValue(), orderObj.getId());
        if (orderObj.getTotal() != 0.0) {
            orderMap.put(TargetRequestKey.TOTAL.getValue(), orderObj.getTotal());
        }

        // Purchased ids are copied with nulls dropped, and the list is present, even if empty,
        // whenever the source list is non-null. For example, [p1, null, p2] becomes [p1, p2].
        if (orderObj.getPurchasedProductIds() != null) {
            final List<String> purchasedIds = new ArrayList<>();
            for (String purchasedId : orderObj.getPurchasedProductIds()) {
                if (purchasedId != null) {
                    purchasedIds.add(purchasedId);
                }
            }
            orderMap.put(TargetRequestKey.PURCHASED_PRODUCT_IDS.getValue(), purchasedIds);
        }

        return orderMap;
    }

    /**
     * Returns an empty map when there is no product id. Otherwise the category id is stored even
     * when it is null, which HashMap allows.
     */
    public static Map<String, String> productToMap(final TargetProduct productObj) {
        final Map<String, String> productMap = new HashMap<>();

        if (productObj == null || productObj.getId() == null) {
            return productMap;
        }

        productMap.put(TargetRequestKey.ID.getValue(), productObj.getId());
        productMap.put(TargetRequestKey.CATEGORY_ID.getValue(), productObj.getCategoryId());
        return productMap;
    }

    /**
     * Keys are tested for presence with get before being read as strings. A null input gives an
     * empty map, and an empty id is still copied.
     */
    public static Map<String, Object> productMapFromJson(final TargetJsonFactory.JsonObjectWrapper productObjJson)
            throws TargetException {
        final Map<String, Object> productObj = new HashMap<>();

        if (productObjJson == null) {
            return productObj;
        }

        if (productObjJson.get(TargetRequestKey.ID.getValue()) != null) {
            productObj.put(TargetRequestKey.ID.getValue(),
                    productObjJson.getString(TargetRequestKey.ID.getValue()));
        }

        if (productObjJson.get(TargetRequestKey.CATEGORY_ID.getValue()) != null) {
            productObj.put(TargetRequestKey.CATEGORY_ID.getValue(),
                    productObjJson.getString(TargetRequestKey.CATEGORY_ID.getValue()));
        }
        return productObj;
    }

    /**
     * preferences must be non-null. An empty or missing property gives an empty map rather than an
     * entry with an empty value.
     */
    public static Map<String, String> atPropertyMap(final TargetPreferences preferences) {
        final Map<String, String> headers = new HashMap<>();
        final String atPropertyValue = preferences.getTargetAtProperty();

        if (!TargetUtils.isStringEmpty(atPropertyValue)) {
            headers.put(TargetRequestKey.AT_PROPERTY.getValue(), preferences.getTargetAtProperty());
        }

        return headers;
    }

    /**
     * Returns an empty map for a null jsonUtil. Returns null when any of id, tokens, type or
     * timestamp is missing, or when parsing throws. Callers must therefore handle both an empty
     * map and null.
     */
    public static Map<String, Object> parseEventData(final String eventData,
                                                     final TargetJsonFactory jsonUtil) {
        final Map<String, Object> eventDataMap = new HashMap<>();

        if (jsonUtil == null) {
            return eventDataMap;
        }

        try {
            final TargetJsonFactory.JsonObjectWrapper contentAsJson = jsonUtil.parseObject (eventData);
            //check for required keys -  (id , tokens, type, timestamp)
            if (contentAsJson.get(TargetRequestKey.ID.getValue()) == null
                    || contentAsJson.get(TargetRequestKey.TOKENS.getValue()) == null
                    || contentAsJson.get(TargetRequestKey.TYPE.getValue()) == null
                    || contentAsJson.get(TargetRequestKey.TIMESTAMP.getValue()) == null) {
                return null;
            }

            // Request keys are mapped to payload keys here. The view becomes view parameters, and
            // timestamp is read as a long.
            eventDataMap.put(TargetPayloadKey.ID.getValue(), contentAsJson.getString(TargetRequestKey.ID.getValue()));
            eventDataMap.put(TargetPayloadKey.TIMESTAMP.getValue(), contentAsJson.getLong(TargetRequestKey.TIMESTAMP.getValue()));
            eventDataMap.put(TargetPayloadKey.TYPE.getValue(), contentAsJson.getString(TargetRequestKey.TYPE.getValue()));
            eventDataMap.put(TargetPayloadKey.VIEW_PARAMETERS.getValue(),
                    jsonUtil.toStringMap(contentAsJson.getObject(TargetRequestKey.VIEW.getValue())));
            eventDataMap.put(TargetPayloadKey.TOKENS.getValue(),
                    jsonUtil.arrayToList(contentAsJson.getArray(TargetRequestKey.TOKENS.getValue())));

            // Optional sections are added only when present, and renamed on the way. Parameters
            // become mbox parameters, order becomes order parameters, and product becomes product
            // parameters. The order and product values are nested maps built by the helpers below.
            if (contentAsJson.get(TargetRequestKey.PROFILE_PARAMETERS.getValue()) != null) {
                eventDataMap.put(TargetPayloadKey.PROFILE_PARAMETERS.getValue(),
                        jsonUtil.toStringMap(contentAsJson.getObject(TargetRequestKey.PROFILE_PARAMETERS.getValue())));
            }

            if (contentAsJson.get(TargetRequestKey.PARAMETERS.getValue()) != null) {
                eventDataMap.put(TargetPayloadKey.MBOX_PARAMETERS.getValue(),
                        jsonUtil.toStringMap(contentAsJson.getObject(TargetRequestKey.PARAMETERS.getValue())));
            }

            if (contentAsJson.get(TargetRequestKey.ORDER.getValue()) != null) {
                eventDataMap.put(TargetPayloadKey.ORDER_PARAMETERS.getValue(),
                        orderMapFromJson(contentAsJson.getObject(TargetRequestKey.ORDER.getValue()), jsonUtil));
            }

            if (contentAsJson.get(TargetRequestKey.PRODUCT.getValue()) != null) {
                eventDataMap.put(TargetPayloadKey.PRODUCT_PARAMETERS.getValue(),
                        productMapFromJson(contentAsJson.getObject(TargetRequestKey.PRODUCT.getValue())));
            }

            return eventDataMap;
        } catch (TargetException e) {
            Logger.logWarningFormat("Cannot convert string to json with error: " + e);
            return null;
        }
    }

    /**
     * Returns null for empty JSON or a missing or empty id. The category id is optional and may be
     * null.
     */
    public static TargetProduct productFromJson(final TargetJsonFactory.JsonObjectWrapper jsonObject) {
        TargetProduct product = null;

        if (TargetUtils.isJsonEmpty(jsonObject)) {
            return product;
        }

        final String id = jsonObject.optString(TargetRequestKey.ID.getValue(), null);
        final String categoryId = jsonObject.optString(TargetRequestKey.CATEGORY_ID.getValue(), null);

        if (!TargetUtils.isStringEmpty(id)) {
            product = new TargetProduct(id, categoryId);
        }

        return product;
    }

    /**
     * Returns a list of {@code Mbox} created by parsing a JSON array response.
     *
     * @param response            - response string
     * @return list of {@code Mbox}
     */
    public static List<Mbox> parseMboxes(final String response, final TargetJsonFactory jsonUtil) {
        final List<Mbox> mboxList = new ArrayList<>();
        // A null jsonUtil gives an empty list, the same as a failed parse.
        if (jsonUtil == null) {
            return mboxList;
        }

        // Parsing is all or nothing. A TargetException from the array or from any element discards
        // the mboxes already converted, and an empty list is returned.
        try {
            final TargetJsonFactory.JsonArrayWrapper array = jsonUtil.parseArray(response);
            for (int i = 0; i < array.length(); i++) {
                final TargetJsonFactory.JsonObjectWrapper mbox = array.getObject(i);
                mboxList.add(Mbox.fromJson(mbox, jsonUtil));
            }
        } catch (TargetException e) {
            Logger.logWarning(TargetUtils.class.getName(), "Json parse failed " + e.getMessage());
            return new ArrayList<>();
        }

        return mboxList;
    }

    /**
     * Returns an empty map for empty JSON or a null jsonUtil. Unlike orderToMap, no id is
     * required, and a total of 0 is kept when present. Purchased ids go through arrayToList
     * without null filtering.
     */
    public static Map<String, Object> orderMapFromJson(final TargetJsonFactory.JsonObjectWrapper orderJson,
                                                       final TargetJsonFactory jsonUtil)
            throws TargetException {
        final Map<String, Object> orderMap = new HashMap<>();

        if (TargetUtils.isJsonEmpty(orderJson) || jsonUtil == null) {
            return orderMap;
        }

        if (orderJson != null) {
            if (orderJson.get(TargetRequestKey.ID.getValue()) != null) {
                orderMap.put(TargetRequestKey.ID.getValue(), orderJson.getString(TargetRequestKey.ID.getValue()));
            }

            if (orderJson.get(TargetRequestKey.TOTAL.getValue()) != null) {
                orderMap.put(TargetRequestKey.TOTAL.getValue(), orderJson.getDouble(TargetRequestKey.TOTAL.getValue()));
            }

            if (orderJson.get(TargetRequestKey.PURCHASED_PRODUCT_IDS.getValue()) != null) {
                orderMap.put(TargetRequestKey.PURCHASED_PRODUCT_IDS.getValue(),
                        jsonUtil.arrayToList(orderJson.getArray(TargetRequestKey.PURCHASED_PRODUCT_IDS.getValue())));
            }
        }

        return orderMap;
    }

    /**
     * Returns null for empty JSON or a missing or empty id. A missing total defaults to 0.
     */
    public static TargetOrder orderFromJson(final TargetJsonFactory.JsonObjectWrapper jsonObject) {
        TargetOrder order = null;

        if (TargetUtils.isJsonEmpty(jsonObject)) {
            return order;
        }

        // get optional params and continue
        final String id = jsonObject.optString(TargetRequestKey.ID.getValue(), null);
        final double total = jsonObject.optDouble(TargetRequestKey.TOTAL.getValue(), 0);

        // Only a value that is a java.util.List is read, and any other type leaves the id list
        // empty. Items are converted with toString and nulls are dropped. For example, [a, 5,
        // null] becomes [a, 5].
        final Object value = jsonObject.opt(TargetRequestKey.PURCHASED_PRODUCT_IDS.getValue());
        final List<String> purchasedProductIds = new ArrayList<>();

        if (value instanceof List<?>) {
            final List<?> valueList = (List<?>) value;
            for (final Object item : valueList) {
                if (item != null) {
                    purchasedProductIds.add(item.toString());
                }
            }
        }

        if (!TargetUtils.isStringEmpty(id)) {
            order = new TargetOrder(id, total, purchasedProductIds);
        }

        return order;
    }
}
