package app.target;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

/**
 * The text of a TextView as HTML, so that it can be applied again through HtmlTextHelper.applyHtml (the visual
 * editor saves it as a view's original content and sends it as the view's HTML).
 */
public class TextViewHelper {

	public static String getViewText(TextView textView) {
		CharSequence text = textView.getText();
		if (text == null) {
			return "";
		}
		if (text instanceof Spanned) {
			return Html.toHtml((Spanned) text, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE).trim();
		}
		return Html.escapeHtml(text);
	}
}
