/*
 * Builds one modifier row: a header label saying whether a choice is required or how many may be
 * picked, then one line per option with a radio button or checkbox on the left and its price on
 * the right. The constructor reads colors and dp sizes once, and bind clears and rebuilds the
 * option views each time the holder is reused. A single checked-change listener, shared by all
 * option buttons, keeps radio choices exclusive across their wrapper layouts and reports each tap
 * to the click delegate with the current modifier and the ModifierOption stored in the button's
 * tag. Views made in bind get generated ids because the layout rules and the listener find them by
 * id.
 */
package com.brivovex.mobile.android.moosdk.ui.menuitem.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvetra.config.strings.OverrideStrings;
import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.model.menu.Modifier;
import com.brivovex.mobile.android.moosdk.model.menu.ModifierOption;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewMenuItemModifierClickDelegate;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;

import java.util.List;

import timber.log.Timber;

/**
 * Shows an item modifier with a header, and whether it is
 * required or optional. Lastly, a collection of its options
 * is presented to the user with a left radio button or checkbox and right price.
 *
 * @see Modifier
 */
class EstablishmentMenuItemDetailModifierViewHolder extends RecyclerView.ViewHolder {

    /**
     * Sizes in dp, turned into pixels for the current screen by configureDimensions.
     */
    private static final int ONE_DP = 1;
    private static final int MODIFIER_TOP_BOTTOM_MARGIN_DP = 16;

    /**
     * Taken from the app resources rather than overrideStrings, loaded once per holder and shown
     * when a modifier requires a selection.
     */
    private final String isRequired;

    private final CommonFormatters formatters;
    private final RecyclerViewMenuItemModifierClickDelegate clickDelegate;
    private final CustomizationsHelper customizationsHelper;
    private final OverrideStrings overrideStrings;
    /**
     * Built once in the constructor and attached to every radio button and checkbox this holder
     * creates.
     */
    private final CompoundButton.OnCheckedChangeListener modifierCheckedChangeListener;

    /**
     * Pixel values from configureDimensions; at a density of 2.0, 16 dp gives 32 and 1 dp gives 2,
     * truncated to int.
     */
    private int modifierTopBottomMarginPx;
    private int oneDpInPx;
    /**
     * The modifier from the last bind; the listener reads it when a button changes, so taps report
     * the modifier currently shown.
     */
    private Modifier modifier;
    /**
     * One tint list shared by every option button, so radios and checkboxes color alike.
     */
    private ColorStateList compoundButtonCompatTintList;

    @BindView(R.id.moo_textview_menuitem_modifier_header_name) OverrideTextView name;
    @BindView(R.id.moo_textview_menuitem_modifier_header_required) OverrideTextView requiredOrOptional;
    @BindView(R.id.moo_radiogroup_menuitem_modifier_header) RadioGroup modifierGroup;

    EstablishmentMenuItemDetailModifierViewHolder(View itemView,
                                                 CommonFormatters formatters,
                                                 RecyclerViewMenuItemModifierClickDelegate clickDelegate,
                                                 CustomizationsHelper customizationsHelper,
                                                 OverrideStrings overrideStrings) {
        super(itemView);
        this.formatters = formatters;
        this.clickDelegate = clickDelegate;
        this.customizationsHelper = customizationsHelper;
        this.overrideStrings = overrideStrings;
        // Must follow the field assignments because it reads customizationsHelper, and
        // ButterKnife.bind must run before bind touches the header views.
        configureCustomizationDependencies();
        ButterKnife.bind(this, itemView);
        isRequired = itemView.getResources().getString(R.string.moo_required_field_label);
        modifierCheckedChangeListener = makeRadioButtonCheckedListener();
        configureDimensions();
    }

