/*
 * Defines point-of-interest categories, each with a display label, a lookup label, a pin drawable
 * name, a list icon name and two tint colours. fromString matches input against both labels, and
 * it logs and returns Unknown on failure. getResourceForPinLogo resolves the private pin file name
 * to a drawable id at run time. Each switch has its own default, so a constant missing from one
 * switch takes that switch's fallback without any error.
 */
package indoormap;

import android.content.Context;
import android.graphics.Color;

import logging.Logger;

public enum PoiCategory {
    FOOD ("Food"),
    GATE ("Gate"),
    MERCH ("Merchandise"),
    TICKETING ("Ticketing"),
    PREMIUM ("Premium"),
    SECURITY ("Security"),
    ATM ("ATM"),
    INFORMATION ("Information"),
    CHARGINGSTATION ("Charging Station"),
    FIRSTAID ("First Aid"),
    ATTRACTION ("Attraction"),
    RESTROOMFAM ("Restroom - Family"),
    RESTROOMMENS ("Restroom - Men's"),
    RESTROOMWOMENS ("Restroom - Women's"),
    PPE_DISTRIBUTION ("PPE Distribution"),
    HAND_WASHING ("Hand Washing"),
    TEMPERATURE_SCREENING ("Temperature Screening"),
    CASH_CARDS ("Cash Cards"),
    REENTRY ("Re-entry"),
    DO_NOT_ENTER ("Do Not Enter"),
    IMPORTANT_INFO ("Important Info"),
    /**
     * Lookup accepts either "Beverage" or "Alcohol", and toString gives "Beverage".
     */
    BEVERAGE ("Beverage", "Alcohol"),
    Unknown ("");

    private final String displayString;
    /**
     * Equal to displayString unless the two-argument constructor is used, and only BEVERAGE uses
     * it.
     */
    private final String conceptCategory;

    PoiCategory(String displayString) {
        // The single-label form reuses the display string as the lookup label, so both comparisons
        // in fromString test the same text.
        this(displayString, displayString);
    }

    PoiCategory(String displayString, String conceptCategory) {
        this.displayString = displayString;
        this.conceptCategory = conceptCategory;
    }

    //Convert string to POICategory
    public static PoiCategory fromString(final String text) {
        for (PoiCategory b : PoiCategory.values()) {
            // The first match in declaration order wins. Null text matches nothing, because
            // equalsIgnoreCase(null) is false, so it reaches the log and returns Unknown.
            if (b.displayString.equalsIgnoreCase(text) || b.conceptCategory.equalsIgnoreCase(text) ) {
                return b;
            }
        }

        Logger.d("Unable to convert" + text + " to known POICategory");
        return Unknown;
    }


    /**
     * Private and reached only through getResourceForPinLogo. INFORMATION and Unknown have no case
     * here, so both fall back to "ic_info_pin".
     */
    private String getFileName() {
        switch (this) {
            case FOOD:
                return "ic_food_pin";
            case GATE:
                return "ic_gate_pin";
            case MERCH:
                return "ic_merch_pin";
            case TICKETING:
                return "ic_box_office_pin";
            case PREMIUM:
                return "ic_premium_pin";
            case ATM:
                return "ic_atm_pin";
            case CHARGINGSTATION:
                return "ic_charging_station_pin";
            case FIRSTAID:
                return "ic_firstaid_pin";

            case ATTRACTION:
                return "ic_attraction_pin";
            case RESTROOMFAM:
                return "ic_bathroom_family_pin";
            case RESTROOMMENS:
                return "ic_bathroom_male_pin";
            case RESTROOMWOMENS:
                return "ic_bathroom_female_pin";

            case BEVERAGE:
                return "ic_beverage_pin";

            case SECURITY:
                return "ic_security_pin";

            case PPE_DISTRIBUTION:
                return "ic_ppe_distribution_pin";
            case HAND_WASHING:
                return "ic_handsanitizerstations_pin";
            case TEMPERATURE_SCREENING:
                return "ic_temperaturescreening_pin";
            case CASH_CARDS:
                return "ic_cashcard_pin";
            case REENTRY:
                return "ic_re_entry_pin";
            case DO_NOT_ENTER:
                return "ic_donotenter_pin";
            case IMPORTANT_INFO:
                return "ic_importantinfo_pin";

            default:
                return "ic_info_pin";
        }
    }

