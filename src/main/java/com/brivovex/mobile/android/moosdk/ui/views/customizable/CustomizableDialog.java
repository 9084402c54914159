/*
 * Shows a dialog with a title, two descriptions, an optional header image, a list of icon, title
 * and description items, and one button that dismisses it. Builder stores every value in an
 * arguments Bundle, wrapping the item list with Parcels. onCreate reads the values back into
 * fields and fills in defaults. onCreateDialog, which the fragment runs later, inflates the
 * layout, binds the views, fills them and hands the items to a CustomizableDialogItemAdapter. The
 * ButterKnife binding made in onCreateDialog is released in onDestroyView.
 */
package com.brivovex.mobile.android.moosdk.ui.views.customizable;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvetra.config.strings.OverrideStrings;
import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.dagger.DaggerComponentHolder;
import com.brivovex.mobile.android.moosdk.util.ImageManager;
import com.brivovex.mobile.android.moosdk.util.MooSdkApplication;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.Parcels;

/**
 * DialogFragment showing a title, descriptions, an optional header image and a list of items.
 * Not to be initialized directly; use {@link Builder}.
 */
public class CustomizableDialog extends DialogFragment {
    /**
     * Copied from the arguments in onCreate; title and both descriptions are never null there
     * because they default to the empty string.
     */
    private String title;
    private String description;
    private String popoverDescription;
    /**
     * Left null when no URL was given, and onCreateDialog then hides the header image view.
     */
    private String headerImage;
    private String popoverButtonLabel;
    /**
     * Stays null if the arguments hold no wrapped item list.
     */
    private List<CustomizableDialogItem> items;

    /**
     * Set in onCreateDialog and null until then, which onDestroyView checks.
     */
    private Unbinder unbinder;

    /**
     * Filled by ButterKnife.bind in onCreateDialog and cleared again by unbind.
     */
    @BindView(R.id.moo_textview_customizable_dialog_title)
    OverrideTextView titleText;
    @BindView(R.id.moo_textview_customizable_dialog_desc)
    OverrideTextView descriptionText;
    @BindView(R.id.moo_textview_customizable_dialog_popover_desc)
    OverrideTextView popoverDescriptionText;
    @BindView(R.id.moo_popover_header_image)
    ImageView popoverHeaderImage;
    @BindView(R.id.moo_recyclerview_customizable_dialog_items)
    RecyclerView recyclerView;

    @Inject
    ImageManager imageManager;
    @Inject
    OverrideStrings overrideStrings;
    @Inject
    MooSdkApplication mooSdkApplication;

    @Override
    @SuppressLint("InflateParams")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The null parent keeps inflate from attaching the layout, because the AlertDialog places
        // it as its custom title.
        View customTitleLayout = getActivity().getLayoutInflater().inflate(R.layout.moo_customizable_dialog_layout, null);
        // Binding must happen here, before any of the view fields below are touched, or they would
        // still be null.
        unbinder = ButterKnife.bind(this, customTitleLayout);

        // TextUtils.isEmpty covers both null and "", so an unset or blank URL hides the image
        // instead of loading it.
        if (TextUtils.isEmpty(headerImage)) {
            popoverHeaderImage.setVisibility(View.GONE);
        } else {
            popoverHeaderImage.setVisibility(View.VISIBLE);
            imageManager.loadUrl(getContext(), headerImage, popoverHeaderImage);
        }

