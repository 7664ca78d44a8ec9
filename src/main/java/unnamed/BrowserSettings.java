/*
 * Reads and writes user settings in the default SharedPreferences, each under a fixed key, with a
 * default used while nothing is stored. Writes go through apply(), which updates the in-memory
 * values at once and saves to disk later, so a read right after a setter sees the new value.
 * Instances hold no state, which is why callers create one per use.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * User settings, kept in the default SharedPreferences.
 */
public class BrowserSettings {

    private SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isStartupDialogEnabled(Context context) {
        return preferences(context).getBoolean("startup_dialog", true);
    }

    public void setStartupDialogEnabled(Context context, boolean enabled) {
        preferences(context).edit().putBoolean("startup_dialog", enabled).apply();
    }

    public boolean isRateDialogEnabled(Context context) {
        return preferences(context).getBoolean("rate_dialog", true);
    }

    public void setRateDialogEnabled(Context context, boolean enabled) {
        preferences(context).edit().putBoolean("rate_dialog", enabled).apply();
    }

    /**
     * Gives 3 until a value is stored; AdsAndDialogsTest stores 0 under this key to turn
     * interstitials off.
     */
    public int getInterstitialFrequency(Context context) {
        return preferences(context).getInt("interstitial_frequency", 3);
    }

    /** The query is appended to this URL. */
    public String getSearchUrl(Context context) {
        return preferences(context).getString("search_url", "https://duckduckgo.com/?q=");
    }

    /**
     * The tests expect true after typed text is loaded as it stands and false after it is sent to
     * the search URL.
     */
    public void setDirectUrl(Context context, boolean direct) {
        preferences(context).edit().putBoolean("direct_url", direct).apply();
    }
}
