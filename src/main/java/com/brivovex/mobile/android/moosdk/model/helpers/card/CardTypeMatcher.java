package com.brivovex.mobile.android.moosdk.model.helpers.card;

/**
 * Abstract matcher class for defining interface for helper which is responsible for returning the type of the card by its number.
 */
abstract class CardTypeMatcher {

    /**
     * Removes all spaces from the incoming string and pads the result with trailing spaces to at least 6 characters.
     * Example: "1234 5" would be transformed to "12345 ".
     *
     * @param cardNumber string card header number for example "1234567"
     * @return string card header number without spaces, at least 6 characters long
     */
    protected String prepareCardNumber(String cardNumber) {
        // Padding lets substring(0, length) in parseInt work on short input for lengths up to 6.
        // For example, "51 2" becomes "512   ".
        return String.format("%1$-6s", cardNumber.replaceAll(" ", ""));
    }

    /**
     * Returns integer value of first specified number of digits of incoming string card number.
     *
     * @param cardNumber string for example "51243"
     * @param length     of first digits which are needed for example 2
     * @return value of first digits of incoming string by specified length for example 51.
     */
    protected int parseInt(String cardNumber, int length) {
        // After padding, length may be up to 6, or up to the unspaced length if that is longer.
        // Trailing padding is trimmed before parsing: "51" with length 4 gives "51  ", then "51",
        // then 51. Non-digits, or length 0, make parseInt throw NumberFormatException.
        String number = prepareCardNumber(cardNumber);
        number = number.substring(0, length).trim();
        return Integer.parseInt(number);
    }

    /**
     * Returns the card type for the incoming card number header.
     *
     * @param cardNumber string header of card for example "1234567"
     * @return string card type matched by this matcher
     */
    public abstract String matches(String cardNumber);
}
