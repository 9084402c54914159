/*
 * Abstract binding base for a ticket scan card: it holds 42 views as final fields and declares
 * four variables, a ForwardConfirmationListener status, a nullable Boolean active flag, a
 * ScanCarouselListener and TicketScanCarouselData. The constructor only stores the views it is
 * given, in parameter order, and subclasses implement the four setters. Getters exist only for
 * active and the scan data.
 */
package app.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.ui.custom.BarcodeImageView;
import com.brivovex.mobile.android.ballpark.ui.wallet.scanview.TicketScanCarouselData;

import com.brivovex.mobile.android.ballpark.ui.wallet.scanview.ScanCarouselListener;
import app.ticket.status.ForwardConfirmationListener;

public abstract class TicketScanBinding extends ViewDataBinding {

  @NonNull
  public final TextView barcodeCaptionText;

  /**
   * BarcodeImageView is a project view type; this class only keeps the reference.
   */
  @NonNull
  public final BarcodeImageView barcodeImage;

  @NonNull
  public final RelativeLayout barcodeContainer;

  @NonNull
  public final RelativeLayout scanContainer;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final Button forwardButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView accountNameText;

  @NonNull
  public final TextView seatText;

  @NonNull
  public final AppCompatImageView scannedCheckmark;

  @NonNull
  public final TextView barcodeValueText;

  @NonNull
  public final TextView sectionText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextView rowText;

  @NonNull
  public final TextView ticketCodeText;

  /**
   * extended1 to extended4 each pair a label TextView with a value TextView; the constructor takes
   * pairs 1 and 3 first and pairs 2 and 4 later, so the parameter list is not in numeric order.
   */
  @NonNull
  public final TextView extended1LabelText;

  @NonNull
  public final TextView extended1ValueText;

  @NonNull
  public final TextView extended3LabelText;

  @NonNull
  public final TextView extended3ValueText;

  /**
   * Section, row and seat each have a label and a value TextView, separate from sectionText,
   * rowText and seatText.
   */
  @NonNull
  public final TextView sectionLabelText;

  @NonNull
  public final TextView sectionValueText;

  @NonNull
  public final TextView rowLabelText;

  @NonNull
  public final TextView rowValueText;

  @NonNull
  public final TextView seatLabelText;

  @NonNull
  public final TextView seatValueText;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final LinearLayout seatLayout;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final View divider;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView extended2LabelText;

  @NonNull
  public final TextView extended2ValueText;

  @NonNull
  public final TextView extended4LabelText;

  @NonNull
  public final TextView extended4ValueText;

  @NonNull
  public final AppCompatImageView backgroundImageView;

  @NonNull
  public final TextView accountIdText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final VideoView backgroundVideo;

  /**
   * No getter is declared for the status or the listener; they are reachable only through these
   * public fields.
   */
  public ForwardConfirmationListener mTicketScanStatus;

  /**
   * Nullable Boolean, so null, true and false are distinct; getActive returns it unchanged.
   */
  @Nullable
  public Boolean mActive;

  public ScanCarouselListener mTicketScanListener;

  /**
   * Null until set, so getTicketScanData may return null.
   */
  public TicketScanCarouselData mTicketScanData;

  /**
   * Each argument goes to the field of the same name; subclasses pass views by position, so this
   * parameter order must match their bindings slots.
   */
  public TicketScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView barcodeCaptionText, BarcodeImageView barcodeImage, RelativeLayout barcodeContainer,
      RelativeLayout scanContainer, AppCompatImageView statusIcon, AppCompatImageView closeIcon,
      Button forwardButton, ConstraintLayout headerLayout, TextView accountNameText, TextView seatText,
      AppCompatImageView scannedCheckmark, TextView barcodeValueText, TextView sectionText, ProgressBar progressBar,
      ImageButton actionButton, TextView rowText, TextView ticketCodeText, TextView extended1LabelText,
      TextView extended1ValueText, TextView extended3LabelText, TextView extended3ValueText, TextView sectionLabelText,
      TextView sectionValueText, TextView rowLabelText, TextView rowValueText, TextView seatLabelText,
      TextView seatValueText, ConstraintLayout detailsLayout, RelativeLayout statusLayout,
      LinearLayout rowLayout, LinearLayout seatLayout, LinearLayout thirdRow, View divider, View spacer,
      TextView extended2LabelText, TextView extended2ValueText, TextView extended4LabelText, TextView extended4ValueText,
      AppCompatImageView backgroundImageView, TextView accountIdText, TextView captionText, VideoView backgroundVideo) {
    // Every view field is final and assigned only here, so the set of views is fixed for the
    // binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.barcodeCaptionText = barcodeCaptionText;
    this.barcodeImage = barcodeImage;
    this.barcodeContainer = barcodeContainer;
    this.scanContainer = scanContainer;
    this.statusIcon = statusIcon;
    this.closeIcon = closeIcon;
    this.forwardButton = forwardButton;
    this.headerLayout = headerLayout;
    this.accountNameText = accountNameText;
    this.seatText = seatText;
    this.scannedCheckmark = scannedCheckmark;
    this.barcodeValueText = barcodeValueText;
    this.sectionText = sectionText;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
    this.rowText = rowText;
    this.ticketCodeText = ticketCodeText;
    this.extended1LabelText = extended1LabelText;
    this.extended1ValueText = extended1ValueText;
    this.extended3LabelText = extended3LabelText;
    this.extended3ValueText = extended3ValueText;
    this.sectionLabelText = sectionLabelText;
    this.sectionValueText = sectionValueText;
    this.rowLabelText = rowLabelText;
    this.rowValueText = rowValueText;
    this.seatLabelText = seatLabelText;
    this.seatValueText = seatValueText;
    this.detailsLayout = detailsLayout;
    this.statusLayout = statusLayout;
    this.rowLayout = rowLayout;
    this.seatLayout = seatLayout;
    this.thirdRow = thirdRow;
    this.divider = divider;
    this.spacer = spacer;
    this.extended2LabelText = extended2LabelText;
    this.extended2ValueText = extended2ValueText;
    this.extended4LabelText = extended4LabelText;
    this.extended4ValueText = extended4ValueText;
    this.backgroundImageView = backgroundImageView;
    this.accountIdText = accountIdText;
    this.captionText = captionText;
    this.backgroundVideo = backgroundVideo;
  }

  public abstract void setTicketScanStatus(@Nullable ForwardConfirmationListener ticketScanStatus);

  @Nullable
  public Boolean getActive() {
    return mActive;
  }

  /**
   * Abstract: each subclass decides how the value reaches the views.
   */
  public abstract void setActive(@Nullable Boolean active);

  @Nullable
  public TicketScanCarouselData getTicketScanData() {
    return mTicketScanData;
  }

  public abstract void setTicketScanListener(@Nullable ScanCarouselListener ticketScanListener);

  public abstract void setTicketScanData(@Nullable TicketScanCarouselData ticketScanData);
}