        // build the base dialog around the inflated layout
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.MooDialogTheme)
                .setCustomTitle(customTitleLayout)
                .setMessage((CharSequence) null)
                .setPositiveButton(popoverButtonLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Allowing state loss lets the button close the dialog even after the host
                        // has saved its state.
                        dismissAllowingStateLoss();
                    }
                }).setCancelable(true);

        // The text goes onto views inside the title layout already handed to the builder, so the
        // dialog shows these values once it is created.
        descriptionText.setText(description);
        titleText.setText(title);
        popoverDescriptionText.setText(popoverDescription);

        // setup the recyclerview
        CustomizableDialogItemAdapter adapter = new CustomizableDialogItemAdapter(imageManager);
        // A vertical linear list with the overscroll effect turned off.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setAdapter(adapter);
        // The adapter starts with no list, so this first setItems takes its insert branch and
        // keeps a reference to this same list.
        adapter.setItems(items);

        return dialogBuilder.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because unbinder is only set once onCreateDialog has run.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.MooDialogTheme);
        // Injection runs before the arguments are read because the button label default below
        // calls overrideStrings.
        DaggerComponentHolder.getComponent().inject(this);

        Bundle bundle = getArguments();
        // Builder.build sets these arguments; an instance made without them fails here instead of
        // showing an empty dialog.
        if (bundle == null) {
            throw new IllegalStateException("Use a CustomizableDialog.Builder() to construct an instance. ");
        }

        // getString returns the default both when a key is missing and when Builder stored null
        // for an unset value, so an unset title becomes "".
        title = bundle.getString(Builder.CUSTOMIZABLE_DIALOG_TITLE, "");
        description = bundle.getString(Builder.CUSTOMIZABLE_DIALOG_DESCRIPTION, "");
        popoverDescription = bundle.getString(Builder.CUSTOMIZABLE_DIALOG_POPOVER_DESCRIPTION, "");
        headerImage = bundle.getString(Builder.CUSTOMIZABLE_DIALOG_HEADER_IMAGE);
        // Example: with no setPopoverButtonLabel call, Builder stores null, and the button shows
        // the override string for moo_popover_got_it.
        popoverButtonLabel = bundle.getString(Builder.CUSTOMIZABLE_DIALOG_POPOVER_BUTTON_LABEL,
                overrideStrings.getString(R.string.moo_popover_got_it));

        Parcelable parcelable = bundle.getParcelable(Builder.CUSTOMIZABLE_DIALOG_ITEMS);
        if (parcelable != null) {
            // Parcels.unwrap gives back the item list that Builder wrapped from its ArrayList.
            items = Parcels.unwrap(parcelable);
        }
    }

    /**
     * Internal implementation of the Builder design pattern to build Customizable Dialogs. Use the CustomizableDialog.Builder().setFoo(foo).build() syntax to
     * create a new instance of this DialogFragment.
     */
    public static class Builder {
        /**
         * Argument keys shared by build and onCreate; renaming one on only one side would silently
         * drop that value.
         */
        static final String CUSTOMIZABLE_DIALOG_DESCRIPTION = "moo_customizable_dialog_description";
        static final String CUSTOMIZABLE_DIALOG_HEADER_IMAGE = "moo_customizable_dialog_header_image";
        static final String CUSTOMIZABLE_DIALOG_ITEMS = "moo_customizable_dialog_items";
        static final String CUSTOMIZABLE_DIALOG_POPOVER_BUTTON_LABEL =
                "moo_customizable_dialog_popover_button_label";
        static final String CUSTOMIZABLE_DIALOG_POPOVER_DESCRIPTION =
                "moo_customizable_dialog_popover_description";
        static final String CUSTOMIZABLE_DIALOG_TITLE = "moo_customizable_dialog_title";

        private String title;
        private String description;
        private String popoverDescription;
        private String headerImage;
        private String popoverButtonLabel;
        /**
         * Starts empty, so build always wraps a list, possibly one with no items.
         */
        private ArrayList<CustomizableDialogItem> items = new ArrayList<>();

        /**
         * Sets the title of the dialog.
         **/
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Sets the description below the title of the dialog.
         **/
        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        /**
         * Sets the popover description text of the dialog.
         **/
        public Builder setPopoverDescription(String popoverDescription) {
            this.popoverDescription = popoverDescription;
            return this;
        }

        /**
         * Adds a single item entry to the dialog (an icon, a title, and brief text description)
         **/
        public Builder addItem(CustomizableDialogItem item) {
            this.items.add(item);
            return this;
        }

        /**
         * Sets the URL of the header image; the image is hidden when empty.
         **/
        public Builder setHeaderImage(String headerImage) {
            this.headerImage = headerImage;
            return this;
        }

        /**
         * Sets the label for the dialog's button.
         **/
        public Builder setPopoverButtonLabel(String popoverButtonLabel) {
            this.popoverButtonLabel = popoverButtonLabel;
            return this;
        }

        /**
         * Builds the CustomizableDialog object.
         **/
        public CustomizableDialog build() {
            CustomizableDialog dialog = new CustomizableDialog();
            Bundle bundle = new Bundle();
            bundle.putString(CUSTOMIZABLE_DIALOG_TITLE, title);
            bundle.putString(CUSTOMIZABLE_DIALOG_DESCRIPTION, description);
            bundle.putString(CUSTOMIZABLE_DIALOG_POPOVER_DESCRIPTION, popoverDescription);
            bundle.putString(CUSTOMIZABLE_DIALOG_HEADER_IMAGE, headerImage);
            bundle.putString(CUSTOMIZABLE_DIALOG_POPOVER_BUTTON_LABEL, popoverButtonLabel);
            // The items travel as a single Parcels wrapper so that the list of
            // CustomizableDialogItem objects can be stored in a Bundle.
            bundle.putParcelable(CUSTOMIZABLE_DIALOG_ITEMS, Parcels.wrap(items));

            // The fragment reads these values back in onCreate; nothing is shown here.
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    /**
     * A single item entry for the Customizable Dialog. This represents a single entry in the recyclerview below the description.
     */
    @Parcel
    public static class CustomizableDialogItem {
        /**
         * Any of the three strings may be null; the view holder hides the matching view when a
         * value is null or empty.
         */
        private String itemIconUrl;
        private String itemTitle;
        private String itemDescription;

        /**
         * Parcel reads rebuild items through this constructor, passing icon URL, title and
         * description in that order.
         */
        @ParcelConstructor
        public CustomizableDialogItem(String itemIconUrl, String itemTitle, String itemDescription) {
            this.itemIconUrl = itemIconUrl;
            this.itemTitle = itemTitle;
            this.itemDescription = itemDescription;
        }

        public String getItemIconUrl() {
            return itemIconUrl;
        }

        void setItemIconUrl(String itemIconUrl) {
            this.itemIconUrl = itemIconUrl;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public String getItemDescription() {
            return itemDescription;
        }

        void setItemDescription(String itemDescription) {
            this.itemDescription = itemDescription;
        }
    }
}
