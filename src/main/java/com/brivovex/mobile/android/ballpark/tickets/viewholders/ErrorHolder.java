/*
 * Shows an error row in a list: a message split into a main line and an optional secondary line,
 * an optional action button, a tinted progress spinner and an optional close control. setMessage,
 * setMessageHidingButton and setErrorContent all route the text through bindMessage.
 * setDismissListener and setDismissAction decide how the close control behaves. Because
 * setErrorContent always hides the close control, a dismiss setter has to be called after it for
 * the control to show.
 */
package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.graphics.PorterDuff;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.viewholders.BaseViewHolder;

public class ErrorHolder extends BaseViewHolder {

    /**
     * Receives the key that was given to setDismissAction, so one listener can tell several
     * dismissable rows apart.
     */
    public interface DismissListener {
        void onDismiss(String dismissKey);
    }

    @BindView(R.id.textMain)
    TextView textMain;

    @BindView(R.id.textSecondary)
    TextView textSecondary;

    @BindView(R.id.button)
    TextView button;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.close)
    View dismiss;

    public ErrorHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setMessage(String message) {
        bindMessage(message);
    }

    /**
     * Hides the button only when gone is true; with false, the button keeps whatever visibility an
     * earlier call left it with.
     */
    public void setMessageHidingButton(String message, boolean gone) {
        setMessage(message);
        if (gone) {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * A null listener hides the close control; a non-null one shows it and handles its taps
     * directly.
     */
    public void setDismissListener(View.OnClickListener listener) {
        if (listener != null) {
            dismiss.setVisibility(View.VISIBLE);
            dismiss.setOnClickListener(listener);
        } else {
            dismiss.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same visibility rule as setDismissListener, but a tap reports the captured key
     * to the listener.
     */
    public void setDismissAction(String key, DismissListener listener) {
        if (listener != null) {
            dismiss.setVisibility(View.VISIBLE);
            dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDismiss(key);
                }
            });
        } else {
            dismiss.setVisibility(View.GONE);
        }
    }

    /**
     * The same listener serves the action button and the whole row, so a tap anywhere on the row
     * reaches it even when an empty action hides the button. Clearing the button's listener in the
     * empty case keeps a recycled row from firing an earlier callback.
     */
    public void setErrorContent(SpannableStringBuilder errorMessage, String action, int color, View.OnClickListener listener) {
        bindMessage(errorMessage.toString());

        if (TextUtils.isEmpty(action)) {
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setText(action);
            button.setOnClickListener(listener);
        }

        // SRC_ATOP tints the spinner's drawable with the given colour while keeping its shape.
        progress.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        itemView.setOnClickListener(listener);

        // No dismiss button by default
        dismiss.setVisibility(View.GONE);
    }


    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    // Splits the message into a main line and a secondary line
    private void bindMessage(String message) {
        // Both patterns come from string resources and are applied to the whole message. The first
        // split wins when it yields exactly two pieces, then the second split; any other result
        // (one piece, or three or more) shows the trimmed message alone. Java's split drops
        // trailing empty pieces, so a message ending in the separator yields one piece.
        String[] tokenizedPieces1 = message.split(textMain.getContext().getResources().getString(R.string.split_regex_colon));
        String[] tokenizedPieces2 = message.split(textMain.getContext().getResources().getString(R.string.split_regex_period));
        // Made visible first so that a recycled row which hid it shows it again; only the last
        // branch hides it.
        textSecondary.setVisibility(View.VISIBLE);
        if (tokenizedPieces1.length == 2) {
            // In this case the main line is a fixed string and the first piece is discarded.
            textMain.setText(R.string.error_holder_you_have_tickets);
            textSecondary.setText(tokenizedPieces1[1].trim());
        } else if (tokenizedPieces2.length == 2) {
            // Each piece gets a period appended before trimming, since splitting on the separator
            // removes it.
            textMain.setText(String.format("%s.", tokenizedPieces2[0]).trim());
            textSecondary.setText(String.format("%s.", tokenizedPieces2[1]).trim());
        } else {
            textMain.setText(message.trim());
            textSecondary.setVisibility(View.GONE);
        }
    }
}
