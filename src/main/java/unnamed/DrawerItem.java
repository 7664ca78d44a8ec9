/*
 * Pairs a drawer entry's title with its URL; both are final, and the DrawerItem given to
 * DrawerMenuBuilder.add is the one passed back when that entry is chosen.
 */
package unnamed;

/**
 * An entry of the navigation drawer: its title and the URL it stands for.
 */
public class DrawerItem {
    public final String title;
    public final String url;

    public DrawerItem(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
