/*
 * Converts between menu items and cart line items in both directions. makeLineItem flattens an
 * Item into a LineItem, turning each checked ModifierOption into a LineItemModifier. makeMenuItem
 * goes the other way: it copies a caller-supplied original Item, overwrites it with the line
 * item's values, and re-derives every option's checked flag by matching option ids against the
 * line item's selection groups. The original item is needed because a line item keeps only the
 * checked options, not the full modifier structure. Both directions route prices through the
 * shared CommonFormatters.
 */
package com.brivovex.mobile.android.moosdk.model.helpers;

import com.brivovex.mobile.android.moosdk.model.bypass.cart.LineItem;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.LineItemModifier;
import com.brivovex.mobile.android.moosdk.model.menu.Item;
import com.brivovex.mobile.android.moosdk.model.menu.Modifier;
import com.brivovex.mobile.android.moosdk.model.menu.ModifierOption;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Helper class which is responsible for transforming menu items into line items and back.
 */
public class ModelTransformer {

    /**
     * Used to turn string prices into the line-item price form, both for the item and for each
     * selected option.
     */
    private CommonFormatters formatters;

    public ModelTransformer(CommonFormatters formatters) {
        this.formatters = formatters;
    }

    /**
     * Returns null for a null item. The selection groups come from makeSelectionGroups, so the
     * result holds only the options whose checked flag is set.
     */
    public LineItem makeLineItem(Item item) {
        LineItem lineItem = null;
        if (item != null) {
            lineItem = new LineItem();
            lineItem.setName(item.getName());
            lineItem.setCount(item.getCount());
            lineItem.setUuid(item.getItemUuid());
            lineItem.setItemId(item.getItemId());
            lineItem.setPrice(formatters.getValueOrZero(item.getPrice()));
            lineItem.setTaxInclusive(item.isTaxInclusive());
            lineItem.setSelectionGroups(makeSelectionGroups(item.getModifiers()));
            lineItem.setAlcohol(item.isAlcohol());
        }
        return lineItem;
    }

    /**
     * Returns null unless both arguments are non-null. The item ids must match, otherwise
     * IllegalArgumentException is thrown. Name, count, tax flag, price and uuid come from the line
     * item; everything else comes from the copy of originalSource.
     */
    public Item makeMenuItem(LineItem source, Item originalSource) {
        Item item = null;

        if (originalSource != null && source != null) {
            if (source.getItemId() != originalSource.getItemId()) {
                throw new IllegalArgumentException(String.format(
                        Locale.getDefault(),
                        "The ID of the source line item (%d) doesn't match the original item id (%d)",
                        source.getItemId(),
                        originalSource.getItemId()));
            }

            // Starting from a copy of originalSource supplies the full modifier and option lists
            // that the line item does not carry.
            item = new Item(originalSource);

            item.setName(source.getName());
            item.setCount(source.getCount());
            item.setTaxInclusive(source.isTaxInclusive());
            // The line item's price is turned back into the menu item's string form with
            // String.valueOf.
            item.setPrice(String.valueOf(source.getPrice()));
            item.setItemUuid(source.getUuid());

            // Every option is reset here. An option found by id in the line item's selection
            // groups becomes checked and takes that entry's price and name; any other option is
            // unchecked. For example, if options 3, 4 and 5 exist and the line item holds ids 3
            // and 5, then option 4 ends up unchecked even if the original had it checked.
            for (Modifier modifier : item.getModifiers()) {
                for (ModifierOption modifierOption : modifier.getOptions()) {
                    LineItemModifier lineItemModifier = getLineItemModifierFrom(source.getSelectionGroups(), modifierOption);
                    if (lineItemModifier != null) {
                        modifierOption.setChecked(true);
                        modifierOption.setPrice(String.valueOf(lineItemModifier.getPrice()));
                        modifierOption.setName(lineItemModifier.getName());
                    } else {
                        modifierOption.setChecked(false);
                    }
                }
            }
        }

        return item;
    }

    /**
     * A null modifiers list yields an empty list rather than null. Otherwise the result has one
     * entry per checked option, in modifier order and then option order. For example, modifier A
     * with options checked and unchecked, plus modifier B with one checked option, gives two
     * entries.
     */
    private List<LineItemModifier> makeSelectionGroups(List<Modifier> modifiers) {
        List<LineItemModifier> lineItemModifiers;

        if (modifiers == null) {
            lineItemModifiers = new ArrayList<>();
        } else {
            lineItemModifiers = new ArrayList<>();
            for (Modifier modifier : modifiers) {
                for (ModifierOption modifierOption : modifier.getOptions()) {
                    if (modifierOption.isChecked()) {
                        lineItemModifiers.add(makeLineItemModifier(modifierOption));
                    }
                }
            }
        }

        return lineItemModifiers;
    }

    /**
     * Copies the option's id, name and price. The id is the key that getLineItemModifierFrom later
     * uses to match the entry back to its option.
     */
    private LineItemModifier makeLineItemModifier(ModifierOption source) {
        LineItemModifier selectionGroup = null;
        if (source != null) {
            selectionGroup = new LineItemModifier();
            selectionGroup.setId(source.getId());
            selectionGroup.setName(source.getName());
            selectionGroup.setPrice(formatters.getValueOrZero(source.getPrice()));
        }
        return selectionGroup;
    }

    /**
     * Linear scan by id that returns the first match, so with duplicate ids only the earliest
     * entry is used. Returns null when no entry matches, which makeMenuItem treats as "not
     * selected".
     */
    private LineItemModifier getLineItemModifierFrom(List<LineItemModifier> lineItemModifiers, ModifierOption modifierOption) {

        for (LineItemModifier lineItemModifier : lineItemModifiers) {
            if (lineItemModifier.getId() == modifierOption.getId()) {
                return lineItemModifier;
            }
        }

        return null;
    }

}
