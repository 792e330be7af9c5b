/*
 * Cancels every notification this app has posted, through the system NotificationManager.
 */
package com.zalrevio.core.utils;

import android.app.NotificationManager;
import android.content.Context;

public class NotifyHelper {

    public static void clearNotification(Context context) {
        context.getSystemService(NotificationManager.class).cancelAll();
    }
}
