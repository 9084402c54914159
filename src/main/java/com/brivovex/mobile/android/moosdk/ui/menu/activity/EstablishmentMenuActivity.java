/*
 * Hosts an establishment's menu. It is launched with a Parceler-wrapped location, starts the menu
 * fragment with its intent extras, and swaps in an item detail fragment when asked through
 * EstablishmentMenuActivityInterface. Fragments are added and replaced by tag through the base
 * activity's helpers, and the up button is routed to back handling.
 */
package com.brivovex.mobile.android.moosdk.ui.menu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;

import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.menu.Category;
import com.brivovex.mobile.android.moosdk.model.menu.Item;
import com.brivovex.mobile.android.moosdk.ui.base.activitiy.CartButtonBaseActivity;

import org.parceler.Parcels;

import timber.log.Timber;

public class EstablishmentMenuActivity extends CartButtonBaseActivity
    implements EstablishmentMenuActivityInterface {

  public static final String INTENT_EXTRA_ESTABLISHMENT = "INTENT_EXTRA_ESTABLISHMENT";

  /**
   * Argument keys under which openItemDetailForItem stores the wrapped item, location and category
   * for the detail fragment.
   */
  public static final String ARG_ITEM_MENU_ITEM_KEY = "ARG_ITEM_MENU_ITEM_KEY";
  public static final String ARG_ITEM_MENU_ITEM_LOCATION_KEY = "ARG_ITEM_MENU_ITEM_LOCATION_KEY";
  public static final String ARG_ITEM_MENU_ITEM_CATEGORY_KEY = "ARG_ITEM_MENU_ITEM_CATEGORY_KEY";
  public static final String ARG_ITEM_MENU_ITEM_EDIT_FROM_CART_KEY = "ARG_ITEM_MENU_ITEM_EDIT_FROM_CART_KEY";

  public static Intent getLaunchIntent(Context context, Location location) {
    Intent intent = new Intent(context, EstablishmentMenuActivity.class);
    // Wrapped with Parceler so the location travels as a Parcelable. The receiver has to unwrap it
    // with Parcels.unwrap.
    intent.putExtra(INTENT_EXTRA_ESTABLISHMENT, Parcels.wrap(location));

    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Adds the fragment only on first creation. After the activity is recreated the fragment
    // manager restores fragments itself, and adding again would create a second menu fragment.
    if(savedInstanceState == null) {
      addFragmentWithTag("MENU_FRAGMENT_TAG", getIntent().getExtras());
    }
  }

  @Override
  public void openItemDetailForItem(Item item, Location location, Category category) {
    // Location and category must not be null. Either one being null is logged and thrown as
    // NullPointerException before any fragment change. The item is not checked.
    if (location == null) {
      Timber.d("openItemDetailForItem: Can't open ItemDetailForItem with a null location ");
      throw new NullPointerException("Can't open ItemDetailForItem with a null location");
    }
    if (category == null) {
      Timber.d("openItemDetailForItem: Can't open ItemDetailForItem with a null category ");
      throw new NullPointerException("Can't open ItemDetailForItem with a null category");
    }

    Bundle args = new Bundle();
    Parcelable itemParcelable = Parcels.wrap(item);
    Parcelable locationParcelable = Parcels.wrap(location);
    Parcelable categoryParcelable = Parcels.wrap(category);

    args.putParcelable(ARG_ITEM_MENU_ITEM_KEY, itemParcelable);
    args.putParcelable(ARG_ITEM_MENU_ITEM_LOCATION_KEY, locationParcelable);
    args.putParcelable(ARG_ITEM_MENU_ITEM_CATEGORY_KEY, categoryParcelable);

    replaceFragmentWithTag("MENU_ITEM_DETAIL_FRAGMENT_TAG", args, true);
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handledMenuOption;
    switch (item.getItemId()) {
      // The toolbar up arrow goes through the same onBackPressed handling as the back key.
      case android.R.id.home:
        onBackPressed();
        handledMenuOption = true;
        break;
      default:
        handledMenuOption = super.onOptionsItemSelected(item);
        break;
    }
    return handledMenuOption;
  }
}
