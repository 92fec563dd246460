package net.pelvevel.isporty.widgets.spacenavigation;

/**
 * One entry of the bottom bar: its name and its icon (a drawable resource).
 */
public class SpaceItem {
    private final String itemName;
    private final int itemIcon;

    public SpaceItem(String itemName, int itemIcon) {
        this.itemName = itemName;
        this.itemIcon = itemIcon;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemIcon() {
        return itemIcon;
    }
}
