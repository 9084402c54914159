/*
 * Builds one styled line: the status text, then the link text in medium, bold, link-blue type,
 * then an arrow drawable, with the link text and arrow together made tappable through the given
 * listener. bind computes every span range from string lengths, so the offsets depend on the exact
 * order of the appends.
 */
package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.viewholders.BaseViewHolder;
import com.brivovex.mobile.android.ballpark.views.CustomTypefaceSpan;

public class NewLinkAccountHolder extends BaseViewHolder {
    @BindView(R.id.textView)
    TextView textView;

    public NewLinkAccountHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(String status, String linkText, View.OnClickListener listener) {
        Context context = itemView.getContext();
        SpannableStringBuilder builder = new SpannableStringBuilder(status);
        builder.append(" ").append(linkText);
        // The +1 skips the single space appended between status and link. Example: a status of 10
        // characters and link text of 4 give linkStart 11 and linkEnd 15.
        int linkStart = status.length() + 1;
        int linkEnd = linkStart + linkText.length();
        CustomTypefaceSpan roboto_medium = new CustomTypefaceSpan(context, "Roboto-Medium.ttf");
        builder.setSpan(roboto_medium, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan linkSpan = new ForegroundColorSpan(android.support.v4.content.ContextCompat.getColor(context, R.color.bp_blue_link));
        builder.setSpan(linkSpan, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String arrow = "arrow";
        // Continuing the example, the two spaces bring the length to 17. The ImageSpan then covers
        // the five characters of arrow, from 17 to 22, so they render as the drawable.
        builder.append("  ");
        int spaceAfterLength = builder.length();
        builder.append(arrow);
        ImageSpan imageSpan = new ImageSpan(context, R.drawable.ic_arrow_blue_10_dp, DynamicDrawableSpan.ALIGN_BASELINE);
        builder.setSpan(imageSpan, spaceAfterLength, spaceAfterLength + arrow.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The length of this string (link text, two spaces and arrow, 11 in the example), measured
        // back from the end, gives the clickable range 11 to 22.
        String linkRegex =  linkText + "  " + arrow;
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Drops the default underline; the colour comes from the ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        }, builder.length() - linkRegex.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
        // Without LinkMovementMethod, the TextView would not deliver taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
