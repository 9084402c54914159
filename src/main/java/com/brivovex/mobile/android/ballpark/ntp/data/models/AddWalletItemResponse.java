/*
 * Holds the reply to an add-wallet-item call, which may carry a patron list, an ErrorResponse or a
 * check-back-later instruction, each read by Gson from its own top-level key. The Builder lets
 * code assemble the same shape directly, and the private constructor copies the builder's three
 * values across.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Response containing metadata for an added walletItem
 */
public class AddWalletItemResponse implements Serializable {
    @SerializedName(value = "ErrorResponse")
    private ErrorResponse error;

    @SerializedName(value = "CheckBackLaterResponse")
    private CheckBackLaterResponse checkBackLater;

    class AddWalletItemResponseData implements Serializable {
        List<Patron> patron;
    }

    /**
     * Initialized at declaration so the constructor can assign patron into it without creating the
     * wrapper first.
     */
    @SerializedName(value = "AddWalletItemResponse")
    private AddWalletItemResponseData response = new AddWalletItemResponseData();

    /**
     * private ctor for builder
     */
    private AddWalletItemResponse(Builder builder) {
    // A Builder whose patronList was never set leaves patron null here.
    response.patron = builder.patronList;
        error = builder.error;
        checkBackLater = builder.checkBackLater;
    }

    public static class Builder {
        List<Patron> patronList;
        ErrorResponse error;
        CheckBackLaterResponse checkBackLater;

        public Builder error(ErrorResponse errorResponse) {
            error = errorResponse;
            return this;
        }

        public Builder checkBackLater(CheckBackLaterResponse cblResponse) {
            checkBackLater = cblResponse;
            return this;
        }

        public Builder patronList(List<Patron> patrons) {
            patronList = patrons;
            return this;
        }

        public AddWalletItemResponse build() {
            return new AddWalletItemResponse(this);
        }
    }
}
