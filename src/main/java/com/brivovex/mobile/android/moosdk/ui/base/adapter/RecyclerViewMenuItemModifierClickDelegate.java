package com.brivovex.mobile.android.moosdk.ui.base.adapter;

import com.brivovex.mobile.android.moosdk.model.menu.Modifier;
import com.brivovex.mobile.android.moosdk.model.menu.ModifierOption;

/**
 * Told when an option of a menu item's modifier is checked or unchecked.
 */
public interface RecyclerViewMenuItemModifierClickDelegate {

    void onModifierTapped(Modifier modifier, ModifierOption modifierOption, boolean isSelected);
}
