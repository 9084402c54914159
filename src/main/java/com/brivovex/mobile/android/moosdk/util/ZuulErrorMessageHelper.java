/*
 * Maps payment and checkout failures to error-type keys, then maps the keys to string resources.
 * The classifiers compare error text against string arrays in resources, or inspect an HTTP
 * exception's status and body. getZuulError and getZuulErrorTitle then turn the resulting key into
 * a message and a title resource, so callers classify first and pass the key on.
 */
package com.brivovex.mobile.android.moosdk.util;

import android.content.Context;

import com.brivovex.mobile.android.moosdk.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import timber.log.Timber;

public final class ZuulErrorMessageHelper {

	/**
	 * Keys are compared by string value in the lookups below, and a key with no branch there falls
	 * to the try-again texts.
	 */
	public static final String CHECKOUT_ERROR_TYPE_SELECT_ANOTHER_CART = "co_error_select_another_cart",
			CHECKOUT_ERROR_TYPE_INVALID_CC = "co_error_invalid_cc",
			CHECKOUT_ERROR_TYPE_BAD_CARD_INPUT = "co_error_bad_card_input",
			CHECKOUT_ERROR_TYPE_RETRY = "co_error_retry",
			ADDCARD_ERROR_TYPE_DEFAULT = "addcard_error_default",
			CHECKOUT_ERROR_TYPE_DEFAULT = "co_error_default",
			ADDCARD_ERROR_TYPE_INVALID_CC = "addcard_error_invalid_cc",
			CHECKOUT_ERROR_TYPE_TRY_AGAIN = "co_error_try_again",
			CHECKOUT_ERROR_TYPE_SELECT_ANOTHER_CART_WITHOUT_RETRY = "co_error_select_another_cart_without_retry",
			ERROR_TYPE_UNDEFINED = "undefined",
            HTTP_ERROR_CC_GENERIC = "http_cc_generic",
            HTTP_ERROR_PAYMENT_GENERIC = "http_payment_generic";

    private static final int HTTP_SERVER_INTERNAL_500_ERROR = 500;
    private static final int HTTP_PAYMENT_PROVIDER_422_ERROR = 422;

	public static final String JSON_TRANSACTION_OBJECT = "transaction";
	public static final String JSON_ERRORS_OBJECT = "errors";

	/**
	 * Checks run in order and match whole strings only. A message listed in both the dismiss-only
	 * and the select-another-card arrays yields the without-retry type, and an unmatched message
	 * gives the default type.
	 */
	public String getCheckoutErrorType(Context context, String errorString) {
		if (containsErrorMessage(context, R.array.moo_select_another_card_errors_to_dismiss_only, errorString)) {
			return CHECKOUT_ERROR_TYPE_SELECT_ANOTHER_CART_WITHOUT_RETRY;
		} else if (containsErrorMessage(context, R.array.moo_select_another_card_errors, errorString)) {
			return CHECKOUT_ERROR_TYPE_SELECT_ANOTHER_CART;
		} else if (containsErrorMessage(context, R.array.moo_bad_card_input_errors, errorString)) {
			return CHECKOUT_ERROR_TYPE_BAD_CARD_INPUT;
		} else {
			return CHECKOUT_ERROR_TYPE_DEFAULT;
		}
	}

	/**
	 * A substring match in either array gives the same invalid-card type; anything else, including
	 * null, gives the add-card default.
	 */
	public String getAddCardErrorType(Context context, String errorString) {
		if (containsErrorMessageInArray(context, R.array.moo_co_invalid_cc_errors, errorString)) {
			return ADDCARD_ERROR_TYPE_INVALID_CC;
		} else if (containsErrorMessageInArray(context, R.array.moo_add_card_error_prefixes, errorString)) {
			return ADDCARD_ERROR_TYPE_INVALID_CC;
		} else {
			return ADDCARD_ERROR_TYPE_DEFAULT;
		}
	}

	/**
	 * Starts from the generic payment type and upgrades to bad card input only for a 500 whose
	 * body contains the configured marker text, or a 422 whose first "errors" entry contains a
	 * bad-card-input fragment. Other codes, read failures and non-matching bodies keep the generic
	 * type.
	 */
	public String getHttpExceptionErrorType(Context context, HttpException exception) {
        String errorType = HTTP_ERROR_PAYMENT_GENERIC;
        int httpCode = exception.code();

        switch (httpCode) {
            case HTTP_SERVER_INTERNAL_500_ERROR:
                try {
                    String errors = exception.response().errorBody().string();
                    if (errors.contains(context.getResources().getString(R.string.moo_500_exception_error))) {
                        errorType = CHECKOUT_ERROR_TYPE_BAD_CARD_INPUT;
                    }
                } catch (IOException ioe) {
                    Timber.e(ioe);
                }
                break;

            case HTTP_PAYMENT_PROVIDER_422_ERROR:
                try {
                    String errors = exception.response().errorBody().string();
                    // Reduces the body to its first error; a null result matches nothing below.
                    errors = getFirstError(errors);
                    if (containsErrorMessageInArray(context, R.array.moo_bad_card_input_errors, errors)) {
                        errorType = CHECKOUT_ERROR_TYPE_BAD_CARD_INPUT;
                    }
                } catch (IOException ioe) {
                    Timber.e(ioe);
                }
                break;
        }
        return errorType;
	}

