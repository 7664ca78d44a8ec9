/*
 * Shows a two-button dialog: the positive button opens the app's store page and then turns the
 * prompt off in BrowserSettings, while the negative button only closes the dialog, so the prompt
 * stays enabled and can appear again. AdsAndDialogsTest confirms that after rating, a later start
 * shows no new prompt.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ampdev.mlody.browser.gratis.R;

/**
 * Asks the user to rate the app in the store; once rated, it is not asked again.
 */
public class RatePrompt {

    public void show(final Activity activity) {
        new AlertDialog.Builder(activity)
            .setTitle(R.string.rate_title)
            .setMessage(R.string.rate_message)
            .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    String app = activity.getPackageName();
                    // The store app's page, or the store's web page where no store app is found.
                    try {
                        // The id comes from the running app's package name, so the link follows
                        // whatever package is built.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app)));
                    } catch (ActivityNotFoundException e) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + app)));
                    }
                    // Runs only after a store intent has started; if the fallback also finds no
                    // handler, its exception skips this line and the prompt stays on.
                    new BrowserSettings().setRateDialogEnabled(activity, false);
                }
            })
            .setNegativeButton(R.string.rate_later, null)
            .show();
    }
}
