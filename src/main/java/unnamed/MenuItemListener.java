/*
 * Callback that DrawerMenuBuilder calls from each entry's click listener with that entry's
 * DrawerItem and the tapped MenuItem.
 */
package unnamed;

import android.view.MenuItem;

/**
 * Told when an entry of the navigation drawer is chosen.
 */
public interface MenuItemListener {
    void onDrawerMenuSelected(DrawerItem entry, MenuItem item);
}