    /**
     * Unlike getFileName, INFORMATION has its own case here, and only Unknown reaches the default.
     * ATTRACTION and PREMIUM share "ic_star_color_icon".
     */
    public String getListItemImageName() {
        switch (this) {
            case FOOD:
                return "ic_food_map";
            case GATE:
                return "ic_gate_color_icon";
            case MERCH:
                return "ic_merch_color_icon";
            case TICKETING:
                return "ic_tickets_color_icon";
            case PREMIUM:
                return "ic_star_color_icon";
            case ATM:
                return "ic_atm_icon";
            case CHARGINGSTATION:
                return "ic_charging_color_icon";
            case FIRSTAID:
                return "ic_first_aid_color_icon";
            case ATTRACTION:
                return "ic_star_color_icon";
            case RESTROOMFAM:
                return "ic_family_bathroom_color_icon";
            case RESTROOMMENS:
                return "ic_male_bathroom_color_icon";
            case RESTROOMWOMENS:
                return "ic_female_bathroom_color_icon";
            case BEVERAGE:
                return "ic_beverage_color_icon";
            case INFORMATION:
                return "ic_info_icon_color_icon";
            case SECURITY:
                return "ic_security_color_icon";
            case PPE_DISTRIBUTION:
                return "ic_ppe_distribution_icon";
            case HAND_WASHING:
                return "ic_handsanitizerstations_icon";
            case TEMPERATURE_SCREENING:
                return "ic_temperaturescreening_icon";
            case CASH_CARDS:
                return "ic_cashcard_icon";
            case REENTRY:
                return "ic_re_entry_icon";
            case DO_NOT_ENTER:
                return "ic_donotenter_icon";
            case IMPORTANT_INFO:
                return "ic_importantinfo_icon";

            default:
                return "ic_info_color_icon";
        }
    }


    public int getResourceForPinLogo(Context context) {
        String logoName = getFileName();
        // getIdentifier looks up the name as a drawable in the app's own package. It returns 0
        // when no drawable has that name, so callers must handle 0.
        return context.getResources().getIdentifier(logoName,  "drawable", context.getPackageName());
    }

    //Color resource for each icon
    public int getTintColor() {
        // Returns a fixed integer per category, with no Context and no lookup by name. INFORMATION
        // has no case, so it shares the default with Unknown.
        switch (this) {
            case FOOD:
                return 2131099802;
            case GATE:
                return 2131099805;
            case MERCH:
                return 2131100233;
            case TICKETING:
                return 2131100387;
            case PREMIUM:
                return 2131100290;
            case ATM:
                return 2131099677;
            case CHARGINGSTATION:
                return 2131099731;
            case FIRSTAID:
                return 2131099801;
            case ATTRACTION:
                return 2131099678;
            case RESTROOMFAM:
                return 2131100361;
            case RESTROOMMENS:
                return 2131100363;
            case RESTROOMWOMENS:
                return 2131100362;
            case BEVERAGE:
                return 2131099688;
            case SECURITY:
                return 2131100375;
            case PPE_DISTRIBUTION:
                return 2131100288;
            case HAND_WASHING:
                return 2131099807;
            case TEMPERATURE_SCREENING:
                return 2131100382;
            case CASH_CARDS:
                return 2131099730;
            case REENTRY:
                return 2131100360;
            case DO_NOT_ENTER:
                return 2131099790;
            case IMPORTANT_INFO:
                return 2131099810;

            default:
                return 2131099690;
        }
    }

    //Color for each category
    public int getTintColorHex() {
        // Parses a hex string on each call. The three restroom constants share one purple, and the
        // default, reached only by Unknown, returns the same red as FOOD.
        switch (this) {
            case FOOD:
                return Color.parseColor("#ee2727");
            case GATE:
                return Color.parseColor("#444444");
            case MERCH:
                return Color.parseColor("#1d5aba");
            case TICKETING:
                return Color.parseColor("#23b632");
            case PREMIUM:
                return Color.parseColor("#ffc000");
            case ATM:
                return Color.parseColor("#59C592");
            case CHARGINGSTATION:
                return Color.parseColor("#291178");
            case FIRSTAID:
                return Color.parseColor("#B42533");
            case ATTRACTION:
                return Color.parseColor("#F29537");
            case RESTROOMFAM:
                return Color.parseColor("#8724dd");
            case RESTROOMMENS:
                return Color.parseColor("#8724dd");
            case RESTROOMWOMENS:
                return Color.parseColor("#8724dd");
            case BEVERAGE:
                return Color.parseColor("#18c2ff");
            case INFORMATION:
                return Color.parseColor("#191919");
            case SECURITY:
                return Color.parseColor("#181E50");
            case PPE_DISTRIBUTION:
                return Color.parseColor("#0091FF");
            case HAND_WASHING:
                return Color.parseColor("#59069F");
            case TEMPERATURE_SCREENING:
                return Color.parseColor("#A40F0F");
            case CASH_CARDS:
                return Color.parseColor("#2A9246");
            case REENTRY:
                return Color.parseColor("#838383");
            case DO_NOT_ENTER:
                return Color.parseColor("#565656");
            case IMPORTANT_INFO:
                return Color.parseColor("#474C8C");
            default:
                return Color.parseColor("#ee2727");
        }
    }

    @Override
    public String toString() {
        // Returns the display label, not the lookup label, so BEVERAGE prints "Beverage" rather
        // than "Alcohol".
        return displayString;
    }
}
