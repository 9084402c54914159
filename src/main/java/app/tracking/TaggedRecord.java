/*
 * Extends BaseRecord with two text fields, passing partnerId, category and name to the parent
 * constructor and keeping primaryText and secondaryText here.
 */
package app.tracking;

public class TaggedRecord extends BaseRecord {
    public String primaryText;
    public String secondaryText;

    public TaggedRecord(String partnerId, String category, String name, String primaryText, String secondaryText) {
        super(partnerId, category, name);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
