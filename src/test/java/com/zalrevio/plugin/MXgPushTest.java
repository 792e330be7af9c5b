/*
 * Tests the MXgPush Cordova plugin through a real PluginManager whose mocked web view records each
 * result as "callbackId status message keepCallback". The activity comes from Robolectric and is
 * wrapped in an AppCompatActivity mock that delegates to it. exec runs an action with callback id
 * "cb", then compares everything sent so far. The event test posts NotifyEvents on the default
 * EventBus.
 */
package com.zalrevio.plugin;

import static org.junit.Assert.*;
import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.Mockito.*;

import android.app.*;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.android.tpush.XGPushConfig;
import com.zalrevio.core.entity.NotifyEvent;
import com.zalrevio.core.utils.AppPrefs;

import org.apache.cordova.*;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class MXgPushTest {

    Activity activity = Robolectric.buildActivity(Activity.class).get();
    List<String> sent = new ArrayList<>();
    /**
     * Field initializers run in order, so activity and sent already exist when host uses them.
     */
    PluginManager pluginManager = host();

    PluginManager host() {
        CordovaWebView webView = mock(CordovaWebView.class);
        doAnswer(call -> {
            PluginResult result = call.getArgument(0);
            // getStatus returns an ordinal, which is mapped back to the status name for readable
            // output.
            sent.add(call.getArgument(1) + " " + PluginResult.Status.values()[result.getStatus()] + " "
                    + result.getMessage() + " " + result.getKeepCallback());
            return null;
        }).when(webView).sendPluginResult(any(), any());
        // The false argument is PluginEntry's onload flag, so the plugin is created on the first
        // exec rather than at startup.
        return new PluginManager(webView, new CordovaInterfaceImpl(mock(AppCompatActivity.class, delegatesTo(activity))),
                List.of(new PluginEntry("MXgPush", MXgPush.class.getName(), false)));
    }

    void exec(String action, String... expectedSent) {
        pluginManager.exec("MXgPush", action, "cb", "[]");
        assertEquals(List.of(expectedSent), sent);
    }

    @Test
    public void addEventListener() {
        // The asserted list shows the cached push data going to the first listener with code 2.
        // The second listener then gets codes 1 to 3 as OK and 4 as ERROR, all kept open, and
        // nothing arrives after onDestroy.
        new AppPrefs(activity).setPushData("cached");
        pluginManager.exec("MXgPush", "addEventListener", "old", "[]");
        pluginManager.exec("MXgPush", "addEventListener", "cb", "[]");
        for (NotifyEvent.Type type : NotifyEvent.Type.values()) {
            EventBus.getDefault().post(new NotifyEvent(type, "e"));
        }
        pluginManager.onDestroy();
        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.Type.RECEIVE, "e"));
        assertEquals(List.of("old OK {\"code\":2,\"data\":\"cached\"} true", "cb OK {\"code\":1,\"data\":\"e\"} true",
                "cb OK {\"code\":2,\"data\":\"e\"} true", "cb OK {\"code\":3,\"data\":\"e\"} true",
                "cb ERROR {\"code\":4,\"message\":\"e\"} true"), sent);
    }

    @Test
    public void getBindInfo() {
        // The expected token is read from XGPushConfig the same way the plugin reads it.
        exec("getBindInfo", "cb OK {\"deviceToken\":\"" + XGPushConfig.getToken(activity) + "\"} false");
    }

    @Test
    public void clearPushBadgeNumber() {
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        manager.notify(1, new Notification());
        // Besides the OK result, clearing must leave no active notifications.
        exec("clearPushBadgeNumber", "cb OK \"OK\" false");
        assertEquals(0, manager.getActiveNotifications().length);
    }

    @Test
    public void setPushBadgeNumber() {
        exec("setPushBadgeNumber", "cb ERROR \"Android设备须使用MBadge插件进行设置\" false");
    }

    @Test
    public void autoStartManager() {
        // No result is expected; the check is the settings intent that was started.
        exec("autoStartManager");
        assertEquals("package:" + activity.getPackageName() + "#Intent;action=android.settings.APPLICATION_DETAILS_SETTINGS;end",
                Shadows.shadowOf(activity).getNextStartedActivity().toUri(0));
    }

    @Test
    public void unknownAction() {
        // Cordova answers an action the plugin does not handle with INVALID_ACTION.
        exec("unknown", "cb INVALID_ACTION \"Invalid action\" false");
    }
}
