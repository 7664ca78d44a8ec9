/*
 * Adapts AppConfig to FragmentPagerAdapter: one BrowserTab per URL, each given its URL through
 * fragment arguments, with page titles taken from AppConfig.titles as resource ids or plain
 * strings. It also records the page the pager last made primary, which serves as the current page.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.lorvitec.package2.package3.package4.MainActivity;

/**
 * One BrowserTab page for each of AppConfig.urls, titled by AppConfig.titles.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final MainActivity activity;
    private Fragment currentFragment;

    public TabPagerAdapter(FragmentManager fragmentManager, MainActivity activity) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the fragment manager holds no fragment for the
        // position, so each position gets one tab that is reused afterwards.
        BrowserTab tab = new BrowserTab();
        Bundle arguments = new Bundle();
        // Arguments survive fragment recreation, unlike a field set directly, and
        // BrowserTab.onCreate reads them back.
        arguments.putString(BrowserTab.HOME_URL, AppConfig.urls[position]);
        tab.setArguments(arguments);
        return tab;
    }

    @Override
    public int getCount() {
        return AppConfig.urls.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Object title = AppConfig.titles[position];
        // Example: R.string.tab_web is an Integer and is resolved through getString, while "B" is
        // returned as it is; a title of any other type throws ClassCastException.
        return title instanceof Integer ? activity.getString((Integer) title) : (String) title;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The ViewPager calls this as the shown page settles, so the field names the latest
        // primary page.
        currentFragment = (Fragment) object;
    }

    /** The page shown now, or null until the pager has shown one. */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
