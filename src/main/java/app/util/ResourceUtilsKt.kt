/*
 * Gathers small helpers. buildLinkedText turns annotated parts of the legal consent string into
 * clickable spans. The time helpers truncate toward zero. The navigation extensions navigate only
 * when the current destination has the matching action.
 */
package app.util

import timber.log.Timber

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ClickableSpan
import app.R
import java.io.IOException
import org.joda.time.DateTime
import org.json.JSONArray
import androidx.navigation.NavController
import androidx.navigation.NavDirections

fun buildLinkedText(
  context: Context,
  tosSpan: ClickableSpan,
  privacySpan: ClickableSpan
): SpannableString {
  // The cast needs the resource to contain markup; a plain string resource comes back as a String
  // and the cast fails.
  val original = context.getText(R.string.legal_consent_text) as SpannedString
  // length through CharSequence: SpannedString inherits it from a class that is not public.
  val annotations = original.getSpans(0, (original as CharSequence).length, Annotation::class.java)
  // The copy keeps the same offsets, so the span positions read from the original apply to it.
  val spannableString = SpannableString(original)
  // Annotations with other values get no click target.
  for (annotation in annotations) {
    if (annotation.value == "terms_of_service") {
      spannableString.setSpan(
        tosSpan,
        original.getSpanStart(annotation),
        original.getSpanEnd(annotation),
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
      )
    } else if (annotation.value == "privacy_policy") {
      spannableString.setSpan(
        privacySpan,
        original.getSpanStart(annotation),
        original.getSpanEnd(annotation),
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
      )
    }
  }
  return spannableString
}

fun millisToMinutes(millis: Long): Long {
  // Gives whole minutes, truncated: 119,999 ms becomes 119 s and then 1 minute.
  return secondsToMinutes(millisToSeconds(millis))
}

fun secondsToMinutes(seconds: Long): Long {
  return seconds / 60
}

fun millisToSeconds(millis: Long): Long {
  return millis / 1000
}

fun readRawJsonArray(resources: Resources, rawResource: Int): JSONArray? {
  return try {
    val jsonString =
        resources.openRawResource(rawResource).bufferedReader().useLines {
          it.fold("") { some, text ->
            "$some$text"
          }
        }
    // A JSONException from malformed content is not caught here and reaches the caller.
    JSONArray(jsonString)
  } catch (exception: Resources.NotFoundException) {
    Timber.e(exception, "JSON resource not found.")
    null
  } catch (exception: IOException) {
    Timber.e(exception, "Error parsing raw resource into JSONObject.")
    null
  }
}

fun NavController.navigateIfDirectionExists(direction: NavDirections) {
  currentDestination?.let {
    if (it.getAction(direction.actionId) != null) {
      navigate(direction)
    }
  }
}

fun NavController.navigateIfDestinationExists(destinationId: Int, args: Bundle?) {
  // getAction looks up an action ID, so destinationId has to be an action ID for this check to
  // pass; with no current destination nothing happens.
  currentDestination?.let {
    if (it.getAction(destinationId) != null) {
      navigate(destinationId, args)
    }
  }
}

/**
 * Formats with a four-digit year and a two-digit month and day, separated by hyphens.
 */
fun DateTime.formatDate(): String = toString("yyyy-MM-dd")
