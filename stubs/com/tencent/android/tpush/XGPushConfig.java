/* Stand-in for the push SDK, which no registry serves: a device token made once per install. */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushConfig {

    public static String getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("XGPushConfig", Context.MODE_PRIVATE);
        if (!prefs.contains("token")) {
            prefs.edit().putString("token", UUID.randomUUID().toString()).apply();
        }
        return prefs.getString("token", null);
    }
}
