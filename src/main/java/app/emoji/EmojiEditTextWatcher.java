/*
 * Runs emoji processing over text as it is typed into an EditText, acting as that field's
 * TextWatcher. When EmojiCompat has loaded, onTextChanged processes the inserted range at once.
 * While loading is still pending, it registers a lazily created EditTextInitCallback, which
 * reprocesses the whole field once loading finishes. updateEditText is the step shared by that
 * callback and by re-enabling: it processes the full editable and then restores the selection. The
 * callback holds the EditText only through a weak reference, so a pending registration does not
 * keep the view alive.
 */
package app.emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class EmojiEditTextWatcher implements TextWatcher {

    public final EditText editText;
    public final boolean emojiAsDefault;
    public int maxEmojiCount = Integer.MAX_VALUE;
    public int replaceStrategy = 0;
    public boolean enabled;
    public EmojiCompat.InitCallback helper;

    public EmojiEditTextWatcher(EditText editText, boolean emojiAsDefault) {
        this.editText = editText;
        this.emojiAsDefault = emojiAsDefault;
        this.enabled = true;
    }

    /**
     * Created once on first need and then reused, so repeated registrations from onTextChanged
     * pass the same callback object, and setEnabled can unregister it.
     */
    public final EmojiCompat.InitCallback getHelper() {
        if (helper == null) {
            helper = new EditTextInitCallback(editText);
        }

        return helper;
    }

    /**
     * Disabled when switched off, or when emoji is not the default and EmojiCompat has not been
     * configured; onTextChanged checks this before calling EmojiCompat.get().
     */
    public final boolean isEmojiDisabled() {
        return !enabled || (!emojiAsDefault && !EmojiCompat.isConfigured());
    }

    public void setEnabled(boolean enabled) {
        // Only a real change does any work. A pending init callback is dropped first; switching
        // back on then reprocesses the whole field with the current load state, which does nothing
        // unless that state is 1.
        if (this.enabled != enabled) {
            if (helper != null) {
                EmojiCompat.get().unregisterInitCallback(helper);
            }

            this.enabled = enabled;
            if (this.enabled) {
                updateEditText(editText, EmojiCompat.get().getLoadState());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int after) {
        if (editText.isInEditMode() || isEmojiDisabled()) {
            return;
        }

        if (before > after) {
            // probably deleting, not adding new characters
            return;
        }

        if (!(sequence instanceof Spannable)) {
            // nothing to process here
            return;
        }

        final int loadState = EmojiCompat.get().getLoadState();
        // Any load state without a case here, such as a failed load, leaves the typed text
        // unprocessed.
        switch (loadState) {
            case 0:
            case 3:
                // not loaded yet: process once initialization finishes
                EmojiCompat.get().registerInitCallback(getHelper());
                break;
            case 1:
                final Spannable spannable = (Spannable) sequence;

                // Only the newly inserted span is processed: a paste of 5 characters at offset 10
                // covers 10 to 15, limited by maxEmojiCount and replaceStrategy.
                EmojiCompat.get().process(spannable, start, start + after, maxEmojiCount, replaceStrategy);
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public static void updateEditText(EditText editText, int loadState) {
        final int selectionStart;
        final Editable editable;
        final int selectionEnd;
        // 1: emoji data has been loaded
        if (loadState == 1) {
            // Skipped when the weak reference has been cleared, which passes null, or when the
            // field is not attached to a window.
            if (editText != null && editText.isAttachedToWindow()) {
                editable = editText.getEditableText();

                // The selection is read before processing and put back afterwards, so the cursor
                // ends where it was before the spans were applied.
                selectionStart = Selection.getSelectionStart(editable);
                selectionEnd = Selection.getSelectionEnd(editable);
                EmojiCompat.get().process(editable);
                EmojiSpanUpdater.updateSelection(editable, selectionStart, selectionEnd);
            }
        }
    }

    public static class EditTextInitCallback extends EmojiCompat.InitCallback {

        public final Reference<EditText> editTextRef;

        public EditTextInitCallback(EditText editText) {
            editTextRef = new WeakReference<>(editText);
        }

        @Override
        public void onInitialized() {
            super.onInitialized();

            // Passes state 1 because this callback runs only after initialization has succeeded.
            updateEditText(editTextRef.get(), 1);
        }
    }
}
