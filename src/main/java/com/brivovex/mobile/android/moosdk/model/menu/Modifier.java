/*
 * Menu modifier model: a named group of ModifierOptions with a selection rule (requireSelection,
 * limitSelectionTo) and an additional price kept as a string. The copy constructor builds an
 * independent option list, so callers can change checked state on the copy without touching the
 * source's options. Modifier$$Parcelable reads and writes these fields through the accessors
 * below. equals and hashCode use the fields declared in this class and leave out the inherited
 * message.
 */
package com.brivovex.mobile.android.moosdk.model.menu;

import com.brivovex.mobile.android.moosdk.model.BaseApiModel;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * POJO for Modifier menu section. Modifier is a collection of {@link ModifierOption}s.
 */
@Parcel
public class Modifier extends BaseApiModel {

    private int id;

    private String type;

    private String name;

    private boolean requireSelection;

    /**
     * Held as a string, as it is received and parceled; nothing in this class parses it.
     */
    private String additionalPrice;

    /**
     * Stored and compared as given; this class places no check on its range.
     */
    private int limitSelectionTo;

    /**
     * May be null. The copy constructor and the parcel code both keep null distinct from an empty
     * list.
     */
    private List<ModifierOption> options;

    /**
     * Needed by Modifier$$Parcelable, which builds an empty instance and then fills it through the
     * setters.
     */
    public Modifier() { }

    /**
     * A null source yields a modifier with default values: id 0, false, limit 0, and null strings
     * and options. Each option is copied through ModifierOption's copy constructor, so changing an
     * option's checked flag on the copy leaves the source untouched. Only the fields declared in
     * this class are copied.
     */
    public Modifier(Modifier source) {
        if (source != null) {
            this.id = source.getId();
            this.type = source.getType();
            this.name = source.getName();
            this.requireSelection = source.isRequireSelection();
            this.additionalPrice = source.getAdditionalPrice();
            this.limitSelectionTo = source.getLimitSelectionTo();
            if (source.getOptions() != null) {
                // Presized to the source's option count. A null source list leaves options null
                // rather than empty.
                options = new ArrayList<>(source.getOptions().size());
                for (ModifierOption modifierOption : source.getOptions()) {
                    options.add(new ModifierOption(modifierOption));
                }
            }
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isRequireSelection() {
        return requireSelection;
    }

    public void setRequireSelection(boolean requireSelection) {
        this.requireSelection = requireSelection;
    }

    public String getAdditionalPrice() {
        return additionalPrice;
    }

    public void setAdditionalPrice(String additionalPrice) {
        this.additionalPrice = additionalPrice;
    }

    public int getLimitSelectionTo() {
        return limitSelectionTo;
    }

    public void setLimitSelectionTo(int limitSelectionTo) {
        this.limitSelectionTo = limitSelectionTo;
    }

    public List<ModifierOption> getOptions() {
        return options;
    }

    public void setOptions(List<ModifierOption> options) {
        this.options = options;
    }

    @Override
    public String toString() {
        return "Modifier{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", requireSelection=" + requireSelection +
                ", additionalPrice='" + additionalPrice + '\'' +
                ", limitSelectionTo='" + limitSelectionTo + '\'' +
                ", options=" + options +
                '}';
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        Modifier modifier = (Modifier) o;

        if (getId() != modifier.getId()) { return false; }
        if (isRequireSelection() != modifier.isRequireSelection()) { return false; }
        if (getLimitSelectionTo() != modifier.getLimitSelectionTo()) { return false; }
        if (getType() != null ? !getType().equals(modifier.getType()) : modifier.getType() != null) { return false; }
        if (getName() != null ? !getName().equals(modifier.getName()) : modifier.getName() != null) { return false; }
        if (getAdditionalPrice() != null ? !getAdditionalPrice().equals(modifier.getAdditionalPrice()) : modifier.getAdditionalPrice() != null) { return false; }
        // Options are compared in order by ModifierOption.equals, which includes the checked flag.
        // A modifier whose selection changes therefore stops equalling its earlier copy.
        return getOptions() != null ? getOptions().equals(modifier.getOptions()) : modifier.getOptions() == null;

    }

    /**
     * Built from the same fields as equals, so equal modifiers hash alike. Because options feed
     * in, the hash changes whenever an option's checked state changes.
     */
    @Override
    public int hashCode() {
        int result = getId();
        result = 31 * result + (getType() != null ? getType().hashCode() : 0);
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (isRequireSelection() ? 1 : 0);
        result = 31 * result + (getAdditionalPrice() != null ? getAdditionalPrice().hashCode() : 0);
        result = 31 * result + getLimitSelectionTo();
        result = 31 * result + (getOptions() != null ? getOptions().hashCode() : 0);
        return result;
    }
}
