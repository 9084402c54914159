/*
 * Collects a new or edited payment card, checks it, and hands it back to the purchase flow.
 * onActivityCreated reads the arguments that newInstance stored, then sets up the toolbar, country
 * list, live card-type watcher and add button, and finally fills the form from any given wallet
 * item. Typing runs cardNumberWatcher, which shows the type icon and the not-accepted warning. The
 * button runs addCard, which checks the fields in a fixed order, stops at the first problem, and
 * otherwise builds a WalletItem that carries the selected country's three-letter code. The host
 * activity must implement TicketPurchasePresenter.
 */
package com.brivovex.mobile.android.ballpark.ntp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.ntp.data.CardIcons;
import com.brivovex.mobile.android.ballpark.ntp.data.models.PaymentMethod;
import com.brivovex.mobile.android.ballpark.ntp.data.models.WalletAddress;
import com.brivovex.mobile.android.ballpark.ntp.data.models.WalletItem;
import com.brivovex.mobile.android.ballpark.ntp.presenters.TicketPurchasePresenter;
import com.brivovex.mobile.android.ballpark.ntp.views.NTPToolbar;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.views.BallparkButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The purchase flow's card form. The card's type comes from its number and must be one of the
 * team's allowed payment methods (keyed by type code); the entered card, with its billing address,
 * goes back to the cart as a user-entered wallet item (TicketPurchasePresenter.showShoppingCart),
 * which sends it with the order. A wallet item given to newInstance fills the form for editing.
 */
public class AddCreditCardFragment extends Fragment {

    @BindView(R.id.toolbar) NTPToolbar toolbar;
    @BindView(R.id.cardNumberInput) EditText cardNumberInput;
    @BindView(R.id.ccIcon) ImageView ccIcon;
    @BindView(R.id.creditCardTypeError) TextView creditCardTypeError;
    @BindView(R.id.expirationInput) EditText expirationInput;
    @BindView(R.id.cvvInput) EditText cvvInput;
    @BindView(R.id.firstNameInput) EditText firstNameInput;
    @BindView(R.id.lastNameInput) EditText lastNameInput;
    @BindView(R.id.nameInput) EditText nameOnCardInput;
    @BindView(R.id.address1Input) EditText address1Input;
    @BindView(R.id.address2Input) EditText address2Input;
    @BindView(R.id.cityInput) EditText cityInput;
    @BindView(R.id.zipInput) EditText zipInput;
    @BindView(R.id.countrySpinner) Spinner countrySpinner;
    @BindView(R.id.stateSpinner) Spinner stateSpinner;
    @BindView(R.id.addCreditCardButton) BallparkButton addCreditCardButton;
    @BindView(R.id.preferredCardPromo) TextView preferredCard;
    @BindView(R.id.whatsCvv) ImageView whatsCvv;
    @BindView(R.id.rememberCardSwitch) Switch rememberCardSwitch;
    @BindView(R.id.rememberCardLayout) View rememberCardLayout;
    @BindView(R.id.rememberCardLabel) TextView rememberCardLabel;
    @BindView(R.id.rememberCardLabelNote) TextView rememberCardLabelNote;

    private Unbinder unbinder;

    TicketPurchasePresenter purchasePresenter;

    /**
     * Maps card type codes, as returned by cardTypeCode, to the allowed payment methods. An empty
     * map means no type restriction: both the watcher and addCard then skip the accepted-type
     * check.
     */
    Map<String, PaymentMethod> paymentMethods;

    /** Three-letter country codes in the order of the country spinner. */
    final List<String> countryCodes = new ArrayList<>();

