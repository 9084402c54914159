/*
 * Runs an add-card form. Each input handler stores the parsed card number, expiration or name,
 * reformats the text the view shows, and then enables or disables the add button. Tapping add runs
 * validation again, this time with field errors, and hands a CreditCard with a two-digit year to
 * the wallet manager. The wallet listener registered in attachView receives the result. When the
 * card was added from a cart, an order listener is registered next to attach the new payment
 * method to the carted order, and that listener unregisters itself once the update arrives.
 */
package com.brivovex.mobile.android.moosdk.ui.payments.presenter;

import android.text.TextUtils;

import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.analytics.AddCreditCardAnalytics;
import com.brivovex.mobile.android.moosdk.managers.OrderManager;
import com.brivovex.mobile.android.moosdk.managers.WalletManager;
import com.brivovex.mobile.android.moosdk.managers.events.NoOpOrderManagerListener;
import com.brivovex.mobile.android.moosdk.managers.events.NoOpWalletManagerListener;
import com.brivovex.mobile.android.moosdk.managers.events.OrderManagerListener;
import com.brivovex.mobile.android.moosdk.managers.events.WalletManagerListener;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.bypass.wallet.PaymentMethod;
import com.brivovex.mobile.android.moosdk.model.helpers.card.CardDisplayHelper;
import com.brivovex.mobile.android.moosdk.model.zuul.CreditCard;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AddCreditCardPresenterImpl implements AddCreditCardPresenter {
    /**
     * A number under 13 digits never passes isCardNumberValid, and reaching exactly 16 digits
     * moves focus to the expiration field.
     */
    private static final int MIN_CARD_NUMBER_LENGTH = 13;
    private static final int MAX_CARD_NUMBER_LENGTH = 16;
    /**
     * Sixteen digits in four groups plus three separating spaces; once the display reaches this
     * length no trailing space is added.
     */
    private static final int MAX_CC_LENGTH_WITH_SPACES = 19;
    /**
     * Added to the two typed year digits to form year, and subtracted again before sending, so 27
     * becomes 2027 and is sent as 27.
     */
    private static final int BASE_CENTURY = 2000;
    /**
     * Length of a complete MM/YY string such as 03/27.
     */
    private static final int MAX_EXPIRATION_STRING_LENGTH = 5;
    /**
     * A two-digit month is kept as typed only when strictly between these bounds, that is 10 to
     * 12; values of 9 or less get a leading zero.
     */
    private static final int MIN_EXP_VALIDATION_FIRST_TWO_DIGITS_BOUND = 9;
    private static final int MAX_EXP_VALIDATION_FIRST_TWO_DIGITS_BOUND = 13;

    private String cardNumber;
    private String firstName;
    private String cardType;
    private String lastName;
    /**
     * The last text shown for each field; the next input is compared with it to detect a
     * backspace.
     */
    private String lastDisplayedCardNumber;
    private String lastDisplayedExpiration;
    /**
     * month is 1 to 12, or 0 when unset; year holds four digits, or 0 until two year digits have
     * been parsed.
     */
    private int month;
    private int year;

    /**
     * Set on each add tap and read in onSendWalletSuccess to decide whether the new card is also
     * passed to the carted order.
     */
    private boolean isParentCart;
    private AddCreditCardView view;

    private final WalletManager walletManager;
    private final AddCreditCardAnalytics analytics;
    private final OrderManager orderManager;

    public AddCreditCardPresenterImpl(WalletManager walletManager,
                                      OrderManager orderManager,
                                      AddCreditCardAnalytics addCreditCardAnalytics) {
        this.walletManager = walletManager;
        this.orderManager = orderManager;
        this.analytics = addCreditCardAnalytics;
    }

    @Override
    public void destroy() {
        walletManager.unregisterListener(walletManagerListener);
        orderManager.unregisterListener(orderManagerListener);

        // After this cardType is empty, so isAllInputValid fails until a new number is matched.
        view = null;
        cardNumber = null;
        cardType = "";
        month = 0;
        year = 0;
        firstName = null;
        lastName = null;
        lastDisplayedCardNumber = null;
        lastDisplayedExpiration = null;
        isParentCart = false;
    }

    @Override
    public void loadCustomizations() {

    }

    @Override
    public void attachView(AddCreditCardView view) {
        this.view = view;
        // Only the wallet listener is registered here; the order listener is added after a
        // successful send from a cart.
        walletManager.registerListener(walletManagerListener);
    }

    @Override
    public void onUserTappedAddCard(boolean isFromCartedOrder) {
        if (view == null) {
            return;
        }
        // The button stays disabled and the progress dialog stays up while the card is sent; the
        // failing branches below restore both, and the success paths in the listeners hide the
        // dialog.
        view.disableAddCardButton();
        view.showBlockingProgressDialog();
        analytics.trackAddCardButtonClick(null);

        isParentCart = isFromCartedOrder;

        // Checked before validation, so a disabled card type shows its own error and no field
        // errors.
        if (!walletManager.isCardTypeEnabled(cardType)) {
            view.displayDisabledCardError();
            view.enableAddCardButton();
            view.hideBlockingProgressDialog();
        } else if (validateRequiredFields()) {
            CreditCard creditCard = new CreditCard();
            creditCard.setFirstName(firstName);
            creditCard.setLastName(lastName);
            creditCard.setMonth(month);
            creditCard.setYear(year - BASE_CENTURY);
            creditCard.setNumber(cardNumber);
            walletManager.sendWallet(creditCard);
        } else if (view != null) {
            view.enableAddCardButton();
            view.hideBlockingProgressDialog();
        }
    }

    @Override
    public void creditCardNumberEntered(String cardNumber) {
        // On backspace the typed text is kept as shown, without regrouping; only the stored digits
        // lose their spaces.
        if (isInputABackspace(cardNumber, lastDisplayedCardNumber)) {
            this.cardNumber = cardNumber.replaceAll(" ", "");
            lastDisplayedCardNumber = cardNumber;
        } else if (cardNumber == null || cardNumber.isEmpty()) {
            this.cardNumber = "";
            lastDisplayedCardNumber = "";
        } else {
            cardNumber = cardNumber.replaceAll(" ", "");
            this.cardNumber = cardNumber;
            // For 1234567 the view shows "1234 567"; for 12345678 it shows "1234 5678 ", with a
            // trailing space ready for the next group.
            chunkCardNumber(cardNumber);

            // At 16 digits the number is complete: match the type, validate with visible errors
            // and move focus to expiration if valid; the early return skips the second type match
            // below.
            if (cardNumber.length() == MAX_CARD_NUMBER_LENGTH) {
                determineCardType(cardNumber);
                if (validateCardNumber()) {
                    view.startExpirationInput();
                }
                enableAddCardButtonIfInputIsValid();
                return;
            }
        }

        // In the backspace branch this receives the text with its spaces, and on empty input the
        // empty or null value; if matching throws, the type becomes empty.
        determineCardType(cardNumber);
        enableAddCardButtonIfInputIsValid();
    }

    @Override
    public void expirationEntered(String expiration) {
        // A backspace resets only the month, which keeps isExpirationValid false until a month is
        // parsed again; year keeps its value.
        if (isInputABackspace(expiration, lastDisplayedExpiration)) {
            this.month = 0;
            lastDisplayedExpiration = expiration;
        } else if (expiration != null && !expiration.isEmpty()) {
            StringBuilder monthYearBuffer = new StringBuilder();
            // For "03/27" this gives ["03", "27"]; for "03/" the trailing empty part is dropped
            // and only the month part remains.
            String[] monthAndYear = expiration.split("/");

            int displayedMonth = 0;
            if (monthAndYear.length >= 1) {
                // parseMonthValue writes the normalized month digits into monthYearBuffer and
                // returns 0 while the month is incomplete or invalid.
                displayedMonth = parseMonthValue(monthAndYear[0], monthYearBuffer);
            }

            // add the forward slash once a valid month was parsed, we will add the
            // year next (if applicable)
            if (displayedMonth > 0) {
                monthYearBuffer.append("/");
                month = displayedMonth;
            }

            // An empty buffer, as after typing only 0 or 1, leaves the shown text untouched.
            if (monthYearBuffer.length() > 0) {
                // Year digits are parsed only once a month is stored, so "13/27" is shown as just
                // "1".
                if (monthAndYear.length >= 2 && month > 0) {
                    parseYearValue(monthAndYear[1], monthYearBuffer);
                }

                lastDisplayedExpiration = monthYearBuffer.toString();
                view.displayValidatedExpiration(lastDisplayedExpiration);

                // Five characters means MM/YY is complete, for example "03/27" giving month 3 and
                // year 2027; focus moves on only if that date has not passed.
                if (monthYearBuffer.length() == MAX_EXPIRATION_STRING_LENGTH
                        && validateExpiration()) {
                    view.startFirstNameInput();
                }
            }

            enableAddCardButtonIfInputIsValid();
        }

    }

    @Override
    public void lastNameEntered(String lastName) {
        this.lastName = lastName;
        if (!TextUtils.isEmpty(this.lastName)) {
            view.clearLastNameError();
        }
        enableAddCardButtonIfInputIsValid();
    }

    @Override
    public void firstNameEntered(String firstName) {
        this.firstName = firstName;
        if (!TextUtils.isEmpty(this.firstName)) {
            view.clearFirstNameError();
        }
        enableAddCardButtonIfInputIsValid();
    }

    @Override
    public void fetchTitle() {
        if (view != null) {
            view.displayTitle(R.string.moo_add_cc_button);
        }
    }

    @Override
    public void onUserTappedBack() {
        analytics.trackBackClick();
    }

    @Override
    public void trackState() {
        analytics.trackState();
    }

    /**
     * An empty cardType is what determineCardType stores when no type could be matched.
     */
    private boolean isCardTypeAllowed() {
        return cardType != null && !cardType.isEmpty() && !"".equals(cardType);
    }

    private boolean isCardNumberValid() {
        return !TextUtils.isEmpty(cardNumber) && cardNumber.length() >= MIN_CARD_NUMBER_LENGTH;
    }

    private boolean isExpirationValid() {
        // Both parts must be set, and year stays 0 until two year digits are parsed, so a partly
        // typed year fails here; for month 3 and year 2027 the deadline falls on March 31, 2027.
        if (month > 0 && year > 0) {
            Date today = new Date();
            Calendar now = Calendar.getInstance();
            now.setTime(today);
            Calendar expiration = Calendar.getInstance();
            // Calendar months are 0-based. Day takes the expiration month's maximum, hour and
            // minute the current calendar's maxima, so a card stays valid until late in its
            // expiration month.
            expiration.set(year, month - 1, 1);
            expiration.set(
                    year,
                    month - 1,
                    expiration.getActualMaximum(Calendar.DAY_OF_MONTH),
                    now.getActualMaximum(Calendar.HOUR_OF_DAY),
                    now.getActualMaximum(Calendar.MINUTE)
            );
            Date expirationDate = expiration.getTime();

            boolean isValid = today.before(expirationDate) || today.equals(expirationDate);

            return (!today.after(expirationDate) && isValid);

        }
        return false;
    }

    /**
     * Silent check run after each input to toggle the add button; validateRequiredFields is the
     * counterpart that also shows errors and moves focus.
     */
    private boolean isAllInputValid() {
        return isCardNumberValid()
                && isCardTypeAllowed()
                && isExpirationValid()
                && isNameOnCardValid();
    }

    private boolean isNameOnCardValid() {
        return !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName);
    }

    /**
     * Input shorter than the last shown text counts as a deletion, for example "1234 5" becoming
     * "1234 "; a previous text of one character or less never counts.
     */
    private boolean isInputABackspace(String newInput, String lastInputSubmitted) {
        return newInput != null
                && lastInputSubmitted != null
                && lastInputSubmitted.length() > 1
                && newInput.length() < lastInputSubmitted.length();
    }

    /**
     * Shows or clears the card number error as a side effect. A number under 13 digits first
     * re-enters creditCardNumberEntered to refresh type and display, then still fails, as does a
     * longer number with an empty type.
     */
    private boolean validateCardNumber() {
        boolean isValidationSuccessful = false;
        if (cardNumber == null || cardNumber.isEmpty()) {
            view.startCardNumberInput();
        } else if (cardNumber.length() < MIN_CARD_NUMBER_LENGTH) {
            // there may have been a backspace action, re-trigger the automatic processing
            // so that we can get updated values on the card type and the card number
            creditCardNumberEntered(cardNumber);
        } else if (!"".equals(cardType)) {
            isValidationSuccessful = true;
        }

        if (!isValidationSuccessful) {
            view.displayValidatedCardNumberError(R.string.moo_add_cc_number_error);
        } else {
            view.clearCardNumberError();
        }
        return isValidationSuccessful;
    }

    private boolean validateExpiration() {
        boolean isValidationSuccessful = true;
        if (!isExpirationValid()) {
            view.startExpirationInput();
            view.displayValidatedExpirationError(R.string.moo_add_cc_expiration_error);
            isValidationSuccessful = false;
        } else {
            view.clearExpirationError();
        }
        return isValidationSuccessful;
    }

    /**
     * First name is checked before last name, so each call shows and focuses at most one name
     * error.
     */
    private boolean validateNameOnCard() {
        boolean isValidationSuccessful = false;
        if (TextUtils.isEmpty(firstName)) {
            view.displayValidatedFirstNameError(R.string.moo_add_cc_firstname_error);
            view.startFirstNameInput();
        } else if (TextUtils.isEmpty(lastName)) {
            view.displayValidatedLastNameError(R.string.moo_add_cc_name_error);
            view.startLastNameInput();
        } else {
            isValidationSuccessful = true;
        }

        return isValidationSuccessful;
    }

    /**
     * The order decides which field gets focus: number, then expiration, then names;
     * isCardTypeAllowed also rejects a null type but shows no error of its own.
     */
    private boolean validateRequiredFields() {
        return validateCardNumber()
                && isCardTypeAllowed()
                && validateExpiration()
                && validateNameOnCard();
    }

    private void chunkCardNumber(final String cardNumber) {
        if (cardNumber == null || cardNumber.isEmpty()) {
            return;
        }

        // split cardNumber into chunks of 4 digits
        final List<String> chunks = new ArrayList<>();
        for (int s = 0; s < cardNumber.length(); s += 4) {
            chunks.add(cardNumber.substring(s, Math.min(s + 4, cardNumber.length())));
        }

        // if we found any chunks, we will re-introduce spaces
        if (chunks.size() > 0) {
            // add the 1st chunk, no spaces in front of it
            final StringBuilder chunkedCardNumber = new StringBuilder();
            chunkedCardNumber.append(chunks.get(0));

            // now we add the following chunks, always prepending with a space
            for (int i = 1; i < Math.min(chunks.size(), 4); i++) {
                chunkedCardNumber.append(" ");
                chunkedCardNumber.append(chunks.get(i));
            }

            // if the length of the cardNumber is a multiple of 4, then the last chunk
            // is saturated, add an extra space, unless we are at the end of the length field
            if (cardNumber.length() % 4 == 0 && chunkedCardNumber.length() < MAX_CC_LENGTH_WITH_SPACES) {
                chunkedCardNumber.append(" ");
            }

            // Only the first four groups are shown, so digits past the sixteenth stay in
            // cardNumber but not on screen.
            lastDisplayedCardNumber = chunkedCardNumber.toString();
            view.displayChunkedCardNumber(lastDisplayedCardNumber);
        }
    }

    /**
     * Shows the icon before storing the type, and maps any caught parse failure to the empty type
     * that isCardTypeAllowed rejects.
     */
    private void determineCardType(final String cardNumber) {
        String cardTye;
        try {
            cardTye = CardDisplayHelper.matchCardType(cardNumber);
        } catch (NumberFormatException | NullPointerException | StringIndexOutOfBoundsException e) {
            // We only care about the case where card number is entirely numeric. All other cases
            // should be displayed as invalid
            cardTye = "";
        }
        view.displayCreditCardType(CardDisplayHelper.getCardIconResIdForType(cardTye));
        this.cardType = cardTye;
    }

    private void enableAddCardButtonIfInputIsValid() {
        if (isAllInputValid()) {
            view.enableAddCardButton();
        } else {
            view.disableAddCardButton();
        }
    }

    private int parseMonthValue(String userInputMonth, StringBuilder builder) {
        int validatedMonth = 0;
        boolean hasSingleDigitValue;
        int userInputNumericValue;
        try {
            // The first digit sets the format: 2 to 9 can only be a month, while 0 or 1 needs a
            // second digit. For example "3" becomes "03" with month 3, "1" waits, "11" stays "11",
            // and "13" shows "1" and clears month.
            userInputNumericValue = Integer.parseInt(userInputMonth.substring(0, 1));
            hasSingleDigitValue = userInputNumericValue > 1;
            if (hasSingleDigitValue) {
                // the user inputs a number greater than 1, so we know it's a month
                // so format it with a 0 in front of the single digit
                builder.append(String.format(Locale.US, "0%d", userInputNumericValue));
                validatedMonth = userInputNumericValue;
            } else {
                int twoDigitValue;
                try {
                    twoDigitValue = Integer.parseInt(userInputMonth.substring(0, 2));
                } catch (StringIndexOutOfBoundsException e) {
                    // only a single 0 or 1 was typed so far, wait for the second digit
                    return 0;
                }
                if (twoDigitValue > MIN_EXP_VALIDATION_FIRST_TWO_DIGITS_BOUND
                        && twoDigitValue < MAX_EXP_VALIDATION_FIRST_TWO_DIGITS_BOUND) {
                    builder.append(String.format(Locale.US, "%d", twoDigitValue));
                    validatedMonth = twoDigitValue;
                } else if (twoDigitValue <= MIN_EXP_VALIDATION_FIRST_TWO_DIGITS_BOUND) {
                    // fill in the 0 in front as if single digit
                    builder.append(String.format(Locale.US, "0%d", twoDigitValue));
                    validatedMonth = twoDigitValue;
                } else {
                    // this month is invalid, keep only the first digit and set the month to "unset"/unknown
                    builder.append(userInputNumericValue);
                    month = 0;
                }
            }
        } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
            // A non-digit first character, or an empty month part as in "/27", blanks the shown
            // expiration and returns 0.
            view.displayValidatedExpiration("");
        }
        return validatedMonth;
    }

    /**
     * With two or more digits, the first two set year to 2000 plus their value, so "27" gives
     * 2027. A single digit is echoed but year becomes 0, and non-numeric input leaves year and the
     * buffer unchanged.
     */
    private void parseYearValue(String userInputYear, StringBuilder builder) {
        int userInputNumericValue;
        try {
            userInputNumericValue = Integer.parseInt(userInputYear.substring(0, 2));
            builder.append(userInputNumericValue);
            year = BASE_CENTURY + userInputNumericValue;
        } catch (StringIndexOutOfBoundsException e) {
            // the year has fewer than 2 digits, parse the entire year just like the month
            try {
                userInputNumericValue = Integer.parseInt(userInputYear);
                builder.append(userInputNumericValue);
                year = 0; // the year is not complete yet
            } catch (NumberFormatException ex) {
                // do nothing
            }
        } catch (NumberFormatException e) {
            // do nothing
        }
    }

    /**
     * Registered only after a card was sent from a cart; it removes itself on the first
     * carted-order update, so later updates do not repeat the success callback.
     */
    private OrderManagerListener orderManagerListener = new NoOpOrderManagerListener() {
        @Override
        public void onCartedOrderUpdated(ApiOrder order, Location location) {
            if (view != null) {
                orderManager.unregisterListener(orderManagerListener);
                view.hideBlockingProgressDialog();
                view.onCreateNewCardAndAssignedToCartSuccess();
            }
        }
    };

    /**
     * Registered in attachView; receives errors and the result of sendWallet.
     */
    private WalletManagerListener walletManagerListener = new NoOpWalletManagerListener() {
        @Override
        public void onError(Throwable throwable) {
            view.displayError(throwable);
        }

        @Override
        public void onZuulError(Throwable zuulError) {
            view.displayZuulError(zuulError);
        }

        @Override
        public void onZuulError(String zuulError) {
            view.displayZuulError(zuulError);
        }

        @Override
        public void onSendWalletSuccess(PaymentMethod paymentMethod, List<PaymentMethod> paymentMethods) {
            analytics.trackAddCardSuccess(paymentMethod);

            // From a cart, the new card is passed as a one-element list of payment methods for the
            // carted order, and the dialog stays up until orderManagerListener reports the update.
            if (isParentCart) {
                List<PaymentMethod> newPaymentMethodAsList = new ArrayList<>(1);
                newPaymentMethodAsList.add(paymentMethod);
                orderManager.registerListener(orderManagerListener);
                orderManager.setCurrentCartedOrderPaymentMethods(newPaymentMethodAsList);
            } else if (view != null) {
                view.hideBlockingProgressDialog();
                view.onCreateNewCardSuccess(paymentMethod);
            }
        }
    };
}
