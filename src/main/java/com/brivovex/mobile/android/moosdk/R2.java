/*
 * Mirrors the view ids that the SDK's ButterKnife annotations refer to, one int per id, each set
 * to the matching R.id value. Nothing here computes anything; the list has to be kept in step with
 * the layouts by hand. Entries are listed in ASCII order of their names.
 */
package com.brivovex.mobile.android.moosdk;

/**
 * Written as the ButterKnife Gradle plugin would: the SDK's resource ids that its ButterKnife
 * annotations name, as constants with the values of R (the SDK is built with the app's resource
 * table, so R's ids are constants too).
 */
public final class R2 {
  /**
   * A field here only counts as a compile-time constant if its R.id initializer is one. If R.id
   * fields stopped being static final constants, annotation uses of these names would no longer
   * compile, even though this class still would.
   */
  public static final class id {
    /**
     * Each name must match an R.id field exactly, since the initializer refers to it, so renaming
     * or removing the id in a layout breaks this line at compile time. A view bound through either
     * name is the same view, because both hold the same int.
     */
    public static final int moo_barcode_header = R.id.moo_barcode_header;
    public static final int moo_browse_all_establishments_separator_2 = R.id.moo_browse_all_establishments_separator_2;
    public static final int moo_btn_order_again = R.id.moo_btn_order_again;
    /**
     * moo_button_* comes after moo_btn_* because 'u' follows 't' in ASCII.
     */
    public static final int moo_button_browse_all_establishments_location = R.id.moo_button_browse_all_establishments_location;
    public static final int moo_button_fortress_link_account = R.id.moo_button_fortress_link_account;
    public static final int moo_cardview_fortress_cardimage = R.id.moo_cardview_fortress_cardimage;
    public static final int moo_cart_cancel_status_text = R.id.moo_cart_cancel_status_text;
    public static final int moo_cart_name = R.id.moo_cart_name;
    public static final int moo_cart_status = R.id.moo_cart_status;
    public static final int moo_cart_time = R.id.moo_cart_time;
    public static final int moo_confirmation_code = R.id.moo_confirmation_code;
    public static final int moo_confirmation_code_cancel = R.id.moo_confirmation_code_cancel;
    public static final int moo_grand_total = R.id.moo_grand_total;
    /**
     * The home view ids come in icon, separator and text triples for action items and menu items,
     * followed by the image and the two text lines.
     */
    public static final int moo_home_view_action_item_icon = R.id.moo_home_view_action_item_icon;
    public static final int moo_home_view_action_item_separator = R.id.moo_home_view_action_item_separator;
    public static final int moo_home_view_action_item_text = R.id.moo_home_view_action_item_text;
    public static final int moo_home_view_action_text = R.id.moo_home_view_action_text;
    public static final int moo_home_view_image = R.id.moo_home_view_image;
    public static final int moo_home_view_menu_item_icon = R.id.moo_home_view_menu_item_icon;
    public static final int moo_home_view_menu_item_separator = R.id.moo_home_view_menu_item_separator;
    public static final int moo_home_view_menu_item_text = R.id.moo_home_view_menu_item_text;
    public static final int moo_home_view_second_line_text = R.id.moo_home_view_second_line_text;
    public static final int moo_home_view_welcome_text = R.id.moo_home_view_welcome_text;
    /**
     * The select-location ids split by tier. Landmark, level and section each have a checkmark
     * image here, plus name and restricted text views further down; the level name sits under
     * moo_textview_selectlocation_level, without a name suffix.
     */
    public static final int moo_imageview_selectlocation_landmarkcheckmark = R.id.moo_imageview_selectlocation_landmarkcheckmark;
    public static final int moo_imageview_selectlocation_levelcheckmark = R.id.moo_imageview_selectlocation_levelcheckmark;
    public static final int moo_imageview_selectlocation_sectioncheckmark = R.id.moo_imageview_selectlocation_sectioncheckmark;
    public static final int moo_location_banner = R.id.moo_location_banner;
    public static final int moo_location_toolbar = R.id.moo_location_toolbar;
    public static final int moo_order_address = R.id.moo_order_address;
    /**
     * moo_order_address2 precedes moo_order_address_title because '2' (0x32) sorts before '_'
     * (0x5F); keep this ASCII order when adding ids.
     */
    public static final int moo_order_address2 = R.id.moo_order_address2;
    public static final int moo_order_address_title = R.id.moo_order_address_title;
    public static final int moo_order_again_container = R.id.moo_order_again_container;
    public static final int moo_order_barcode_overlay = R.id.moo_order_barcode_overlay;
    public static final int moo_order_barcode_overlay_progress = R.id.moo_order_barcode_overlay_progress;
    public static final int moo_order_code = R.id.moo_order_code;
    public static final int moo_order_confirmation_header_switcher = R.id.moo_order_confirmation_header_switcher;
    public static final int moo_order_container = R.id.moo_order_container;
    public static final int moo_order_details = R.id.moo_order_details;
    public static final int moo_order_details_non_default = R.id.moo_order_details_non_default;
    public static final int moo_order_items_list = R.id.moo_order_items_list;
    public static final int moo_order_pickup_line2 = R.id.moo_order_pickup_line2;
    public static final int moo_order_pickup_line3 = R.id.moo_order_pickup_line3;
    public static final int moo_order_pickup_line4 = R.id.moo_order_pickup_line4;
    public static final int moo_order_status = R.id.moo_order_status;
    public static final int moo_order_table = R.id.moo_order_table;
    public static final int moo_order_time = R.id.moo_order_time;
    public static final int moo_park_filter_arrow = R.id.moo_park_filter_arrow;
    public static final int moo_park_filter_icon = R.id.moo_park_filter_icon;
    public static final int moo_park_filter_text = R.id.moo_park_filter_text;
    public static final int moo_placed_at_time = R.id.moo_placed_at_time;
    public static final int moo_recyclerview_browse_all_establishments_resultslist = R.id.moo_recyclerview_browse_all_establishments_resultslist;
    public static final int moo_recyclerview_cart_products = R.id.moo_recyclerview_cart_products;
    public static final int moo_relativelayout_browseall_establishments = R.id.moo_relativelayout_browseall_establishments;
    public static final int moo_relativelayout_checkout_button_container = R.id.moo_relativelayout_checkout_button_container;
    public static final int moo_relativelayout_empty_cart_container = R.id.moo_relativelayout_empty_cart_container;
    public static final int moo_relativelayout_fortress_content_root = R.id.moo_relativelayout_fortress_content_root;
    public static final int moo_scroll_view = R.id.moo_scroll_view;
    public static final int moo_suggestion_holder = R.id.moo_suggestion_holder;
    public static final int moo_textview_browse_all_establishments_emptyview = R.id.moo_textview_browse_all_establishments_emptyview;
    public static final int moo_textview_fortress_desc = R.id.moo_textview_fortress_desc;
    public static final int moo_textview_fortress_title = R.id.moo_textview_fortress_title;
    public static final int moo_textview_place_order = R.id.moo_textview_place_order;
    public static final int moo_textview_selectlocation_headername = R.id.moo_textview_selectlocation_headername;
    public static final int moo_textview_selectlocation_landmarkname = R.id.moo_textview_selectlocation_landmarkname;
    public static final int moo_textview_selectlocation_landmarkrestricted = R.id.moo_textview_selectlocation_landmarkrestricted;
    public static final int moo_textview_selectlocation_level = R.id.moo_textview_selectlocation_level;
    public static final int moo_textview_selectlocation_levelrestricted = R.id.moo_textview_selectlocation_levelrestricted;
    public static final int moo_textview_selectlocation_sectionname = R.id.moo_textview_selectlocation_sectionname;
    public static final int moo_textview_selectlocation_sectionrestricted = R.id.moo_textview_selectlocation_sectionrestricted;
    public static final int moo_transaction_id = R.id.moo_transaction_id;
    /**
     * my_order_favorite_button has no moo_ prefix, so in ASCII order it falls after every moo_
     * entry.
     */
    public static final int my_order_favorite_button = R.id.my_order_favorite_button;
    public static final int pop_over_icon = R.id.pop_over_icon;
    public static final int pop_over_text = R.id.pop_over_text;
    /**
     * popover_container follows both pop_over_ entries because '_' (0x5F) sorts before 'o' (0x6F).
     */
    public static final int popover_container = R.id.popover_container;
  }
}
