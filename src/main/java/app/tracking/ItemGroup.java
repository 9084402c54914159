/*
 * Names a list of GroupItem entries on top of ItemGroupBase; the constructor stores the given list
 * itself rather than copying it.
 */
package app.tracking;

import java.util.ArrayList;

public class ItemGroup extends ItemGroupBase{
    public String name;
    public ArrayList<GroupItem> items;

    public ItemGroup(String name, ArrayList<GroupItem> items) {
        this.name = name;
        this.items = items;
    }
}
