/*
 * Binds an offer item layout to an OffersViewModelData, copying four of its strings into text
 * views and using its image URL both to load the icon and to decide the icon's visibility.
 * setOffersData sets bit 0x1 and invalidateAll sets bit 0x2. When either bit is set,
 * executeBindings reads every getter and rebinds all five views at once. Bits 0x4 and 0x8 are
 * added only to the local snapshot during a pass, to record whether the URL was null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingComponent;

public class OfferItemBinding extends OffersBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, each view this binding uses is located through its tag, filling slots 0
        // to 5.
        sViewsWithIds = null;
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OfferItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public OfferItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because setOffersData does not register the object for change
        // events; a later change inside the object shows up only after another setOffersData or
        // invalidateAll.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.iconView.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setOffersData(@Nullable com.brivovex.mobile.android.ballpark.viewmodel.OffersViewModelData OffersData) {
        this.mOffersData = OffersData;
        synchronized(this) {
            // 0x1 alone triggers a full pass, because the only read mask, 0x3, includes it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String offersDataAwardDate = null;
        com.brivovex.mobile.android.ballpark.viewmodel.OffersViewModelData mOffersData = this.mOffersData;
        java.lang.String offersDataExpirationDate = null;
        java.lang.String offersDataTitle = null;
        // Invisible keeps the icon's space in the layout.
        int offersDataImageUrlNullIconViewVISIBLEIconViewINVISIBLE = View.VISIBLE;
        java.lang.String offersDataDescription = null;
        java.lang.String offersDataImageUrl = null;
        boolean offersDataImageUrlNull = false;
        boolean offersDataImageUrlEmpty = false;
        boolean offersDataImageUrlNullOrEmpty = true;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null mOffersData leaves every string null, so all four texts are cleared and
                // the URL counts as null.
                if (mOffersData != null) {
                    // read mOffersData.awardDate
                    offersDataAwardDate = mOffersData.getAwardDate();
                    // read mOffersData.expirationDate
                    offersDataExpirationDate = mOffersData.getExpirationDate();
                    // read mOffersData.title
                    offersDataTitle = mOffersData.getTitle();
                    // read mOffersData.description
                    offersDataDescription = mOffersData.getDescription();
                    // read mOffersData.imageUrl
                    offersDataImageUrl = mOffersData.getImageUrl();
                }

                // read (mOffersData.imageUrl) == (null)
                offersDataImageUrlNull = (offersDataImageUrl) == (null);
            // The 0x4 and 0x8 bits go into the local copy only; they decide within this pass
            // whether the URL's length must be checked, and they never reach mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(offersDataImageUrlNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Reached only for a non-null URL: a length of 0 sets offersDataImageUrlEmpty, and any
        // other length leaves it false.
        if ((dirtyFlags & 0x4L) != 0) {
                int offersDataImageUrlLength = 0;
                if (offersDataImageUrl != null) {
                    // read mOffersData.imageUrl.length()
                    offersDataImageUrlLength = offersDataImageUrl.length();
                }

                // read mOffersData.imageUrl.length() == 0
                offersDataImageUrlEmpty = (offersDataImageUrlLength) == (0);
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // The initial value true covers the null case, so a null URL keeps it, while a
                // non-null URL takes the result of the length check.
                if (!offersDataImageUrlNull) {
                        offersDataImageUrlNullOrEmpty = offersDataImageUrlEmpty;
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if (offersDataImageUrlNullOrEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // the image stays invisible while there is no URL
                if (offersDataImageUrlNullOrEmpty) {
                        offersDataImageUrlNullIconViewVISIBLEIconViewINVISIBLE = View.INVISIBLE;
                }
        }
        // Texts are assigned as award date to titleText, description to subtitleText, expiration
        // date to priceText and title to detailText.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, offersDataAwardDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, offersDataDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, offersDataExpirationDate);
            this.iconView.setVisibility(offersDataImageUrlNullIconViewVISIBLEIconViewINVISIBLE);
            // Visibility is set before loadImage, and loadImage still receives a null or empty
            // URL; in that case the icon is already INVISIBLE.
            app.binding.adapter.ViewBindingAdapters.loadImage(this.iconView, offersDataImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, offersDataTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for every other variable id; a value of the wrong type fails the cast with
        // ClassCastException.
        if (com.brivovex.mobile.android.ballpark.BR.offersData == variableId) {
            setOffersData((com.brivovex.mobile.android.ballpark.viewmodel.OffersViewModelData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
