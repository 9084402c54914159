/*
 * Computes menu item prices. The unit price is the base price plus, for each modifier, the checked
 * options' quantity times price, plus the modifier's additional price when any option was checked;
 * a null item gives 0.0.
 */
package com.brivovex.mobile.android.moosdk.util;

import com.brivovex.mobile.android.moosdk.model.menu.Item;
import com.brivovex.mobile.android.moosdk.model.menu.Modifier;
import com.brivovex.mobile.android.moosdk.model.menu.ModifierOption;

import java.util.List;

public final class PriceCalculationHelper {
	private CommonFormatters commonFormatters;

	public PriceCalculationHelper(CommonFormatters commonFormatters) {
		this.commonFormatters = commonFormatters;
	}

	public double calculatePriceForItem(Item item, int quantity) {
		return calculateUnitPriceForItem(item) * quantity;
	}

	public double calculateUnitPriceForItem(Item item) {
		double unitPrice = 0.0;
		if(item != null) {
			unitPrice = commonFormatters.getValueOrZero(item.getPrice());

			List<Modifier> modifiers = item.getModifiers();
			if(modifiers != null) {
				for(Modifier modifier : modifiers) {
					boolean addModifierPrice = false;
					for(ModifierOption modifierOption : modifier.getOptions()) {
						if(modifierOption.isChecked()) {
							unitPrice += commonFormatters.getValueOrZero(modifierOption.getQuantity()) *
									commonFormatters.getValueOrZero(modifierOption.getPrice());
							addModifierPrice = true;
						}
					}
					// Example: base 5.00, one modifier with checked options 1 × 0.50 and 2 × 0.25
					// and additional price 1.00 gives 5.00 + 0.50 + 0.50 + 1.00 = 7.00; quantity 3
					// gives 21.00.
					unitPrice = addModifierPrice ?
						unitPrice + commonFormatters.getValueOrZero(modifier.getAdditionalPrice()) :
						unitPrice;
				}
			}
		}

		return unitPrice;
	}
}
