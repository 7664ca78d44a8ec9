/*
 * Holds the shell's choices as mutable public static fields that the activity, TabPagerAdapter and
 * the tests read directly at the moment they need them. Tests overwrite fields before calling
 * start(), and AppTest saves and restores every public field around each test, so a new field here
 * is covered with no further work.
 */
package unnamed;

import com.ampdev.mlody.browser.gratis.R;

/**
 * Build-time settings of the browser shell. Titles may be string resource ids or strings; urls
 * needs an entry for every title.
 */
public class AppConfig {
    /**
     * Parallel arrays indexed by tab position; TabPagerAdapter takes its page count from urls
     * alone, so a shorter titles array makes getPageTitle throw ArrayIndexOutOfBoundsException.
     */
    public static String[] urls = {"https://www.wikipedia.org/", "https://news.ycombinator.com/"};
    public static Object[] titles = {R.string.tab_web, R.string.tab_news};
    public static int[] icons = {R.drawable.ic_tab_web, R.drawable.ic_tab_news};

    public static boolean useDrawer = false;
    public static boolean hideDrawerHeader = false;
    public static int drawerIcon = R.drawable.drawer_icon;

    public static boolean hideToolbar = false;
    public static boolean hideTabs = false;
    public static boolean animateHeader = false;
    public static int initialViewMode = 0;
    public static boolean fixedTitle = false;

    public static boolean hideShareButton = false;
    public static boolean hideHomeButton = false;
    public static boolean hideNavigationButtons = false;
    public static boolean showNotificationSettings = true;

    public static boolean showLoadingImage = true;
    /**
     * In milliseconds: MainActivityTest finds the loading image still visible right after a
     * finished load and gone once this much main-looper time has passed.
     */
    public static int loadingDelay = 500;
}
