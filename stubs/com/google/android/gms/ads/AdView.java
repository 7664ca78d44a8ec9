// Stand-in for the ads SDK's banner view (the SDK is not served here): it serves no ad and makes
// no network call; once loadAd is called it shows a plain placeholder reading "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Extends TextView here, whereas the SDK's AdView is a ViewGroup.
 */
public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}
