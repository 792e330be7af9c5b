/*
 * Reads and writes a cached push data string in the app's private "AppPrefs" preferences file.
 */
package com.zalrevio.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    private final SharedPreferences prefs;

    public AppPrefs(Context context) {
        prefs = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }

    public String getPushData() {
        // Returns an empty string when nothing has been stored.
        return prefs.getString("pushData", "");
    }

    public void setPushData(String pushData) {
        // apply updates the in-memory value at once and writes to disk in the background.
        prefs.edit().putString("pushData", pushData).apply();
    }
}
