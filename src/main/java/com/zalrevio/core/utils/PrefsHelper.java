/*
 * Keeps the application context given to init and builds AppPrefs from it, so init must run before
 * getPrefs.
 */
package com.zalrevio.core.utils;

import android.content.Context;

public class PrefsHelper {

    private static Context context;

    public static void init(Context context) {
        PrefsHelper.context = context.getApplicationContext();
    }

    public static <T> T getPrefs(Class<T> prefsClass) {
        // Any class that AppPrefs is not an instance of makes cast throw ClassCastException.
        return prefsClass.cast(new AppPrefs(context));
    }
}
