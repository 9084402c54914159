/*
 * Receives SAX callbacks from the given parser and builds a single SpannableStringBuilder out of
 * the HTML. build registers this object as the handler, parses, and then trims trailing newlines.
 * Each start tag pushes its name, its start offset and its span onto a stack. The matching end tag
 * pops the stack and lays each span over the text written since that span started. Block tags and
 * br add newlines, and runs of whitespace shrink to one space. A parse error is logged, and the
 * text built up to that point is still returned.
 */
package app.target;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.ContentHandler;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the HTML of a text offer into spans with the given (tagsoup) parser: bold, italic, underline, strike,
 * sub/superscript, big/small, links, line breaks and paragraphs, and colours from font color or a style's
 * color. The text view is the one the result is set on; its text colour stays the default.
 */
public class HtmlSpanBuilder implements ContentHandler {
	/**
	 * Matches color only at the start of the style or right after a semicolon, so
	 * "background-color:red" is ignored. For example, "font-weight:bold; color: #ff0000" captures
	 * "#ff0000".
	 */
	private static final Pattern COLOR = Pattern.compile("(?:^|;)\\s*color\\s*:\\s*([^;]+)");

	private final String html;
	private final Parser parser;
	private final TextView textView;
	private final SpannableStringBuilder out = new SpannableStringBuilder();
	/**
	 * A tag with no span still pushes a null entry, so its end tag can find its match on the
	 * stack.
	 */
	private final Deque<Object[]> open = new ArrayDeque<>();

	public HtmlSpanBuilder(String html, Parser parser, TextView textView) {
		this.html = html;
		this.parser = parser;
		this.textView = textView;
	}

	public SpannableStringBuilder build() {
		parser.setContentHandler(this);
		try {
			// The parser calls startElement, characters and endElement on this object while it
			// reads.
			parser.parse(new InputSource(new StringReader(html)));
		} catch (IOException | SAXException e) {
			Logger.logError(HtmlSpanBuilder.class.getName(), "Error parsing HTML: " + e.getMessage());
		}
		// Trailing line breaks from closing paragraphs are not shown.
		int end = out.length();
		// For example, "Hi\n\n" becomes "Hi".
		while (end > 0 && out.charAt(end - 1) == '\n') {
			end--;
		}
		out.delete(end, out.length());
		return out;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Locale.US keeps tag matching the same in every device locale, for example a Turkish
		// dotted i.
		String tag = localName.toLowerCase(Locale.US);
		if (tag.equals("br")) {
			// br pushes nothing onto the stack, which is why endElement returns early for it.
			out.append('\n');
			return;
		}
		if (tag.equals("p") || tag.equals("div") || tag.matches("h[1-6]")) {
			paragraph();
		}
		Object span = spanFor(tag, attributes);
		open.push(new Object[]{tag, out.length(), span});
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String tag = localName.toLowerCase(Locale.US);
		if (tag.equals("br")) {
			return;
		}
		// Popping continues until an entry with the same tag appears, which also closes any inner
		// tags left open. For example, <b><i>x</b> ends both the italic and the bold span after
		// "x". An end tag with no match empties the stack.
		while (!open.isEmpty()) {
			Object[] entry = open.pop();
			int start = (Integer) entry[1];
			// An element with no text gets no span, since Android rejects zero-length
			// SPAN_EXCLUSIVE_EXCLUSIVE spans.
			if (entry[2] != null && start < out.length()) {
				out.setSpan(entry[2], start, out.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (entry[0].equals(tag)) {
				break;
			}
		}
		if (tag.equals("p") || tag.equals("div") || tag.matches("h[1-6]")) {
			paragraph();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		StringBuilder text = new StringBuilder();
		for (int i = start; i < start + length; i++) {
			char c = ch[i];
			// HTML whitespace collapses to one space.
			if (c == ' ' || c == '\n' || c == '\t' || c == '\r') {
				// Checks the last character of the pending text, then of out, and treats an empty
				// start as '\n' so that leading whitespace is dropped. For example, "  a \n b"
				// with empty output becomes "a b".
				int last = text.length() > 0 ? text.charAt(text.length() - 1)
						: out.length() > 0 ? out.charAt(out.length() - 1) : '\n';
				if (last != ' ' && last != '\n') {
					text.append(' ');
				}
			} else {
				text.append(c);
			}
		}
		out.append(text);
	}

	private void paragraph() {
		// Adds at most one newline, and nothing while the output is empty, so nested blocks do not
		// stack up blank lines.
		if (out.length() > 0 && out.charAt(out.length() - 1) != '\n') {
			out.append('\n');
		}
	}

	private Object spanFor(String tag, Attributes attributes) {
		switch (tag) {
			case "b":
			case "strong":
				return new StyleSpan(Typeface.BOLD);
			case "i":
			case "em":
			case "cite":
			case "dfn":
				return new StyleSpan(Typeface.ITALIC);
			case "u":
			case "ins":
				return new UnderlineSpan();
			case "s":
			case "strike":
			case "del":
				return new StrikethroughSpan();
			case "sup":
				return new SuperscriptSpan();
			case "sub":
				return new SubscriptSpan();
			case "big":
				// big scales text to 1.25 times and small to 0.8 times the surrounding size.
				return new RelativeSizeSpan(1.25f);
			case "small":
				return new RelativeSizeSpan(0.8f);
			case "a":
				String href = attributes.getValue("", "href");
				// An anchor with no href gets no link span, but its text is still kept.
				return href == null ? null : new URLSpan(href);
			default:
				break;
		}
		// The switch has no heading case, so headings reach this point and become bold with no
		// change in size.
		if (tag.matches("h[1-6]")) {
			return new StyleSpan(Typeface.BOLD);
		}
		// A font color attribute wins over a color inside style.
		String color = attributes.getValue("", "color");
		String style = attributes.getValue("", "style");
		if (color == null && style != null) {
			Matcher matcher = COLOR.matcher(style);
			if (matcher.find()) {
				color = matcher.group(1).trim();
			}
		}
		if (color != null) {
			try {
				// parseColor accepts #RRGGBB, #AARRGGBB and named colours. Anything else throws,
				// gets logged, and the text ends up with no colour span.
				return new ForegroundColorSpan(Color.parseColor(color));
			} catch (IllegalArgumentException e) {
				Logger.logDebug(HtmlSpanBuilder.class.getName(), "Unknown colour " + color + " for " + textView);
			}
		}
		return null;
	}

	/**
	 * The remaining callbacks do nothing: whitespace reported as ignorable is dropped, and skipped
	 * entities add no text.
	 */
	@Override
	public void setDocumentLocator(Locator locator) {
	}

	@Override
	public void startDocument() {
	}

	@Override
	public void endDocument() {
	}

	@Override
	public void startPrefixMapping(String prefix, String uri) {
	}

	@Override
	public void endPrefixMapping(String prefix) {
	}

	@Override
	public void ignorableWhitespace(char[] ch, int start, int length) {
	}

	@Override
	public void processingInstruction(String target, String data) {
	}

	@Override
	public void skippedEntity(String name) {
	}
}
