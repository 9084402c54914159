/*
 * Checks the checked options of a menu item's modifiers against each modifier's rules, and totals
 * the price and quantity of those options. validate walks every modifier and counts its checked
 * options. It records an ItemModifierFailedCheck for each broken rule and adds that modifier's
 * sums to one shared ItemModifierValidationResult. The result starts valid and, once set invalid,
 * is never set back. So one failing modifier makes the whole item invalid, while the remaining
 * modifiers are still checked and summed.
 */
package com.brivovex.mobile.android.moosdk.ui.menu.presenter;

import com.brivovex.mobile.android.moosdk.model.menu.Item;
import com.brivovex.mobile.android.moosdk.model.menu.Modifier;
import com.brivovex.mobile.android.moosdk.model.menu.ModifierOption;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MenuItemModifierValidator {

    public ItemModifierValidationResult validate(Item item) {

        // The result is built before the null check, so a null item gives back a valid result with
        // zero totals, no failed checks and a null item.
        ItemModifierValidationResult result = new ItemModifierValidationResult(item);

        if(item != null) {

            if(item.getModifiers() == null || item.getModifiers().isEmpty() ) {
                result.setValid(true);
            } else {

                for(Modifier modifier : item.getModifiers()) {

                        // A limit of zero or less means no upper limit, as the limit check further
                        // down shows.
                        int limitSelectionsTo = modifier.getLimitSelectionTo();
                        boolean required = modifier.isRequireSelection();
                        // Only the exact type string "single_selection" turns on the one-choice
                        // check; any other or null type skips it.
                        boolean isSingleSelectModifier = "single_selection".equals(modifier.getType());

                        // Skips this modifier, so the ones after it are still checked. The item
                        // is invalid only if this optionless modifier demands a selection.
                        if(isModifierMissingItsOptions(item, modifier)) {
                            if(required) {
                                result.setValid(false);
                            }
                            continue;
                        }

                        int selections = 0;

                        double optionPrice = 0.0;
                        int optionQuantity = 0;

                        List<ModifierOption> options = modifier.getOptions();

                        for(ModifierOption option : options) {

                            if(option.isChecked()) {
                                selections++;

                                // Price and quantity are summed over the checked options only.
                                // Quantity is an int, so the compound assignment truncates the parsed
                                // double: "1.9" adds 1.
                                optionPrice += getValueOrZero(option.getPrice());
                                optionQuantity += getValueOrZero(option.getQuantity());
                            }

                        }

                        // A required modifier with nothing checked fails here; the optionless case
                        // was handled earlier and adds no failed check.
                        if(required && selections <=0) {
                            Timber.d("Warning: Modifier is required but there is no selection.");
                            result.setValid(false);
                            result.addFailedValidationCheck(new ItemModifierFailedCheck(
                                    "Modifier is required but there is no selection.",
                                    modifier));
                        }

                        // With two options checked on a single-selection modifier this fails, and
                        // if its limit is 1 the limit check below fails too, so one modifier can
                        // add two failed checks.
                        if(isSingleSelectModifier && selections > 1) {
                            Timber.d("Warning: Too Many Selections For a Single Selection Option.");
                            result.setValid(false);
                            result.addFailedValidationCheck(new ItemModifierFailedCheck(
                                    "Too Many Selections For a Single Selection Option.",
                                    modifier));
                        }

                        // Example: with a limit of 3 and 4 checked this fails, while a limit of 0
                        // with 4 checked passes because zero disables the limit.
                        if(selections > limitSelectionsTo  && limitSelectionsTo > 0) {
                            Timber.d("Warning: Modifier with selected options (%d) than allowed (%d).", selections, limitSelectionsTo);
                            result.setValid(false);
                            result.addFailedValidationCheck(new ItemModifierFailedCheck(
                                    "More options selected than the modifier allows.",
                                    modifier));
                        }

                        // Each modifier adds to these totals, so the result carries the sum over
                        // every modifier reached.
                        result.setOptionPrice(result.getOptionPrice() + optionPrice);
                        result.setOptionQuantity(result.getOptionQuantity() + optionQuantity);
                    }
            }

        }

        return result;

    }

    /**
     * Only logs and reports whether the option list is null or empty; the caller decides what that
     * does to the result.
     */
    private boolean isModifierMissingItsOptions(Item item, Modifier modifier) {
        if ( modifier.getOptions() == null || modifier.getOptions().isEmpty() ) {
            Timber.d("Warning: Menu Item (%s) has a Modifier (%s) that contains a null or empty list of options, item is invalid", item.getName(), modifier.getName());
            return true;

        } else {
            return false;
        }
    }

    /**
     * Parses a price or quantity string. A null or unparsable string yields 0.0, so bad option
     * data counts as free and as zero quantity instead of stopping validation.
     */
    private double getValueOrZero(String item) {
        double value = 0.0;
        try {
            value = Double.valueOf(item);

        } catch (NumberFormatException | NullPointerException e) {
            //fall through... by providing an initial value of zero,
            // it doesnt matter if price is null or wasn't parsable
            //since it will fall back to zero with the exception
        }

        return value;
    }

    /**
     * One broken rule, pairing a fixed message with the modifier that broke it.
     */
    public static class ItemModifierFailedCheck {
        private String reason;
        private Modifier modifier;

        public ItemModifierFailedCheck(String reason, Modifier modifier) {
            this.reason = reason;
            this.modifier = modifier;
        }

        public String getReason() {
            return reason;
        }

        public Modifier getModifier() {
            return modifier;
        }
    }

    /**
     * Outcome of one validate call: the validity flag, price and quantity totals across all
     * modifiers reached, and the failed checks in the order they were found.
     */
    public static class ItemModifierValidationResult {
        private boolean isValid = true;
        private int optionQuantity = 0;
        private double optionPrice = 0.0;
        private List<ItemModifierFailedCheck> failedValidations = new ArrayList<>();
        private Item item;

        public ItemModifierValidationResult(Item item) {
            this.item = item;
        }

        public Item getItem() {
            return item;
        }

        public void setItem(Item item) {
            this.item = item;
        }

        public boolean isValid() {
            return isValid;
        }

        public void setValid(boolean valid) {
            isValid = valid;
        }

        public int getOptionQuantity() {
            return optionQuantity;
        }

        public void setOptionQuantity(int optionQuantity) {
            this.optionQuantity = optionQuantity;
        }

        public double getOptionPrice() {
            return optionPrice;
        }

        public void setOptionPrice(double optionPrice) {
            this.optionPrice = optionPrice;
        }

        public List<ItemModifierFailedCheck> getFailedValidations() {
            return failedValidations;
        }

        /**
         * Appends without removing duplicates, so the same modifier can appear more than once.
         */
        public void addFailedValidationCheck(ItemModifierFailedCheck validation) {
            failedValidations.add(validation);
        }
    }

}
