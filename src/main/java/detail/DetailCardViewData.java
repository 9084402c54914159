/*
 * Carries the values of one detail card from code to its data-binding layout: setters store a
 * value, and getters are what the layout's binding expressions read. Each setter ends in
 * notifyChange, which marks every property as changed, not just the one that was set, so a bound
 * layout re-evaluates all of the card's expressions on any single update. ForwardHistoryAdapter
 * fills a new instance in an apply block before passing it to setViewData and calling
 * executePendingBindings, so those setter notifications reach no observer and the card is drawn
 * once from the finished values.
 */
package detail;

import androidx.databinding.BaseObservable;

/**
 * What a detail card (a forward-history row) shows: icon and subtitle, detail text with a trailing icon, the action
 * badge, a caption, the two button texts, and whether the card is collapsed. Every change refreshes the whole card.
 */
public class DetailCardViewData extends BaseObservable {

    private String icon;
    /**
     * The int placeholders hold resource ids (the adapter passes team logo resources) paired with
     * the string icons; left unset they stay 0, and the strings stay null.
     */
    private int iconPlaceholder;
    private String subTitle;
    private String detailText;
    private String trailingIcon;
    private int trailingIconPlaceholder;
    private String detailAction;
    private String caption;
    private String buttonPrimaryText;
    private String buttonSecondaryText;
    /**
     * False until set; the adapter sets it for a non-game event, which is the same case where it
     * fills buttonSecondaryText with the ballpark instead of null.
     */
    private boolean collapsed;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
        notifyChange();
    }

    public int getIconPlaceholder() {
        return iconPlaceholder;
    }

    public void setIconPlaceholder(int iconPlaceholder) {
        this.iconPlaceholder = iconPlaceholder;
        notifyChange();
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        notifyChange();
    }

    public String getDetailText() {
        return detailText;
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
        notifyChange();
    }

    public String getTrailingIcon() {
        return trailingIcon;
    }

    public void setTrailingIcon(String trailingIcon) {
        this.trailingIcon = trailingIcon;
        notifyChange();
    }

    public int getTrailingIconPlaceholder() {
        return trailingIconPlaceholder;
    }

    public void setTrailingIconPlaceholder(int trailingIconPlaceholder) {
        this.trailingIconPlaceholder = trailingIconPlaceholder;
        notifyChange();
    }

    public String getDetailAction() {
        return detailAction;
    }

    public void setDetailAction(String detailAction) {
        this.detailAction = detailAction;
        notifyChange();
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
        notifyChange();
    }

    public String getButtonPrimaryText() {
        return buttonPrimaryText;
    }

    public void setButtonPrimaryText(String buttonPrimaryText) {
        this.buttonPrimaryText = buttonPrimaryText;
        notifyChange();
    }

    public String getButtonSecondaryText() {
        return buttonSecondaryText;
    }

    public void setButtonSecondaryText(String buttonSecondaryText) {
        this.buttonSecondaryText = buttonSecondaryText;
        notifyChange();
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        notifyChange();
    }
}
