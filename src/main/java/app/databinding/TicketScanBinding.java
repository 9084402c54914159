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

/**
 * Base binding for the ticket scan layout. It exposes every view as a final field assigned once in
 * the constructor. It also holds four bound variables: the scan status listener, the active flag,
 * the scan listener and the carousel data.
 */
public abstract class TicketScanBinding extends ViewDataBinding {

  @NonNull
  public final TextView title;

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
  public final Button doneButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView ticketNumber;

  @NonNull
  public final TextView seatText;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final TextView gateText;

  @NonNull
  public final TextView sectionText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView rowText;

  @NonNull
  public final TextView eventText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView venueText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final View divider;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final AppCompatImageView overlayIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final VideoView videoView;

  public ForwardConfirmationListener mTicketScanStatus;

  /**
   * Boxed so that "not set" (null) can be told apart from false. Callers of getActive must handle
   * null.
   */
  @Nullable
  public Boolean mActive;

  public ScanCarouselListener mTicketScanListener;

  public TicketScanCarouselData mTicketScanData;

  /**
   * Subclasses pass the views by position. The parameter order must match the order the subclass
   * builds from its bindings array, or the casts and assignments go to the wrong fields.
   */
  public TicketScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, BarcodeImageView barcodeImage, RelativeLayout barcodeContainer,
      RelativeLayout scanContainer, AppCompatImageView statusIcon, AppCompatImageView closeIcon,
      Button doneButton, ConstraintLayout headerLayout, TextView ticketNumber, TextView seatText,
      AppCompatImageView logoImage, TextView gateText, TextView sectionText, ProgressBar progressBar,
      ImageButton backButton, TextView rowText, TextView eventText, TextView dateText,
      TextView timeText, TextView venueText, TextView priceText, TextView messageText,
      TextView subtitleText, TextView detailText, TextView noteText, TextView footerText,
      TextView helperText, ConstraintLayout detailsLayout, RelativeLayout statusLayout,
      LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, View divider, View spacer,
      TextView codeText, TextView countText, TextView labelText, TextView valueText,
      AppCompatImageView overlayIcon, TextView hintText, TextView captionText, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.barcodeImage = barcodeImage;
    this.barcodeContainer = barcodeContainer;
    this.scanContainer = scanContainer;
    this.statusIcon = statusIcon;
    this.closeIcon = closeIcon;
    this.doneButton = doneButton;
    this.headerLayout = headerLayout;
    this.ticketNumber = ticketNumber;
    this.seatText = seatText;
    this.logoImage = logoImage;
    this.gateText = gateText;
    this.sectionText = sectionText;
    this.progressBar = progressBar;
    this.backButton = backButton;
    this.rowText = rowText;
    this.eventText = eventText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.venueText = venueText;
    this.priceText = priceText;
    this.messageText = messageText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.noteText = noteText;
    this.footerText = footerText;
    this.helperText = helperText;
    this.detailsLayout = detailsLayout;
    this.statusLayout = statusLayout;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.divider = divider;
    this.spacer = spacer;
    this.codeText = codeText;
    this.countText = countText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.overlayIcon = overlayIcon;
    this.hintText = hintText;
    this.captionText = captionText;
    this.videoView = videoView;
  }

  public abstract void setTicketScanStatus(@Nullable ForwardConfirmationListener ticketScanStatus);

  /**
   * Returns the last value given to setActive, or null if none was set.
   */
  @Nullable
  public Boolean getActive() {
    return mActive;
  }

  public abstract void setActive(@Nullable Boolean active);

  /**
   * Returns the stored data without copying it. Null until setTicketScanData is called.
   */
  @Nullable
  public TicketScanCarouselData getTicketScanData() {
    return mTicketScanData;
  }

  /**
   * No getter exists for the listeners. They are only reachable through the m-fields.
   */
  public abstract void setTicketScanListener(@Nullable ScanCarouselListener ticketScanListener);

  public abstract void setTicketScanData(@Nullable TicketScanCarouselData ticketScanData);
}
