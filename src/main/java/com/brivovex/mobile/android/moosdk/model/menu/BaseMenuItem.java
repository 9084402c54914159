package com.brivovex.mobile.android.moosdk.model.menu;

/**
 * What a menu's categories and items have in common: id, name, description, an alcohol flag and a
 * message; the type tells a category (0) from an item.
 */
public abstract class BaseMenuItem {

    private int id;
    private String name;
    private String description;
    private boolean alcohol;
    private String message;

    public abstract int getType();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isAlcohol() {
        return alcohol;
    }

    public void setAlcohol(boolean alcohol) {
        this.alcohol = alcohol;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
