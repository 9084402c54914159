/*
 * Binds one ticket scan card: the ticket data fills the text, visibility, color, background and
 * barcode views, and two click listeners forward taps to the status and scan listeners. Setters
 * store a value, set a dirty bit and request a rebind. executeBindings takes and clears the bits
 * under the lock and updates only the view groups those bits cover. The data object (field 0) and
 * its barcode message LiveData (field 1) are observed, and their callbacks set bits 0x1 and 0x2.
 * The constructor builds both click listeners before invalidateAll, whose bit 0x40 makes the first
 * pass bind everything.
 */
package app.databinding;

import com.brivovex.mobile.android.ballpark.generated.callback.OnClickListener;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.brivovex.mobile.android.ballpark.ui.custom.BarcodeImageView;
import com.brivovex.mobile.android.ballpark.ui.wallet.scanview.TicketScanCarouselData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapter.ViewBindingAdapters;
import app.ticket.status.ForwardConfirmationListener;
import androidx.databinding.DataBindingComponent;
import com.brivovex.mobile.android.ballpark.ui.wallet.scanview.ScanCarouselListener;
import com.brivovex.mobile.android.ballpark.R;

public class TicketScanBinding2 extends TicketScanBinding  implements OnClickListener.Listener{


    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views found by id take slots 29 to 43, and the tagged views take slots 0 to 28, for the
        // 44 slots given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scan_container, 29);
        sViewsWithIds.put(R.id.barcode_container, 30);
        sViewsWithIds.put(R.id.header_layout_2, 31);
        sViewsWithIds.put(R.id.seat_text, 32);
        sViewsWithIds.put(R.id.caption_text_2, 33);
        sViewsWithIds.put(R.id.progress_bar_4, 34);
        sViewsWithIds.put(R.id.section_text, 35);
        sViewsWithIds.put(R.id.status_icon_2, 36);
        sViewsWithIds.put(R.id.close_icon, 37);
        sViewsWithIds.put(R.id.row_text, 38);
        sViewsWithIds.put(R.id.details_layout, 39);
        sViewsWithIds.put(R.id.third_row, 40);
        sViewsWithIds.put(R.id.divider_6, 41);
        sViewsWithIds.put(R.id.status_layout, 42);
        sViewsWithIds.put(R.id.spacer_3, 43);
    }

    @NonNull
    public final CardView mCardView;
    @NonNull
    public final ConstraintLayout mRootLayout;
    /**
     * Attached to actionButton; its source id 2 makes a tap call the scan listener with the
     * current data.
     */
    @Nullable
    public final View.OnClickListener mButtonClickListener; // ClickListener(this, 2)
    /**
     * Attached to forwardButton; its source id 1 routes a tap to the forward confirmation.
     */
    @Nullable
    public final View.OnClickListener mTextClickListener; // ClickListener(this, 1)
    /**
     * Starts with every bit set, until the constructor's invalidateAll replaces it with 0x40.
     */
    public long mDirtyFlags = -1L;

    public TicketScanBinding2(DataBindingComponent component, View root) {
        this(component, root,  ViewDataBinding.mapBindings(component, root, 44, sIncludes, sViewsWithIds));
    }


    @Override
    public void invalidateAll() { synchronized(this) { mDirtyFlags = 64L; } requestRebind();}

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field numbers match the updateRegistration and updateLiveDataRegistration calls: 0 for
        // the ticket data, 1 for its barcode message.
        // Any other field number reports no change.
        switch(localFieldId) {
            case 0: return this.onTicketDataChanged((TicketScanCarouselData)object, fieldId);
            case 1: return this.onBarcodeMessageChanged((LiveData)object, fieldId);
            default: return false;
        }
    }

    /**
     * The variables are read at tap time, so a listener or status set after the last pass is used
     * without another rebind.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        boolean result = true;
        // A source id other than 1 or 2 matches no case, and the tap is ignored.
        switch (sourceId) {
            case 1: {
                // Source 1 shows the confirmation only when both the status listener and the data
                // are set; otherwise the tap does nothing.
                TicketScanCarouselData carouselData = this.mTicketScanData;
                ForwardConfirmationListener forwardStatus = this.mTicketScanStatus;
                result = forwardStatus != null ? true : false;
                if (result) {
                    result = carouselData != null ? true : false;
                    if (result) {
                        forwardStatus.showConfirmation(carouselData.getForwardId(),carouselData.getTicketId());
                    }
                }
                return;
            }
            case 2: {
                // Source 2 requires only the listener, so the data passed on may be null.
                TicketScanCarouselData carouselData2 = this.mTicketScanData;
                ScanCarouselListener scanListener = this.mTicketScanListener;
                result = scanListener != null ? true : false;
                if (result) {
                    scanListener.onCarouselItemClicked(carouselData2);
                }
                return;
            }
        }
    }

    @Override
    public void setTicketScanStatus(ForwardConfirmationListener status) {
        this.mTicketScanStatus = status;
        synchronized (this) {
            // No branch of executeBindings tests 0x4; the status is read by the click handler when
            // source 1 fires.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setActive(Boolean enabled) {
        // Stores the value only, with no dirty bit and no rebind.
        this.mActive = enabled;
    }

    @Override
    public void setTicketScanListener(ScanCarouselListener listener) {
        this.mTicketScanListener = listener;
        synchronized (this) {
            // 0x20 is not tested in executeBindings either, so a pass caused by this bit alone
            // only clears the flags.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setTicketScanData(TicketScanCarouselData data) {
        // Field 0 is the number onFieldChange routes to onTicketDataChanged. The new object is passed before
        // the field is replaced.
        updateRegistration(0, data);
        this.mTicketScanData = data;
        synchronized (this) {
            // Bit 0x1 makes the next pass reread every getter and re-register the barcode message
            // of the new object.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(185);
        super.requestRebind();
    }

    public final boolean onTicketDataChanged(TicketScanCarouselData value, int fieldId) {
        // Only fieldId 0 marks the data dirty; a notification for any other property id returns
        // false, and no rebind follows from it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }



    public final boolean onBarcodeMessageChanged(LiveData<String> value, int fieldId) {
        // Bit 0x2 alone refreshes just the barcode image, because it lies inside 0x43 but outside
        // 0x41.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }



    // Dirty bits: 0x1 ticket data, 0x2 barcode message, 0x40 full rebind;
    // higher bits record which branch each empty-check took.
    @Override
    public void executeBindings() {
        long l;
        synchronized (this) {
           l = mDirtyFlags;
           mDirtyFlags = 0;
        }

        // The field is read once, so the getters, the barcode lookup and the poster lookup in this
        // pass all use the same object.
        TicketScanCarouselData scanCarouselData = this.mTicketScanData;
        boolean hasBackgroundImage = false;
        String barcodeText;
        String sectionLabel;
        String extended4Value;
        String extended2Value;
        String extended3Label;
        String rowValue;
        String seatLabel;
        String extended4Label;
        String extended3Value;
        String backgroundImage;
        String seatValue;
        String bgVideo;
        String rowLabel;
        String accountName;
        String sectionValue;
        String extended1Label;
        String extended2Label;
        String accountId;
        String extended1Value;
        String barcodeFormat;
        String barcodeMessageText;
        int homeTeamColor;
        int scannedVisibility;
        int extended1LabelVisibility;
        int extended2LabelVisibility;
        int extended3LabelVisibility;
        int extended4LabelVisibility;
        int extended1ValueVisibility;
        int extended2ValueVisibility;
        int extended3ValueVisibility;
        int extended4ValueVisibility;
        int rowVisibility;
        int seatVisibility;

        // Entered for a data change, a barcode message change or a full rebind. Otherwise, as when
        // only 0x4 or 0x20 was set, the last else branch supplies defaults and no view is touched.
        if ((l & 0x43L) != 0L) {
            // l8 keeps just the data and full-rebind bits, so a message-only change leaves it
            // zero.
            long l8 = l & 0x41L;
            // With null data every string is null, and the color and scanned flag are unboxed from
            // null below.
            if (l8 != 0L) {
                Integer scanCardHomeTeamColor;
                Boolean scanned;
                if (scanCarouselData != null) {
                    barcodeText = scanCarouselData.getBarcodeText();
                    sectionLabel = scanCarouselData.getSectionLabel();
                    extended4Value = scanCarouselData.getExtended4Value();
                    extended2Value = scanCarouselData.getExtended2Value();
                    extended3Label = scanCarouselData.getExtended3Label();
                    rowValue = scanCarouselData.getRowValue();
                    seatLabel = scanCarouselData.getSeatLabel();
                    extended4Label = scanCarouselData.getExtended4Label();
                    scanCardHomeTeamColor = scanCarouselData.getScanCardHomeTeamColor();
                    extended3Value = scanCarouselData.getExtended3Value();
                    backgroundImage = scanCarouselData.getBackgroundImage();
                    scanned = scanCarouselData.isScanned();
                    seatValue = scanCarouselData.getSeatValue();
                    bgVideo = scanCarouselData.getBgVideo();
                    rowLabel = scanCarouselData.getRowLabel();
                    accountName = scanCarouselData.getAccountName();
                    sectionValue = scanCarouselData.getSectionValue();
                    extended1Label = scanCarouselData.getExtended1Label();
                    extended2Label = scanCarouselData.getExtended2Label();
                    accountId = scanCarouselData.getAccountId();
                    extended1Value = scanCarouselData.getExtended1Value();
                } else {
                    barcodeText = null;
                    sectionLabel = null;
                    extended4Value = null;
                    extended2Value = null;
                    extended3Label = null;
                    rowValue = null;
                    seatLabel = null;
                    extended4Label = null;
                    scanCardHomeTeamColor = null;
                    extended3Value = null;
                    backgroundImage = null;
                    scanned = null;
                    seatValue = null;
                    bgVideo = null;
                    rowLabel = null;
                    accountName = null;
                    sectionValue = null;
                    extended1Label = null;
                    extended2Label = null;
                    accountId = null;
                    extended1Value = null;
                }
                boolean extended4ValueEmpty = TextUtils.isEmpty(extended4Value);
                boolean extended2ValueEmpty = TextUtils.isEmpty(extended2Value);
                boolean extended3LabelEmpty = TextUtils.isEmpty(extended3Label);
                boolean rowValueEmpty = TextUtils.isEmpty(rowValue);
                boolean extended4LabelEmpty = TextUtils.isEmpty(extended4Label);
                // safeUnbox turns a null color into 0, and a null scanned flag below into false,
                // which hides the checkmark.
                homeTeamColor = ViewDataBinding.safeUnbox(scanCardHomeTeamColor);
                boolean extended3ValueEmpty = TextUtils.isEmpty(extended3Value);
                // Only null counts as missing: an empty but non-null image string still takes
                // priority over the video poster.
                hasBackgroundImage = backgroundImage != null;
                boolean isScanned = ViewDataBinding.safeUnbox(scanned);
                boolean seatValueEmpty = TextUtils.isEmpty(seatValue);
                boolean extended1LabelEmpty = TextUtils.isEmpty(extended1Label);
                boolean extended2LabelEmpty = TextUtils.isEmpty(extended2Label);
                boolean extended1ValueEmpty = TextUtils.isEmpty(extended1Value);
                // These bits record each check's outcome in l only, and 0x8000000 (no background
                // image) is the only one read afterwards. Bits are only ORed in, so the 0x41 test
                // stays true through the whole chain.
                if (l8 != 0L) {
                    l |= extended4ValueEmpty ? 0x40000L : 0x20000L;
                }
                if ((l & 0x41L) != 0L) {
                    l |= extended2ValueEmpty ? 0x1000L : 0x800L;
                }
                if ((l & 0x41L) != 0L) {
                    l |= extended3LabelEmpty ? 0x100L : 0x80L;
                }
                if ((l & 0x41L) != 0L) {
                    l |= rowValueEmpty ? 0x4000000L : 0x2000000L;
                }
                if ((l & 0x41L) != 0L) {
                    l |= extended4LabelEmpty ? 0x40000000L : 0x20000000L;
                }
                if ((l & 0x41L) != 0L) {
                    l |= extended3ValueEmpty ? 0x10000L : 0x8000L;
                }
                if ((l & 0x41L) != 0L) {
                    l |= hasBackgroundImage ? 0x10000000L : 0x8000000L;
                }
                if ((l & 0x41L) != 0L) {
                    l |= isScanned ? 0x400L : 0x200L;
                }
                if ((l & 0x41L) != 0L) {
                    l |= seatValueEmpty ? 0x4000L : 0x2000L;
                }
                if ((l & 0x41L) != 0L) {
                    l |= extended1LabelEmpty ? 0x400000L : 0x200000L;
                }
                if ((l & 0x41L) != 0L) {
                    l |= extended2LabelEmpty ? 0x1000000L : 0x800000L;
                }
                if ((l & 0x41L) != 0L) {
                    l |= extended1ValueEmpty ? 0x100000L : 0x80000L;
                }
                // An empty value removes its view from the layout rather than leaving a blank gap.
                extended4ValueVisibility = extended4ValueEmpty ? View.GONE : View.VISIBLE;
                extended2ValueVisibility = extended2ValueEmpty ? View.GONE : View.VISIBLE;
                extended3LabelVisibility = extended3LabelEmpty ? View.GONE : View.VISIBLE;
                rowVisibility = rowValueEmpty ? View.GONE : View.VISIBLE;
                extended4LabelVisibility = extended4LabelEmpty ? View.GONE : View.VISIBLE;
                extended3ValueVisibility = extended3ValueEmpty ? View.GONE : View.VISIBLE;
                // The checkmark works the other way from the rest and is shown only when the
                // ticket is scanned. Example: all-null data hides every label and value view and
                // the checkmark.
                scannedVisibility = isScanned ? View.VISIBLE : View.GONE;
                seatVisibility = seatValueEmpty ? View.GONE : View.VISIBLE;
                extended1LabelVisibility = extended1LabelEmpty ? View.GONE : View.VISIBLE;
                extended2LabelVisibility = extended2LabelEmpty ? View.GONE : View.VISIBLE;
                extended1ValueVisibility = extended1ValueEmpty ? View.GONE : View.VISIBLE;
            } else {
                // Barcode-only change: these defaults only satisfy definite assignment. l9 is zero
                // in this case, so none of them reaches a view.
                extended1ValueVisibility = View.VISIBLE;
                homeTeamColor = 0;
                scannedVisibility = View.VISIBLE;
                extended4ValueVisibility = View.VISIBLE;
                extended2ValueVisibility = View.VISIBLE;
                extended3LabelVisibility = View.VISIBLE;
                rowVisibility = View.VISIBLE;
                extended4LabelVisibility = View.VISIBLE;
                extended3ValueVisibility = View.VISIBLE;
                seatVisibility = View.VISIBLE;
                extended1LabelVisibility = View.VISIBLE;
                extended2LabelVisibility = View.VISIBLE;
                barcodeText = null;
                sectionLabel = null;
                extended4Value = null;
                extended2Value = null;
                extended3Label = null;
                rowValue = null;
                seatLabel = null;
                extended4Label = null;
                extended3Value = null;
                backgroundImage = null;
                seatValue = null;
                bgVideo = null;
                rowLabel = null;
                accountName = null;
                sectionValue = null;
                extended1Label = null;
                extended2Label = null;
                accountId = null;
                extended1Value = null;
            }
            LiveData<String> barcodeMessage;
            // The format and message are read on both branches because a message change alone also
            // needs them for the barcode.
            if (scanCarouselData != null) {
                barcodeFormat = scanCarouselData.getBarcodeFormat();
                barcodeMessage = scanCarouselData.getBarcodeMessage();
            } else {
                barcodeMessage = null;
                barcodeFormat = null;
            }
            // Index 1 is the field onFieldChange routes to onBarcodeMessageChanged. It receives null when the
            // ticket or its message is null.
            updateLiveDataRegistration(1, barcodeMessage);
            if (barcodeMessage != null) {
                // The current value is read directly, and a LiveData that holds no value yet gives
                // null.
                barcodeMessageText = barcodeMessage.getValue();
            } else {
                barcodeMessageText = null;
            }
        } else {
            // Nothing is read here, and because the 0x41, 0x43 and 0x40 tests all fail, no view is
            // updated in this pass.
            homeTeamColor = 0;
            seatVisibility = View.VISIBLE;
            extended3LabelVisibility = View.VISIBLE;
            scannedVisibility = View.VISIBLE;
            extended2ValueVisibility = View.VISIBLE;
            extended3ValueVisibility = View.VISIBLE;
            extended4ValueVisibility = View.VISIBLE;
            extended1ValueVisibility = View.VISIBLE;
            extended1LabelVisibility = View.VISIBLE;
            extended2LabelVisibility = View.VISIBLE;
            rowVisibility = View.VISIBLE;
            extended4LabelVisibility = View.VISIBLE;
            backgroundImage = null;
            barcodeMessageText = null;
            barcodeText = null;
            sectionLabel = null;
            extended4Value = null;
            extended2Value = null;
            extended3Label = null;
            rowValue = null;
            seatLabel = null;
            extended4Label = null;
            extended3Value = null;
            seatValue = null;
            bgVideo = null;
            rowLabel = null;
            accountName = null;
            sectionValue = null;
            extended1Label = null;
            extended2Label = null;
            accountId = null;
            extended1Value = null;
            barcodeFormat = null;
        }
        // The video poster is only read when there is no background image.
        String bg = (l & 0x8000000L) != 0L && scanCarouselData != null ? scanCarouselData.getBgVidPoster() : null;

        // Example: an image "a" sets 0x10000000, so bg starts null and then becomes "a"; with no
        // image but a poster, 0x8000000 is set and bg stays the poster.
        long l9 = l & 0x41L;
        if (l9 != 0L) {
            if (hasBackgroundImage) {
                bg = backgroundImage;
            }
        } else {
            // Without a data change bg is dropped; it goes unused then, since the view block below
            // is skipped.
            bg = null;
        }

        if (l9 != 0L) {
            // One home team color drives the forward button's text color, the root background and
            // the background image call, and the barcode text fills three views.
            TextViewBindingAdapter.setText(accountIdText, accountId);
            forwardButton.setTextColor(homeTeamColor);
            TextViewBindingAdapter.setText(ticketCodeText, barcodeText);
            scannedCheckmark.setVisibility(scannedVisibility);
            ViewBindingAdapters.setBackgroundColor(mRootLayout, homeTeamColor);
            TextViewBindingAdapter.setText(accountNameText, accountName);
            TextViewBindingAdapter.setText(barcodeValueText, barcodeText);
            TextViewBindingAdapter.setText(extended1LabelText, extended1Label);
            extended1LabelText.setVisibility(extended1LabelVisibility);
            TextViewBindingAdapter.setText(extended2LabelText, extended2Label);
            extended2LabelText.setVisibility(extended2LabelVisibility);
            TextViewBindingAdapter.setText(extended3LabelText, extended3Label);
            extended3LabelText.setVisibility(extended3LabelVisibility);
            TextViewBindingAdapter.setText(extended4LabelText, extended4Label);
            extended4LabelText.setVisibility(extended4LabelVisibility);
            TextViewBindingAdapter.setText(sectionLabelText, sectionLabel);
            TextViewBindingAdapter.setText(sectionValueText, sectionValue);
            TextViewBindingAdapter.setText(rowLabelText, rowLabel);
            TextViewBindingAdapter.setText(rowValueText, rowValue);
            TextViewBindingAdapter.setText(seatLabelText, seatLabel);
            TextViewBindingAdapter.setText(seatValueText, seatValue);
            rowLayout.setVisibility(rowVisibility);
            seatLayout.setVisibility(seatVisibility);
            TextViewBindingAdapter.setText(extended1ValueText, extended1Value);
            extended1ValueText.setVisibility(extended1ValueVisibility);
            // These two call TextView.setText directly, which sets the text even when it is
            // unchanged, unlike the TextViewBindingAdapter calls around them.
            extended2ValueText.setVisibility(extended2ValueVisibility);
            extended2ValueText.setText(extended2Value);
            TextViewBindingAdapter.setText(extended3ValueText, extended3Value);
            extended3ValueText.setVisibility(extended3ValueVisibility);
            extended4ValueText.setVisibility(extended4ValueVisibility);
            extended4ValueText.setText(extended4Value);
            // bg holds the background image when it is present, else the video poster, else null;
            // the video URL is set separately from bgVideo.
            ViewBindingAdapters.loadBackgroundImage(backgroundImageView, bg, homeTeamColor);
            TextViewBindingAdapter.setText(barcodeCaptionText, barcodeText);
            ViewBindingAdapters.setVideoUrl(backgroundVideo, bgVideo);
        }
        if ((l & 0x43L) != 0L) {
            // Runs for data, barcode message or full rebind changes, so the barcode also redraws
            // when only its message changes.
            ViewBindingAdapters.setBarcode(barcodeImage, barcodeMessageText, barcodeFormat);
        }
        if ((l & 0x40L) != 0L) {
            // The listeners are attached only on a full rebind; the setters do not reattach them,
            // and they read the current variables when tapped.
            forwardButton.setOnClickListener(this.mTextClickListener);
            actionButton.setOnClickListener(this.mButtonClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set. Branch bits are local to executeBindings() and never stored here.
            if (mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    public TicketScanBinding2(final DataBindingComponent componentContainer,
                               final View root, final Object[] components) {
        // The 2 matches the two observed fields, 0 and 1, handled in onFieldChange. Slots are passed in the
        // superclass's parameter order, not slot order, so keep each cast at its position.
        super(componentContainer, root, 2
                , (TextView) components[28]
                , (BarcodeImageView) components[2]
                , (RelativeLayout) components[30]
                , (RelativeLayout) components[29]
                , (AppCompatImageView) components[36]
                , (AppCompatImageView) components[37]
                , (Button) components[5]
                , (ConstraintLayout) components[31]
                , (TextView) components[3]
                , (TextView) components[32]
                , (AppCompatImageView) components[7]
                , (TextView) components[26]
                , (TextView) components[35]
                , (ProgressBar) components[34]
                , (ImageButton) components[27]
                , (TextView) components[38]
                , (TextView) components[6]
                , (TextView) components[18]
                , (TextView) components[19]
                , (TextView) components[22]
                , (TextView) components[23]
                , (TextView) components[10]
                , (TextView) components[11]
                , (TextView) components[13]
                , (TextView) components[14]
                , (TextView) components[16]
                , (TextView) components[17]
                , (ConstraintLayout) components[39]
                , (RelativeLayout) components[42]
                , (LinearLayout) components[12]
                , (LinearLayout) components[15]
                , (LinearLayout) components[40]
                , (View) components[41]
                , (View) components[43]
                , (TextView) components[20]
                , (TextView) components[21]
                , (TextView) components[24]
                , (TextView) components[25]
                , (AppCompatImageView) components[9]
                , (TextView) components[4]
                , (TextView) components[33]
                , (VideoView) components[8]);
        // Tags are cleared on all 29 tagged views, slots 0 to 28, including the card and root; the
        // id-only views in slots 29 to 43 are not touched.
        this.accountIdText.setTag(null);
        this.barcodeImage.setTag(null);
        this.forwardButton.setTag(null);
        this.ticketCodeText.setTag(null);
        this.scannedCheckmark.setTag(null);
        // The card and root are kept in this class rather than the superclass; of the two, only
        // mRootLayout is bound, taking the home team color.
        this.mCardView = (CardView) components[0];
        this.mCardView.setTag(null);
        this.mRootLayout = (ConstraintLayout) components[1];
        this.mRootLayout.setTag(null);
        this.accountNameText.setTag(null);
        this.actionButton.setTag(null);
        this.barcodeValueText.setTag(null);
        this.extended1LabelText.setTag(null);
        this.extended2LabelText.setTag(null);
        this.extended3LabelText.setTag(null);
        this.extended4LabelText.setTag(null);
        this.sectionLabelText.setTag(null);
        this.sectionValueText.setTag(null);
        this.rowLabelText.setTag(null);
        this.rowValueText.setTag(null);
        this.seatLabelText.setTag(null);
        this.seatValueText.setTag(null);
        this.rowLayout.setTag(null);
        this.seatLayout.setTag(null);
        this.extended1ValueText.setTag(null);
        this.extended2ValueText.setTag(null);
        this.extended3ValueText.setTag(null);
        this.extended4ValueText.setTag(null);
        this.backgroundImageView.setTag(null);
        this.barcodeCaptionText.setTag(null);
        this.backgroundVideo.setTag(null);
        // setRootTag links the root view to this binding before any pass runs.
        setRootTag(root);
        // These are built before invalidateAll(). executeBindings() attaches them under 0x40, which invalidateAll() sets, so they must
        // exist by then. Both report back to this binding's onClick, and their numbers are the
        // source ids it switches on.
        this.mButtonClickListener = new OnClickListener(this, 2);
        this.mTextClickListener = new OnClickListener(this, 1);
        // From here, hasPendingBindings reports true until the first executeBindings clears the
        // flags.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false; a value of the wrong type for a matched id throws
        // ClassCastException at the cast.
        if (com.brivovex.mobile.android.ballpark.BR.ticketScanStatus == variableId) {
            setTicketScanStatus((ForwardConfirmationListener) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.ticketScanListener == variableId) {
            setTicketScanListener((ScanCarouselListener) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.ticketScanData == variableId) {
            setTicketScanData((TicketScanCarouselData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
