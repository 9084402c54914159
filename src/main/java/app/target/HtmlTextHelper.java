package app.target;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ccil.cowan.tagsoup.HTMLSchema;
import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class HtmlTextHelper {

	// Helper to build the HTML spans. It will apply the html to input textView
	public static boolean applyHtml(String html, TextView textView) {
		boolean success = false;

		if (html != null && textView != null) {
			success = true;
			Parser parser = new Parser();
			try {
				// Every parser shares the single HTMLSchema instance from SchemaHolder.
				parser.setProperty(Parser.schemaProperty, SchemaHolder.getSchema());
			} catch (SAXNotRecognizedException | SAXNotSupportedException e) {
				success = false;
				Logger.logError(HtmlTextHelper.class.getName(), "Error applying HTML: "+e.getMessage());
			}
			if (success) {
				// The stripped string is also what the text-transform search below scans.
				html = removeNewlines(html);
				SpannableStringBuilder spannable = new HtmlSpanBuilder(html, parser, textView).build();
				// All-caps is switched off before setting the text, so casing comes only from the
				// CSS text-transform check.
				if (isAllCaps(textView)) {
					textView.setAllCaps(false);
				}
				textView.setText(applyTextTransform(spannable, html));
			}
		}

		return success;
	}

	// Checks whether the transformation method of the text view is the all-caps transformation method.
	public static boolean isAllCaps(TextView textView) {
		boolean isAllCaps = false;
		if (textView != null && textView.getTransformationMethod() != null) {
			// Matched by class name only; a subclass or another upper-casing method is not
			// detected.
			isAllCaps = textView.getTransformationMethod().getClass().getName()
					.equals("android.text.method.AllCapsTransformationMethod");
		}

		return isAllCaps;
	}

	// Holder Class for Schema Instance
	public static class SchemaHolder {
		public static HTMLSchema getSchema() {
			return schema;
		}

		/**
		 * Created once, when SchemaHolder is first loaded.
		 */
		public static final HTMLSchema schema = new HTMLSchema();
	}

	public static String removeNewlines(String html) {
		// Removes only "\n"; "a\r\nb" becomes "a\rb".
		return html.replaceAll("\\n","");
	}

	public static String getViewText(TextView textView) {
		if (textView == null) {
			return "";
		}

		// TextView.getText returns Spannable if the original text was Spannable, else returns String type with local copy
		// This ensures that operations on text are done on Spannable copy always and not having to worry about the type
		if (!(textView.getText() instanceof Spannable)) {
			textView.setText(textView.getText(), TextView.BufferType.SPANNABLE);
		}
		return TextViewHelper.getViewText(textView);
	}

	// Applies text transform if the CSS property exists for the element string.
	public static Spanned applyTextTransform(SpannableStringBuilder spannable, String input) {
		Matcher matcher = getTransformPattern().matcher(input);
		// Only the first text-transform match counts. group(1) runs to the next whitespace, so
		// "text-transform: uppercase;" yields "uppercase;", hence contains rather than equals.
		if (matcher.find() && matcher.group(1).contains("uppercase")) {
			// Upper-cases with the default locale.
			SpannableStringBuilder stringBuilder = new SpannableStringBuilder(spannable.toString().toUpperCase());
			// Spans keep their original start and end offsets.
			copySpans(spannable, stringBuilder);
			spannable = stringBuilder; // spannable is now the new copy with upper-cased text and original spans
		}
		return spannable;
	}

	// Returns a matcher pattern for CSS text-transform property
	public static Pattern getTransformPattern() {
		// Compile the pattern on first use
		if (textTransformPattern == null) {
			// Compiled lazily on first call and kept in the field.
			textTransformPattern = Pattern.compile("\\s*text-transform\\s*:\\s*(\\S*)\\s*");
		}
		return textTransformPattern;
	}

	// Holder for the text transform pattern
	public static Pattern textTransformPattern;

	// Helper function to copy SpannableStringBuilder spans from original to new copy.
	public static void copySpans(SpannableStringBuilder orig, SpannableStringBuilder dest) {
		Object[] spans = orig.getSpans(0, orig.length(), Object.class);
		for (Object span : spans) {
			dest.setSpan(span, orig.getSpanStart(span), orig.getSpanEnd(span), orig.getSpanFlags(span));
		}
	}
}
