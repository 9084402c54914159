package app.map.model;

import androidx.databinding.BaseObservable;

/**
 * What the concession sheet shows for one feature: the concept's name, near-section text, level
 * name, category icon and tint, the feature id, sponsor image, status text, the action's url and
 * text, description and sub-header.
 */
public class FeatureSheet extends BaseObservable {

    private final String name;
    private final String nearSection;
    private final String levelName;
    private final int iconResource;
    private final Integer id;
    private final String sponsorImageUrl;
    private final String statusText;
    private final String actionUrl;
    private final String description;
    private final String subHeader;
    private final int iconTint;
    private final String actionText;

    public FeatureSheet(String name, String nearSection, String levelName, int iconResource, Integer id,
                        String sponsorImageUrl, String statusText, String actionUrl, String description,
                        String subHeader, int iconTint, String actionText) {
        this.name = name;
        this.nearSection = nearSection;
        this.levelName = levelName;
        this.iconResource = iconResource;
        this.id = id;
        this.sponsorImageUrl = sponsorImageUrl;
        this.statusText = statusText;
        this.actionUrl = actionUrl;
        this.description = description;
        this.subHeader = subHeader;
        this.iconTint = iconTint;
        this.actionText = actionText;
    }

    public String getTitleText() {
        return name;
    }

    public String getNearSection() {
        return nearSection;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getIconResource() {
        return iconResource;
    }

    public Integer getId() {
        return id;
    }

    public String getThumbnailUrl() {
        return sponsorImageUrl;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getActionTarget() {
        return actionUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getSubHeader() {
        return subHeader;
    }

    public int getIconTint() {
        return iconTint;
    }

    public String getActionText() {
        return actionText;
    }

    /**
     * The location line: the near-section text and the level name, joined by a middle dot
     * (U+00B7); only the level name when there is no near-section text.
     */
    public String getLabelText() {
        if (nearSection == null || nearSection.isEmpty()) {
            return levelName;
        }
        return nearSection + " \u00B7 " + levelName;
    }

    /** The concept's description. */
    public String getSecondaryLabel() {
        return description;
    }

    /** The content part of the sheet shows only when the concept has a description. */
    public Boolean getContentVisible() {
        return description != null && !description.isEmpty();
    }

}