    /**
     * The map is copied into a HashMap because Bundle.putSerializable needs a Serializable, and
     * the Map interface does not promise one. A null map stays null here and becomes an empty map
     * in onActivityCreated.
     */
    public static AddCreditCardFragment newInstance(Ballpark ballpark, long totalFees, Map<String, PaymentMethod> paymentMethods,
                                                    WalletItem walletItem) {
        AddCreditCardFragment fragment = new AddCreditCardFragment();
        Bundle args = new Bundle();
        args.putSerializable("extras_ballpark", ballpark);
        args.putLong("extras_total_fees", totalFees);
        args.putSerializable("extras_payment_methods", paymentMethods != null ? new HashMap<>(paymentMethods) : null);
        args.putParcelable("extras_wallet_item", walletItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ntp_add_credit_card, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs before any view setup, so a wrong host fails at once rather than at the first
        // presenter call.
        if (!(getActivity() instanceof TicketPurchasePresenter)) {
            throw new RuntimeException("Activity hosting AddCreditCardFragment must implement TicketPurchasePresenter!");
        }
        purchasePresenter = (TicketPurchasePresenter) getActivity();
        Serializable methods = getArguments().getSerializable("extras_payment_methods");
        // A missing or non-map argument gives an empty map, which lifts the type restriction
        // instead of rejecting every card.
        paymentMethods = methods instanceof Map ? (Map<String, PaymentMethod>) methods : new HashMap<String, PaymentMethod>();

        Ballpark ballpark = (Ballpark) getArguments().getSerializable("extras_ballpark");
        TeamModel team = ballpark != null ? BallparkApplication.getInstance().getTeam(ballpark.getTeamId()) : null;
        // An unknown team, or a team background of -1, falls back to the dark toolbar colour; the
        // add button reuses the same colour.
        int color = team != null && team.backgroundColor != -1 ? team.backgroundColor : getResources().getColor(R.color.toolbar_color_dark);
        toolbar.setBackgroundColor(color);
        toolbar.setBackButtonVisibility(View.VISIBLE);
        toolbar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchasePresenter.hideKeyboard();
                getActivity().onBackPressed();
            }
        });
        toolbar.setTitle(LocalizedStrings.get("ntp_add_credit_card_title"));
        addCreditCardButton.setBackgroundColor(color);
        preferredCard.setText(LocalizedStrings.get("ntp_preferred_card_promo"));
        rememberCardLabel.setText(LocalizedStrings.get("ntp_remember_card_label"));
        rememberCardLabelNote.setText(LocalizedStrings.get("ntp_remember_card_note"));
        creditCardTypeError.setVisibility(View.GONE);

        // The spinner gets its adapter here, and the watcher is attached before fill runs at the
        // end. That way, a number restored from a wallet item also updates the icon and the
        // warning.
        setUpCountries();
        cardNumberInput.addTextChangedListener(cardNumberWatcher);
        whatsCvv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchasePresenter.showCvvHelp();
            }
        });
        addCreditCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addCard();
            }
        });
        fill((WalletItem) getArguments().getParcelable("extras_wallet_item"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so no views are held once the view is destroyed.
        unbinder.unbind();
    }

    /** Countries by display name; the United States first. */
    void setUpCountries() {
        List<String> names = new ArrayList<>();
        countryCodes.clear();
        // The United States goes in at index 0 so it is the first spinner entry. The duplicate
        // check in the loop then skips it when it comes up again in the ISO list.
        countryCodes.add(Locale.US.getISO3Country());
        names.add(Locale.US.getDisplayCountry());
        for (String code : Locale.getISOCountries()) {
            Locale locale = new Locale("", code);
            String code3;
            // getISO3Country throws MissingResourceException for a region with no three-letter
            // code, and such a region is left out of both lists.
            try {
                code3 = locale.getISO3Country();
            } catch (Exception e) {
                continue;
            }
            // names and countryCodes grow in step, so a spinner position in addCard indexes the
            // matching code.
            if (TextUtils.isEmpty(code3) || countryCodes.contains(code3)) {
                continue;
            }
            countryCodes.add(code3);
            names.add(locale.getDisplayCountry());
        }
        countrySpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, names));
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The box office's region lists are not part of the flow rules: the state is typed
                // into the address only where no region list is known, so the spinner stays hidden.
                stateSpinner.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    void fill(WalletItem item) {
        // A new card starts with remember-card switched on, while an edited card keeps its own
        // choice. Only the number, expiry, names and remember flag come from the item.
        if (item == null) {
            rememberCardSwitch.setChecked(true);
            return;
        }
        cardNumberInput.setText(item.getCardNumber());
        expirationInput.setText(toDisplayExpiration(item.getExpirationDate()));
        firstNameInput.setText(item.getFirstName());
        lastNameInput.setText(item.getLastName());
        nameOnCardInput.setText(item.getNameOnCard());
        rememberCardSwitch.setChecked(item.shouldRememberCard());
    }

    /** The card's type code from its number's prefix (VI, MC, AX, DI), or null. */
    static String cardTypeCode(String number) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        // The prefix tests run in this order and the first match wins. For example, "3714…" starts
        // with 37 and gives AX, and "6445…" matches 64[4-9] and gives DI. Whitespace must already
        // be removed, as both callers do, and the codes returned are the keys looked up in
        // paymentMethods.
        if (number.startsWith("4")) {
            return "VI";
        }
        if (number.startsWith("34") || number.startsWith("37")) {
            return "AX";
        }
        if (number.matches("^(5[1-5]|2[2-7]).*")) {
            return "MC";
        }
        if (number.startsWith("6011") || number.startsWith("65") || number.matches("^64[4-9].*")) {
            return "DI";
        }
        return null;
    }

    /** Luhn check of the digits. */
    static boolean isValidNumber(String number) {
        // Input shorter than 12 characters, or containing any non-digit, fails before the
        // checksum.
        if (number == null || number.length() < 12 || !number.matches("\\d+")) {
            return false;
        }
        int sum = 0;
        boolean alternate = false;
        // Walks from the rightmost digit, doubling every second digit and subtracting 9 from any
        // result above 9. For "4111111111111111", the eight doubled digits sum to 8 + 7×2 = 22 and
        // the other eight sum to 8. The total of 30 ends in 0, so the number passes.
        for (int i = number.length() - 1; i >= 0; i--) {
            int n = number.charAt(i) - '0';
            if (alternate) {
                n *= 2;
                if (n > 9) {
                    n -= 9;
                }
            }
            sum += n;
            alternate = !alternate;
        }
        return sum % 10 == 0;
    }

    /** "MM/YY" as typed to the wallet's "YYYY-MM", or null when it is not a month. */
    static String toWalletExpiration(String typed) {
        // Accepts a one- or two-digit month and a two- or four-digit year after trimming, and a
        // two-digit year is read as 20YY. So "3/27" becomes "2027-03", while "13/25" passes the
        // pattern but returns null at the month range check.
        if (typed == null || !typed.trim().matches("\\d{1,2}/\\d{2}(\\d{2})?")) {
            return null;
        }
        String[] parts = typed.trim().split("/");
        int month = Integer.parseInt(parts[0]);
        if (month < 1 || month > 12) {
            return null;
        }
        String year = parts[1].length() == 2 ? "20" + parts[1] : parts[1];
        return String.format(Locale.US, "%s-%02d", year, month);
    }

    static String toDisplayExpiration(String walletDate) {
        // Reverses toWalletExpiration: "2027-03" gives "03/27", taking the month from characters
        // 5–6 and the year from characters 2–3. Null, or anything shorter than seven characters,
        // is shown unchanged.
        if (walletDate == null || walletDate.length() < 7) {
            return walletDate;
        }
        return walletDate.substring(5, 7) + "/" + walletDate.substring(2, 4);
    }

    final TextWatcher cardNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every edit, so the icon and warning follow the number as it is typed.
            // Whitespace is stripped the same way addCard strips it.
            String type = cardTypeCode(s.toString().replaceAll("\\s", ""));
            int icon = CardIcons.getIconRes(type);
            // A result of -1 means no icon. INVISIBLE, rather than GONE, keeps the icon's space so
            // the field does not shift.
            if (icon != -1) {
                ccIcon.setImageResource(icon);
                ccIcon.setVisibility(View.VISIBLE);
            } else {
                ccIcon.setVisibility(View.INVISIBLE);
            }
            // The warning shows only for a recognised type that a non-empty map lacks. An
            // unrecognised prefix hides it and leaves the error to addCard's number check.
            creditCardTypeError.setVisibility(type != null && !paymentMethods.isEmpty() && !paymentMethods.containsKey(type)
                    ? View.VISIBLE : View.GONE);
        }
    };

    void addCard() {
        // The checks below run in order, and each failure sets one field error and returns, so the
        // user sees a single problem at a time. The expiry is parsed here but only checked after
        // the number and type.
        String number = cardNumberInput.getText().toString().replaceAll("\\s", "");
        String type = cardTypeCode(number);
        String expiration = toWalletExpiration(expirationInput.getText().toString());
        String cvv = cvvInput.getText().toString().trim();
        if (!isValidNumber(number) || type == null) {
            cardNumberInput.setError(LocalizedStrings.get("ntp_error_invalid_card_number"));
            return;
        }
        if (!paymentMethods.isEmpty() && !paymentMethods.containsKey(type)) {
            creditCardTypeError.setVisibility(View.VISIBLE);
            return;
        }
        if (expiration == null) {
            expirationInput.setError(LocalizedStrings.get("ntp_error_invalid_expiration"));
            return;
        }
        if (!cvv.matches("\\d{3,4}")) {
            cvvInput.setError(LocalizedStrings.get("ntp_error_invalid_cvv"));
            return;
        }
        EditText[] required = {firstNameInput, lastNameInput, address1Input, cityInput, zipInput};
        for (EditText input : required) {
            if (TextUtils.isEmpty(input.getText().toString().trim())) {
                input.setError(LocalizedStrings.get("ntp_error_required_field"));
                return;
            }
        }
        String firstName = firstNameInput.getText().toString().trim();
        String lastName = lastNameInput.getText().toString().trim();
        String nameOnCard = nameOnCardInput.getText().toString().trim();
        int country = countrySpinner.getSelectedItemPosition();
        // The state is passed as null because the state spinner is always hidden. A position
        // outside the code list, such as -1 when nothing is selected, leaves the country null.
        WalletAddress address = new WalletAddress(address1Input.getText().toString().trim(),
                address2Input.getText().toString().trim(), cityInput.getText().toString().trim(), null,
                zipInput.getText().toString().trim(),
                country >= 0 && country < countryCodes.size() ? countryCodes.get(country) : null);
        PaymentMethod method = paymentMethods.get(type);
        // An empty name on card becomes the first and last name joined by a space. With an empty
        // payment map there is no method, so the payment method id is null.
        WalletItem item = new WalletItem.Builder()
                .cardNumber(number)
                .cardTypeCode(type)
                .expirationDate(expiration)
                .securityCode(cvv)
                .firstName(firstName)
                .lastName(lastName)
                .nameOnCard(TextUtils.isEmpty(nameOnCard) ? firstName + " " + lastName : nameOnCard)
                .address(address)
                .paymentMethodId(method != null ? method.getId() : null)
                .userEntered(true)
                .rememberCard(rememberCardSwitch.isChecked())
                .build();
        // This runs on the built item, after the format check, so a well-formed expiry that the
        // item reports as expired is still rejected.
        if (item.isExpired()) {
            expirationInput.setError(LocalizedStrings.get("ntp_error_card_expired"));
            return;
        }
        // The keyboard is hidden before the form is left, and the card then goes to the cart.
        purchasePresenter.hideKeyboard();
        purchasePresenter.showShoppingCart(item);
    }
}
