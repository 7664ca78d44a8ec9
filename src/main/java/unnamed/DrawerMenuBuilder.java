/*
 * Adds each entry to the given Menu as a checkable item, registers a click listener that forwards
 * the chosen item and its DrawerItem to MenuItemListener, and records the pair in an
 * insertion-ordered map. The map lets callers walk the items or take the first one in the order
 * they were added.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fills the navigation drawer's menu with checkable entries, each standing for a DrawerItem, and
 * hands a chosen entry to the listener.
 */
public class DrawerMenuBuilder {
    private final Menu menu;
    private final MenuItemListener listener;
    /**
     * LinkedHashMap keeps the order of add, which both getMenuItems and getFirst depend on.
     */
    private final LinkedHashMap<MenuItem, DrawerItem> items = new LinkedHashMap<MenuItem, DrawerItem>();

    public DrawerMenuBuilder(Menu menu, MenuItemListener listener) {
        this.menu = menu;
        this.listener = listener;
    }

    /** An icon of 0 means no icon. */
    public void add(String title, int icon, final DrawerItem entry) {
        MenuItem item = menu.add(title).setCheckable(true);
        if (icon != 0)
            item.setIcon(icon);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                listener.onDrawerMenuSelected(entry, item);
                // Returning true marks the click as handled, so the menu does not also run its
                // default handling.
                return true;
            }
        });
        items.put(item, entry);
    }

    /** The entries in the order they were added. */
    public Collection<MenuItem> getMenuItems() {
        return items.keySet();
    }

    /** The first entry: its menu item and its DrawerItem. */
    public Map.Entry<MenuItem, DrawerItem> getFirst() {
        // Throws NoSuchElementException when add has never been called.
        return items.entrySet().iterator().next();
    }
}