    /**
     * ColorStateList uses the first state entry that matches, so unchecked buttons take the off
     * color and checked ones take the primary tint from customizationsHelper.
     */
    private void configureCustomizationDependencies() {
        // The color state list is used for checkbox and radios customization
        compoundButtonCompatTintList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked},
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_enabled},
                },
                new int[]{
                        ContextCompat.getColor(itemView.getContext(), R.color.moo_radiobutton_checkbox_off), customizationsHelper.getPrimaryTint(),
                        ContextCompat.getColor(itemView.getContext(), R.color.moo_radiobutton_checkbox_off), customizationsHelper.getPrimaryTint()
                }
        );
    }

    private void configureDimensions() {
        Resources resources = itemView.getResources();
        modifierTopBottomMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MODIFIER_TOP_BOTTOM_MARGIN_DP, resources.getDisplayMetrics());
        oneDpInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ONE_DP, resources.getDisplayMetrics());
    }

    /**
     * Render the item modifier. For options, if the
     * modifier type is "single_selection"
     * it will default to a group of {@link RadioButton} for
     * selection. But, if the modifier type is "multi_selection",
     * it will default to a group of {@link CheckBox}.
     *
     * @param modifier the modifier to render
     * @see Modifier#getType()
     */
    void bind(Modifier modifier) {
        // Stored for the listener, which has no other way to learn which modifier its buttons
        // belong to.
        this.modifier = modifier;

        // A recycled holder still holds the previous modifier's option views, which would
        // otherwise stay above the new ones.
        modifierGroup.removeAllViews();

        final String modifierSelectFormat = overrideStrings.getString(R.string.moo_modifier_select_label);
        // With a limit of 3 the select label is formatted with 3; a limit of 0 or below shows the
        // optional label instead.
        final String optionalSelectText = modifier.getLimitSelectionTo() > 0 ? String.format(modifierSelectFormat, modifier.getLimitSelectionTo()) : overrideStrings.getString(R.string.moo_modifier_optional_label);
        // A required modifier shows the required label whatever its limit.
        requiredOrOptional.setText(modifier.isRequireSelection() ? isRequired : optionalSelectText);

        // One params object is reused for every wrapper, since all are full width and wrap their
        // height.
        RelativeLayout.LayoutParams wrapperParams = makeWrapperParams();
        List<ModifierOption> mods = modifier.getOptions();
        for (int i = 0; i < mods.size(); i++) {

            final ModifierOption modifierOption = mods.get(i);
            RelativeLayout wrapper = new RelativeLayout(itemView.getContext());
            wrapper.setLayoutParams(wrapperParams);

            // The price view is made first so its generated id exists when the button is told to
            // sit left of it.
            OverrideTextView priceTextView = configurePriceTextView(modifierOption);
            RelativeLayout.LayoutParams buttonParams = makeButtonParams(priceTextView);
            // True for every option but the last, so with 3 options rows 0 and 1 get a line under
            // them and row 2 does not.
            final boolean needsSeparator = i + 1 <= mods.size() - 1;

            // The type must match exactly; any other value, null included, adds no option views
            // and leaves only the header.
            if ("single_selection".equals(modifier.getType())) {
                RadioButton radioButton = makeRadioButton(buttonParams, modifierOption);
                // The checked state is set before the listener is attached, so restoring saved
                // selections does not call the delegate.
                radioButton.setChecked(modifierOption.isChecked());
                radioButton.setOnCheckedChangeListener(modifierCheckedChangeListener);
                wrapper.addView(priceTextView);
                wrapper.addView(radioButton);
                if (needsSeparator) {
                    wrapper.addView(makeSeparatorWith(radioButton));
                }
                modifierGroup.addView(wrapper);
            } else if ("multi_selection".equals(modifier.getType())) {
                CheckBox checkBox = makeCheckBox(buttonParams, modifierOption);
                checkBox.setChecked(modifierOption.isChecked());
                checkBox.setOnCheckedChangeListener(modifierCheckedChangeListener);
                wrapper.addView(priceTextView);
                wrapper.addView(checkBox);
                if (needsSeparator) {
                    wrapper.addView(makeSeparatorWith(checkBox));
                }
                modifierGroup.addView(wrapper);
            } else {
                Timber.d("WARNING: Menu Item Modifier Type is unknown %s. ", modifier.getType());
            }
        }
    }

    /**
     * The tag carries the option so the listener can hand it to the delegate without a lookup.
     */
    private AppCompatCheckBox makeCheckBox(RelativeLayout.LayoutParams buttonParams, ModifierOption modifierOption) {
        AppCompatCheckBox checkBox = new AppCompatCheckBox(itemView.getContext());
        // call setId because modifier group depends on id to find view
        checkBox.setId(View.generateViewId());
        checkBox.setTag(modifierOption);
        checkBox.setText(modifierOption.getName());
        CompoundButtonCompat.setButtonTintList(checkBox, compoundButtonCompatTintList);
        checkBox.setLayoutParams(buttonParams);
        return checkBox;
    }

    /**
     * Built like makeCheckBox; the generated id also lets the listener tell the tapped radio from
     * the others.
     */
    private AppCompatRadioButton makeRadioButton(RelativeLayout.LayoutParams buttonParams, ModifierOption modifierOption) {
        AppCompatRadioButton radioButton = new AppCompatRadioButton(itemView.getContext());
        radioButton.setId(View.generateViewId());
        radioButton.setTag(modifierOption);
        radioButton.setText(modifierOption.getName());
        CompoundButtonCompat.setButtonTintList(radioButton, compoundButtonCompatTintList);
        radioButton.setLayoutParams(buttonParams);
        return radioButton;
    }

    private OverrideTextView configurePriceTextView(ModifierOption modifierOption) {
        final Context context = itemView.getContext();
        OverrideTextView priceTextView = new OverrideTextView(context);
        priceTextView.setId(View.generateViewId());
        try {
            // The price is parsed from text, so "0" or "0.00" hides it while keeping its space
            // (INVISIBLE, not GONE), and the button's right edge stays put.
            final Double price = Double.valueOf(modifierOption.getPrice());
            priceTextView.setVisibility(price == 0 ? View.INVISIBLE : View.VISIBLE);
            priceTextView.setText(formatters.getModifierFormattedPrice(price));
        } catch (NumberFormatException e) {
            priceTextView.setVisibility(View.INVISIBLE);
            priceTextView.setText("");
        }
        priceTextView.setTextColor(ContextCompat.getColor(context, R.color.moo_bp_home_action_gray));
        // getDimension already returns pixels, so the size is set in PX units to avoid scaling it
        // a second time.
        priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) context.getResources().getDimension(R.dimen.moo_modifier_price_text_size ));
        priceTextView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        RelativeLayout.LayoutParams textViewLayoutParams = makeTextViewParams();
        priceTextView.setLayoutParams(textViewLayoutParams);
        return priceTextView;
    }

    /**
     * One dp tall and full width, placed under the given button inside the same wrapper; used for
     * checkboxes as well as radios.
     */
    private View makeSeparatorWith(View radioButton) {
        RelativeLayout.LayoutParams wrapperParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, oneDpInPx);
        wrapperParams.addRule(RelativeLayout.BELOW, radioButton.getId());
        View separator = new View(itemView.getContext());
        separator.setLayoutParams(wrapperParams);
        separator.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.moo_bp_grey_d));
        return separator;
    }

    private RelativeLayout.LayoutParams makeTextViewParams() {
        RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        textViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // A 20-pixel start gap, not scaled by density, between the button text and the price.
        textViewLayoutParams.setMargins(20, 0, 0, 0);
        return textViewLayoutParams;
    }

    private RelativeLayout.LayoutParams makeButtonParams(OverrideTextView priceTextView) {
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Stretching from the parent's left edge to the price view's left edge makes long option
        // names wrap instead of running under the price.
        buttonParams.addRule(RelativeLayout.LEFT_OF, priceTextView.getId());
        // Only a top margin is set, so rows are spaced by this gap above each button.
        buttonParams.topMargin = modifierTopBottomMarginPx;
        return buttonParams;
    }

    private RelativeLayout.LayoutParams makeWrapperParams() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Made once per holder; it reads the holder's fields when it fires, so it always works on the
     * views and modifier from the latest bind.
     */
    private CompoundButton.OnCheckedChangeListener makeRadioButtonCheckedListener() {
        return new CompoundButton.OnCheckedChangeListener() {
            /**
             * Since radios are not internally grouped, we need to make sure
             * only one radio button in the modifier group is selected. Traverse each
             * relative layout wrapper and uncheck radio buttons that are not the same as buttonView.
             *
             * @param buttonView the button whose state changed
             * @param isChecked the new checked state
             */
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checkboxes skip this step, so multi-selection modifiers allow several checked
                // options.
                if (buttonView instanceof RadioButton) {
                    uncheckAllViewsExceptFor(buttonView);
                }

                // The delegate hears only about the button the user changed, checked or unchecked;
                // radios cleared by uncheckAllViewsExceptFor have their listener removed first, so
                // those changes are not reported.
                if (clickDelegate != null) {
                    clickDelegate.onModifierTapped(modifier, (ModifierOption) buttonView.getTag(), isChecked);
                }
            }

            // Walks every wrapper in modifierGroup and every child inside it, because RadioGroup
            // only groups radio buttons that are its direct children.
            private void uncheckAllViewsExceptFor(CompoundButton buttonView) {
                final int count = modifierGroup.getChildCount();
                for(int i = 0; i < count; i++) {
                    // The cast holds because bind adds only RelativeLayout wrappers to the group.
                    RelativeLayout wrapper = (RelativeLayout) modifierGroup.getChildAt(i);
                    final int childCount = wrapper.getChildCount();
                    for(int j = 0; j < childCount; j++) {
                        View view = wrapper.getChildAt(j);
                        // only uncheck if it is not the current
                        if(view instanceof RadioButton && view.getId() != buttonView.getId()) {
                            RadioButton rb = (RadioButton) view;
                            // listener needs to be removed and add again
                            // to prevent stack overflow in listener
                            rb.setOnCheckedChangeListener(null);
                            rb.setChecked(false);
                            // Putting the shared listener back keeps that radio reporting later
                            // taps.
                            rb.setOnCheckedChangeListener(modifierCheckedChangeListener);
                        }
                    }
                }
            }
        };
    }
}
