package app.map.model;

/**
 * One row of a concession sheet's attribute list: a header (an attribute's title) or a content line.
 */
public class SheetAttribute {

    private final String text;
    private final boolean header;

    public SheetAttribute(String text, boolean header) {
        this.text = text;
        this.header = header;
    }

    public String getText() {
        return text;
    }

    public boolean isHeader() {
        return header;
    }
}
