/*
 * Inflates its own layout on construction, bolds the tail of the footer text, and on animateIn
 * runs a chain of fades to full opacity. The title and subtitle start after 100 ms and 150 ms.
 * When the subtitle ends, the first rows fade, then the middle rows, then the final rows, and last
 * the scroll view jumps to the bottom.
 */
package com.brivovex.mobile.android.ballpark.ui.onboarding;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import databinding.WelcomeViewBinding;

public class WelcomeView extends FrameLayout {

    /**
     * Assigned in initLayout, which the constructor calls, so it is set before any other method
     * here runs.
     */
    public WelcomeViewBinding binding;

    public WelcomeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initLayout(context);
    }

    private void scrollToBottom() {
        this.binding.scrollView.fullScroll(View.FOCUS_DOWN);
    }

    private void fadeInFinalRows(Runnable runnable) {
        this.binding.finalRowTitle.animate().alpha(1.0f);
        // Only the description's animation carries the end action, so the next step starts when
        // the description finishes, whatever the title is doing.
        this.binding.finalRowDescription.animate().alpha(1.0f).withEndAction(runnable);
    }


    private void fadeInMiddleRows(Runnable runnable) {
        this.binding.middleRowTitle.animate().alpha(1.0f);
        this.binding.middleRowDescription.animate().alpha(1.0f).withEndAction(runnable);
    }

    private void fadeInFirstRows(Runnable runnable) {
        this.binding.firstRowTitle.animate().alpha(1.0f);
        this.binding.firstRowDescription.animate().alpha(1.0f).withEndAction(runnable);
    }

    public final void initLayout(Context context) {
        this.binding = WelcomeViewBinding.inflate(LayoutInflater.from(context), this, true);

        String footerText = this.binding.footerText.getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(footerText);


        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);

        // Bold the last six characters of the text.
        int length = footerText.length();
        // Text of six characters or fewer gets no bold at all; a 20-character footer gets the span
        // over indices 14 to 20.
        if (length > 6) {
            spannableStringBuilder.setSpan(styleSpan, length - 6, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        this.binding.footerText.setText(spannableStringBuilder);
    }

    public void animateIn() {
        // The runnables are built from the last step to the first so each one can capture the step
        // that follows it.
        Runnable scroll = () -> {
            scrollToBottom();
        };

        Runnable fadeInFinal = () -> {
            fadeInFinalRows(scroll);
        };
        Runnable fadeInMiddle = () -> {
            fadeInMiddleRows(fadeInFinal);
        };

        Runnable fadeInFirst = () -> {
            fadeInFirstRows(fadeInMiddle);
        };

        this.binding.welcomeTitle.animate().setStartDelay(100L).alpha(1.0f);
        this.binding.welcomeSubtitle.animate().setStartDelay(150L).alpha(1.0f).withEndAction(fadeInFirst);
    }
}
