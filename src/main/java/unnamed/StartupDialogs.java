/*
 * Shows a notice with a single OK button; only tapping OK stores startup_dialog as false, so
 * closing the dialog any other way leaves it on for the next start.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ampdev.mlody.browser.gratis.R;

/**
 * The notice shown at start until the user has acknowledged it.
 */
public class StartupDialogs {

    public static void show(final Activity activity) {
        new AlertDialog.Builder(activity)
            .setMessage(R.string.startup_message)
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    new BrowserSettings().setStartupDialogEnabled(activity, false);
                }
            })
            .show();
    }
}
