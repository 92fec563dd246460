package net.pelvevel.isporty.widgets.spacenavigation;

/**
 * Clicks on the bottom bar. Items are counted from 0 in the order they were added; a click on the
 * item that is already current is reported as reselected.
 */
public interface SpaceOnClickListener {
    void onCentreButtonClick();

    void onItemClick(int itemIndex, String itemName);

    void onItemReselected(int itemIndex, String itemName);
}
