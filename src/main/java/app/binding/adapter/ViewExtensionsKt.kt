/*
 * Fixes the Java class name of these top-level functions. They are view setters that take the view
 * first and a value second: formatting a Firebase Timestamp, joining lines, bold text, progress
 * values and colours from hex strings. The hex helpers swallow any parse failure, including null,
 * and leave the view's existing colour.
 */
@file:JvmName("ViewExtensionsKt")

package app.binding.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.format.DateUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.firebase.Timestamp
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Bold keeps the current typeface with the BOLD style; otherwise a NORMAL variant of the current
 * typeface is created.
 */
fun TextView.setBoldText(bold: Boolean) = if(bold) setTypeface(typeface, Typeface.BOLD) else setTypeface(Typeface.create(typeface, Typeface.NORMAL))

fun setRelativeTimestamp(textView: TextView, timestamp: Timestamp) {
    // isToday uses the device's time zone; Locale.US keeps English month names and AM/PM whatever
    // the device locale.
    if (DateUtils.isToday(timestamp.toDate().time)) {
        // Today shows only the time, e.g. "3:05 PM"; other days show e.g. "Mar 7".
        textView.text = SimpleDateFormat("h:mm aa", Locale.US).format(timestamp.toDate())
    } else {
        textView.text = SimpleDateFormat("MMM d", Locale.US).format(timestamp.toDate())
    }
}

fun setFullTimestamp(textView: TextView, timestamp: Timestamp) {
    // Gives e.g. "Tue, Mar 7 • 3:05 PM".
    textView.text = SimpleDateFormat("EEE, MMM d \u2022 h:mm a", Locale.US).format(timestamp.toDate())
}

fun setCardColor(cardView: CardView, colorHex: String?) {
    try {
        cardView.setCardBackgroundColor(Color.parseColor(colorHex))
    } catch (e: Exception) {
        // Keep default color if hex is invalid
    }
}

fun setProgressMax(progressBar: ProgressBar, max: Int) {
    progressBar.max = max
}

fun setProgressValue(progressBar: ProgressBar, progress: Int) {
    progressBar.progress = progress
}

fun setTextColorFromHex(view: TextView, colorHex: String?) {
    try {
        view.setTextColor(Color.parseColor(colorHex))
    } catch (e: Exception) {
        // Keep current color if hex is invalid
    }
}

fun setJoinedLines(textView: TextView, lines: List<String>?) {
    var text: CharSequence = ""
    // Null or an empty list clears the text.
    if (lines != null) {
        for (line in lines) {
            // The separator goes in only once some text exists: ["a","b"] gives "a\nb", but
            // ["","b"] gives just "b".
            if (text.isNotEmpty()) {
                text = "$text\n"
            }
            text = "$text$line"
        }
    }
    textView.text = text
}

fun setTextWithNewlines(textView: TextView, rawText: String?) {
    if (rawText != null) {
        // Null leaves the existing text, unlike setJoinedLines, which clears it.
        textView.text = rawText.replace("\\n", "\n")  // replaces escaped `\n`
    }
}

fun setImageTintFromHex(view: ImageView, hex: String?) {
    try {
        // SRC_IN paints every visible pixel of the image in the parsed colour, keeping the image's
        // own alpha.
        view.setColorFilter(Color.parseColor(hex), PorterDuff.Mode.SRC_IN)
    } catch (e: Exception) {
        // Do nothing silently
    }
}