	/**
	 * Substring test: "Card declined: code 5" matches an array entry "Card declined". Returns
	 * false for null input.
	 */
	private boolean containsErrorMessageInArray(Context context, int value, String errorString) {
		List<String> errorArray = Arrays.asList(context.getResources().getStringArray(value));
		if (errorString != null) {
			for (String error : errorArray) {
				if (errorString.contains(error)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Exact, case-sensitive equality against each array entry, unlike the substring test above.
	 */
	private boolean containsErrorMessage(final Context context, int moo_select_another_card_errors_to_dismiss_only, String errorString) {
		List<String> errorArray = Arrays.asList(context.getResources().getStringArray(moo_select_another_card_errors_to_dismiss_only));
		return errorArray.contains(errorString);
	}

    /**
     * For {"errors":["Invalid CVV","Other"]} this returns "Invalid CVV". A missing or empty errors
     * array gives null, and unparseable JSON is logged and also gives null.
     */
    public String getFirstError(final String httpResponseBody) {
        String firstError = null;
        try {
            JSONObject jsonResponse = new JSONObject(httpResponseBody);
            JSONArray jsonErrors = jsonResponse.optJSONArray(JSON_ERRORS_OBJECT);
            if(null != jsonErrors) {
                firstError = jsonErrors.optString(0, null);
            }
        } catch (JSONException jsone) {
            Timber.e(jsone);
        }

        return firstError;
    }

	/**
	 * Reads the errors nested under the "transaction" object. A missing transaction object makes
	 * getJSONObject throw JSONException, which is logged and gives null.
	 */
	private String getFirstTransactionError(final String httpResponseBody) {
		String firstError = null;
		try {
			JSONObject jsonResponse = new JSONObject(httpResponseBody);
			if(null != jsonResponse) {
				JSONObject jsonTransaction = jsonResponse.getJSONObject(JSON_TRANSACTION_OBJECT);
				if(null != jsonTransaction) {
					JSONArray jsonErrors = jsonTransaction.optJSONArray(JSON_ERRORS_OBJECT);
					if(null != jsonErrors) {
						firstError = jsonErrors.optString(0, null);
					}
				}
			}
		} catch (JSONException jsone) {
			Timber.e(jsone);
		}

		return firstError;
	}

	/**
	 * Several keys share messages: select-another-card and try-again both use the
	 * select-another-card text. The add-card keys, the checkout default key and null all fall to
	 * the try-again message.
	 */
	public int getZuulError(String errorType) {
		if (CHECKOUT_ERROR_TYPE_SELECT_ANOTHER_CART.equals(errorType)) {
			return R.string.moo_error_message_for_select_another_card_type;
		} else if (CHECKOUT_ERROR_TYPE_TRY_AGAIN.equals(errorType)) {
			return R.string.moo_error_message_for_select_another_card_type;
		} else if (CHECKOUT_ERROR_TYPE_INVALID_CC.equals(errorType)) {
			return R.string.moo_cc_order_try_later_error;
		} else if (CHECKOUT_ERROR_TYPE_SELECT_ANOTHER_CART_WITHOUT_RETRY.equals(errorType)) {
			return R.string.moo_error_message_for_select_another_card_type_without_retry;
		} else if (CHECKOUT_ERROR_TYPE_BAD_CARD_INPUT.equals(errorType)) {
			return R.string.moo_error_message_for_bad_card_input_type;
        } else if (HTTP_ERROR_CC_GENERIC.equals(errorType)) {
            return R.string.moo_cc_generic_error;
        } else if (HTTP_ERROR_PAYMENT_GENERIC.equals(errorType)) {
            return R.string.moo_payment_generic_error;
		} else if (ERROR_TYPE_UNDEFINED.equals(errorType)) {
			return R.string.moo_order_general_error;
		} else {
			return R.string.moo_error_message_for_try_again_type;
		}
	}


    /**
     * Undefined and any key not listed here share the try-again-later title, so the add-card and
     * checkout default keys get it too.
     */
    public int getZuulErrorTitle(String errorType) {
        if (CHECKOUT_ERROR_TYPE_SELECT_ANOTHER_CART_WITHOUT_RETRY.equals(errorType)) {
            return R.string.moo_error_message_select_another_card_title;
        } else if (CHECKOUT_ERROR_TYPE_BAD_CARD_INPUT.equals(errorType)) {
            return R.string.moo_error_message_bad_card_input_title;
        } else if (ERROR_TYPE_UNDEFINED.equals(errorType)) {
            return R.string.moo_error_message_try_again_later_title;
        } else if (HTTP_ERROR_PAYMENT_GENERIC.equals(errorType)) {
            return R.string.moo_payment_generic_error_title;
        } else if (HTTP_ERROR_CC_GENERIC.equals(errorType)) {
            return R.string.moo_cc_generic_error_title;

        } else {
            return R.string.moo_error_message_try_again_later_title;
        }
    }
}
