// Stand-in for the ads SDK's interstitial (the SDK is not served here): it serves no ad and makes
// no network call; loading succeeds at once, and show() opens a plain dialog reading "Ad".
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * The ID is ignored here; the SDK uses it to pick which ad to load.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null)
            listener.onAdLoaded();
    }

    public void show() {
        new AlertDialog.Builder(context).setMessage("Ad").show();
    }
}
