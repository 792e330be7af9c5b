/*
 * Opens the system settings screen for this app by starting an intent whose "package:" URI names
 * the activity's package.
 */
package com.zalrevio.core.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SystemHelper {

    public static void jumpStartInterface(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
