/*
 * Wraps a configuration reply whose first flow carries a list of categories, each tagged with a
 * short code and holding a list of code entries. Every getter scans the first flow's categories
 * for one code and reads the id or description of its entries. When the category is absent or the
 * structure is incomplete, the getter swallows the exception and falls back to a fixed default
 * such as null, an empty collection, false, 0, 14 or 2. The error and check-back-later payloads
 * sit beside the flow data, and a non-null one signals that outcome. The Builder makes a local
 * instance holding only a disclaimer category plus those two payloads.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlowResponse implements Serializable {

    /**
     * Starts as an empty data object, so if the JSON has no "FlowResponse" key, flows stays null
     * and every getter falls back to its default instead of failing on a null response.
     */
    @SerializedName("FlowResponse") FlowResponseData response = new FlowResponseData();

    @SerializedName("ErrorResponse") private ErrorResponse error;

    @SerializedName("CheckBackLaterResponse") private CheckBackLaterResponse checkBackLater;

    public boolean hasError() {
        return error != null;
    }

    public ErrorResponse getErrorResponse() {
        return error;
    }

    /**
     * True whenever the reply carried a check-back-later payload, whatever it contains.
     */
    public boolean shouldCheckBackLater() {
        return checkBackLater != null;
    }

    /**
     * Returns the description of the first entry in the first DISTXT category. It returns null
     * when there is no such category, the category has no entries (the index error is caught), or
     * flows is missing.
     */
    public String getDisclaimer() {
        try {
            for (FlowCategory flowCategory : response.flows.get(0).categories) {
                if ("DISTXT".equals(flowCategory.code)) {
                    return flowCategory.codes.get(0).description;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Collects the ids of every entry in the first AVLFLTR category, in order. Unlike the screen
     * branding events list, this returns null rather than an empty list when the category is
     * missing.
     */
    public List<String> getAvailabilityFilters() {
        try {
            for (FlowCategory flowCategory : response.flows.get(0).categories) {
                if ("AVLFLTR".equals(flowCategory.code)) {
                    List<String> availabilityFilters = new ArrayList<>();
                    for (FlowCategoryCode flowCategoryCode : flowCategory.codes) {
                        availabilityFilters.add(flowCategoryCode.id);
                    }
                    return availabilityFilters;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * There is no break, so the ids from every SBINCLD category are merged. If a later category
     * throws, the ids gathered so far are still returned.
     */
    public List getScreenBrandingEvents() {
        List<String> screenBrandingEvents = new ArrayList<>();
        try {
            for (FlowCategory flowCategory : response.flows.get(0).categories) {
                if ("SBINCLD".equals(flowCategory.code)) {
                    for (FlowCategoryCode flowCategoryCode : flowCategory.codes) {
                        screenBrandingEvents.add(flowCategoryCode.id);
                    }
                }
            }

        } catch (Exception e) {
        }

        return screenBrandingEvents;
    }

    /**
     * The branding argument is a category code. The first entry's description is parsed as JSON
     * into ScreenBranding. Malformed JSON, a null argument or a missing entry all end in null.
     */
    public ScreenBranding getScreenBranding(String branding) {
        try {
            Gson gson = new Gson();
            for (FlowCategory flowCategory : response.flows.get(0).categories) {
                if (branding.equals(flowCategory.code)) {
                    return gson.fromJson(flowCategory.codes.get(0).description, ScreenBranding.class);
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Keys are entry codes, so a repeated code keeps only the last entry. Only the first PAYMNTT
     * category is read. On failure, the map built so far is returned.
     */
    public Map<String, PaymentMethod> getAllowedPaymentMethods() {
        Map<String, PaymentMethod> paymentMethods = new HashMap<>();
        try {
            for (FlowCategory flowCategory : response.flows.get(0).categories) {
                if ("PAYMNTT".equals(flowCategory.code)) {
                    for (FlowCategoryCode flowCategoryCode : flowCategory.codes) {
                        paymentMethods.put(flowCategoryCode.code, new PaymentMethod.Builder()
                                .code(flowCategoryCode.code)
                                .id(flowCategoryCode.id)
                                .description(flowCategoryCode.description)
                                .build());
                    }
                    break;
                }
            }
            return paymentMethods;
        } catch (Exception e) {
            return paymentMethods;
        }
    }

    /**
     * Compares the first FLWONOFF entry's id with "ON", ignoring case. For example "on" gives
     * true, while "OFF" or a missing category gives false.
     */
    public boolean isFlowOn() {
        try {
            for (FlowCategory flowCategory : response.flows.get(0).categories) {
                if ("FLWONOFF".equals(flowCategory.code)) {
                    return "ON".equalsIgnoreCase(flowCategory.codes.get(0).id);
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same rule as isFlowOn, applied to the SHWDECML category.
     */
    public boolean isShowDecimalsOn() {
        try {
            for (FlowCategory flowCategory : response.flows.get(0).categories) {
                if ("SHWDECML".equals(flowCategory.code)) {
                    return "ON".equalsIgnoreCase(flowCategory.codes.get(0).id);
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Merges the ids from every PKEXCLDE category. A failure returns whatever was collected, which
     * is empty if flows is missing.
     */
    public List<String> getExcludedGamePks() {
        List<String> excludedGamePks = new ArrayList<>();
        try {
            for (FlowCategory flowCategory : response.flows.get(0).categories) {
                if ("PKEXCLDE".equals(flowCategory.code)) {
                    for (FlowCategoryCode flowCategoryCode : flowCategory.codes) {
                        excludedGamePks.add(flowCategoryCode.id);
                    }
                }
            }
        } catch (Exception e) {
        }

        return excludedGamePks;
    }

    /**
     * Parses the first OFFSET entry's id as an int. A non-numeric id throws NumberFormatException,
     * which is caught and gives 0.
     */
    public int getGameTimeOffSaleOffset() {
        try {
            for (FlowCategory flowCategory : response.flows.get(0).categories) {
                if ("OFFSET".equals(flowCategory.code)) {
                    return Integer.parseInt(flowCategory.codes.get(0).id);
                }
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * An id of "8" yields 8. An absent category or an id such as "eight" yields the default 14.
     */
    public int getTicketQuantityMax() {
        try {
            for (FlowCategory flowCategory : response.flows.get(0).categories) {
                if ("TIXLMT".equals(flowCategory.code)) {
                    return Integer.parseInt(flowCategory.codes.get(0).id);
                }
            }
            return 14;
        } catch (Exception e) {
            return 14;
        }
    }

    /**
     * Falls back to 2 when QNTYTIX is absent or its id does not parse as an int.
     */
    public int getDefaultTicketQuantity() {
        try {
            for (FlowCategory flowCategory : response.flows.get(0).categories) {
                if ("QNTYTIX".equals(flowCategory.code)) {
                    return Integer.parseInt(flowCategory.codes.get(0).id);
                }
            }
            return 2;
        } catch (Exception e) {
            return 2;
        }
    }

    /**
     * The loop does not stop at a match, so with several CNFMNUM categories the last one decides.
     * For example "orderId" against the id "ORDERID" gives true. A null argument throws, is
     * caught, and keeps the earlier result, which starts as false.
     */
    public boolean shouldUseAsConfirmationNumberField(String confirmationField) {
        boolean useAsConfirmationNumberField = false;
        try {
            for (FlowCategory flowCategory : response.flows.get(0).categories) {
                if ("CNFMNUM".equals(flowCategory.code)) {
                    useAsConfirmationNumberField = confirmationField.equalsIgnoreCase(flowCategory.codes.get(0).id);
                }
            }
        } catch (Exception e) {
        }
        return useAsConfirmationNumberField;
    }

    /**
     * Reads only the first EXTBUYT category and maps each entry's id, code, description and
     * default flag into a FlowBuyerType. A failure returns the entries built so far.
     */
    public List<FlowBuyerType> getBuyerTypeList() {
        List<FlowBuyerType> buyerTypes = new ArrayList<>();
        try {
            for (FlowCategory flowCategory : response.flows.get(0).categories) {
                if ("EXTBUYT".equals(flowCategory.code)) {
                    for (FlowCategoryCode flowCategoryCode : flowCategory.codes) {
                        buyerTypes.add(new FlowBuyerType(flowCategoryCode.id, flowCategoryCode.code, flowCategoryCode.description, flowCategoryCode.isDefault));
                    }
                    break;
                }
            }
        } catch (Exception e) {
        }

        return buyerTypes;
    }

    /**
     * Field names double as JSON keys under Gson's default field naming.
     */
    class FlowResponseData implements Serializable {
        String workflowId;
        String requestId;
        List<Flow> flows;
    }

    class Flow implements Serializable {
        List<FlowCategory> categories;
        String mlbFlow;
    }

    class FlowCategory implements Serializable {
        List<FlowCategoryCode> codes;
        String code;
        String description;

        /**
         * Wraps the message as the description of a single entry, which is exactly where
         * getDisclaimer reads it back.
         */
        FlowCategory(String code, String message) {
            this.code = code;
            this.codes = Collections.singletonList(new FlowCategoryCode(message));
        }

    }

    class FlowCategoryCode implements Serializable {
        String id;
        String code;
        String description;
        boolean isDefault;

        FlowCategoryCode(String s) {
            this.description = s;
        }

    }

    /**
     * Builds one immutable single-flow list whose category list stays mutable and holds one DISTXT
     * category. As a result, getDisclaimer returns the builder's text and every other getter
     * returns its default.
     */
    private FlowResponse(Builder builder) {
        // Calls the no-arg constructor; the field initializer has already created response before
        // the flow is attached.
        this();
        this.response.flows = Collections.singletonList(new Flow());
        this.response.flows.get(0).categories = new ArrayList<>();
        response.flows.get(0).categories.add(new FlowCategory("DISTXT", builder.disclaimerText));
        this.error = builder.error;
        this.checkBackLater = builder.checkBackLater;
    }

    /**
     * Gson uses this no-arg constructor, so the field initializer runs and response is never null
     * after parsing a reply that lacks the key.
     */
    private FlowResponse() {
    }

    public static class Builder {
        String disclaimerText;
        ErrorResponse error;
        CheckBackLaterResponse checkBackLater;

        public Builder disclaimerText(String disclaimerText) {
            this.disclaimerText = disclaimerText;
            return this;
        }

        public Builder error(ErrorResponse error) {
            this.error = error;
            return this;
        }

        public Builder checkBackLater(CheckBackLaterResponse checkBackLater) {
            this.checkBackLater = checkBackLater;
            return this;
        }

        public FlowResponse build() {
            return new FlowResponse(this);
        }
    }
}
