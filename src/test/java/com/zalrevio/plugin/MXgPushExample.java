/*
 * Runs every MXgPush action once, using the action's name as the callback id, and posts one event
 * of each type. It then shuts the plugin manager down and prints each result the web view
 * received.
 */
package com.zalrevio.plugin;

import com.zalrevio.core.entity.NotifyEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class MXgPushExample extends MXgPushTest {

    @Test
    public void main() {
        for (MXgPush.Action action : MXgPush.Action.values()) {
            pluginManager.exec("MXgPush", action.name(), action.name(), "[]");
        }
        for (NotifyEvent.Type type : NotifyEvent.Type.values()) {
            EventBus.getDefault().post(new NotifyEvent(type, type.name()));
        }
        pluginManager.onDestroy();
        sent.forEach(System.out::println);
    }
}
