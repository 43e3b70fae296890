package app.ui;

/**
 * Told the index of the circle menu item that was tapped.
 */
public interface MenuItemClickListener {
    /**
     * The index is the item's position, as PositionClickListener passes it.
     */
    void onMenuItemClick(int index);
}
