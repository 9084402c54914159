/*
 * Controls a barcode panel inside a given root view, with ButterKnife binding its container,
 * barcode image, value text, message text and cancel button. setLoading switches between a loading
 * state and the barcode state. showBarcode either renders a Barcode or falls back to a text
 * message, and bindBarcode sizes the image and container for PDF417 or QR before drawing. The root
 * must contain all five ids, since binding fails otherwise.
 */
package com.brivovex.mobile.android.ballpark.tickets.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.tickets.Barcode;
import com.brivovex.mobile.android.ballpark.pass.views.BarcodeImageView;
import com.google.zxing.BarcodeFormat;

class BarcodeViewHelper {
    @BindView(R.id.barcode_containerview)
    ViewGroup barcodeContainer;

    @BindView(R.id.barcode_view)
    BarcodeImageView barCode;

    @BindView(R.id.barcode_textview)
    TextView barCodeValue;

    @BindView(R.id.barcode_message)
    TextView barCodeMessage;

    @BindView(R.id.cancel_button)
    Button cancelButton;

    private final Resources resources;

    /**
     * Binding comes first so the annotated fields are set; resources is kept for the dimension and
     * drawable lookups later on.
     */
    BarcodeViewHelper(View root, Context context) {
        ButterKnife.bind(this, root);
        resources = context.getResources();
    }

    /**
     * While loading, the image and value text are INVISIBLE, keeping their space, and the cancel
     * button is shown; afterwards this reverses and the cancel button is GONE. The white
     * background is cleared while loading and applied only on API 16 and up, where setBackground
     * exists.
     */
    void setLoading(boolean isLoading){
        barCode.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        barCodeValue.setVisibility(!isLoading ? View.VISIBLE : View.INVISIBLE);
        cancelButton.setVisibility(!isLoading ? View.GONE: View.VISIBLE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            barcodeContainer.setBackground(isLoading ?  null : resources.getDrawable(R.color.white));
        }
    }

    void showBarcode(final Barcode item) {
        // Falls back to plain text when there is nothing to encode but a display string exists: an
        // empty message with display string "ABC123" shows "ABC123" as text. Every other case,
        // including both being empty, goes to bindBarcode.
        if(TextUtils.isEmpty(item.getMessage()) && !TextUtils.isEmpty(item.getDisplayString())){
            showMessage(item.getDisplayString());
        } else {
            bindBarcode(item);
        }
    }

    private void bindBarcode(Barcode item) {
        int height = (int)resources.getDimension(R.dimen.qr_barcode_height);
        int pdf417Height = (int)resources.getDimension(R.dimen.pdf_barcode_height);
        ViewGroup.LayoutParams barCodeViewLayoutParams = barCode.getLayoutParams();
        ViewGroup.MarginLayoutParams containerLayoutParams = (ViewGroup.MarginLayoutParams) barcodeContainer.getLayoutParams();
        // An empty format is sized like PDF417: the image is full width and pdf_barcode_height
        // tall, with a full-width container; otherwise the image is a qr_barcode_height square and
        // the container wraps it.
        if(TextUtils.isEmpty(item.getFormat()) || item.getFormat().equalsIgnoreCase("PKBarcodeFormatPDF417")) {
            barCodeViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            barCodeViewLayoutParams.height = pdf417Height;
            containerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            barCodeViewLayoutParams.width = height;
            barCodeViewLayoutParams.height = height;
            containerLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        barcodeContainer.setLayoutParams(containerLayoutParams);
        barcodeContainer.requestLayout();
        barCode.setLayoutParams(barCodeViewLayoutParams);
        // With an empty format only the layout changes and no data or value text is set. Any
        // non-empty format other than "PKBarcodeFormatPDF417", compared ignoring case, is drawn as
        // QR_CODE.
        if (!TextUtils.isEmpty(item.getFormat())) {
            BarcodeFormat format = "PKBarcodeFormatPDF417".equalsIgnoreCase(item.getFormat())
                    ?
                    BarcodeFormat.PDF_417
                    :
                    BarcodeFormat.QR_CODE;
            barCode.setData(item.getMessage(), format);
            if(format == BarcodeFormat.QR_CODE){
                barcodeContainer.setLayoutParams(containerLayoutParams);
                barcodeContainer.requestLayout();
            }
            // The human-readable display string goes into the value text, separate from the
            // encoded message.
            barCodeValue.setText(item.getDisplayString());
        }
    }

    /**
     * Switches to the text state by hiding the image, the value and the cancel button, and leaves
     * the container background as it was.
     */
    void showMessage(String message) {
        barCodeMessage.setVisibility(View.VISIBLE);
        barCode.setVisibility(View.GONE);
        barCodeValue.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        barCodeMessage.setText(message);
    }
}
