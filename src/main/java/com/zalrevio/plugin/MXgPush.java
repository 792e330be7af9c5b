/*
 * Bridges push notifications to the Cordova JavaScript side. On initialize the plugin registers
 * with the default EventBus and loads AppPrefs, and onDestroy unregisters it. onExecute maps the
 * action name to Action and runs it. addEventListener keeps the caller's callback so that
 * onNotifyEvent can later forward each NotifyEvent to it with a numeric type code. Push data saved
 * in AppPrefs before a listener existed is delivered once, when the listener is added.
 */
package com.zalrevio.plugin;

import android.text.TextUtils;

import com.zalrevio.core.base.BaseCordovaPlugin;
import com.zalrevio.core.base.CallbackContextWrapper;
import com.zalrevio.core.entity.NotifyEvent;
import com.zalrevio.core.utils.AppPrefs;
import com.zalrevio.core.utils.NotifyHelper;
import com.zalrevio.core.utils.PrefsHelper;
import com.zalrevio.core.utils.SystemHelper;
import com.tencent.android.tpush.XGPushConfig;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MXgPush extends BaseCordovaPlugin {

    private AppPrefs appPrefs;
    /**
     * Set only by addEventListener; while it is null, onNotifyEvent drops every event, and a later
     * addEventListener replaces the earlier callback.
     */
    private CallbackContextWrapper eventContextCallback;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        EventBus.getDefault().register(this);
        appPrefs = PrefsHelper.getPrefs(AppPrefs.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean onExecute(String actionStr, JSONArray args, CallbackContextWrapper callback) throws JSONException {
        Action action;
        try {
            // Action.valueOf throws on any name not in the enum, and returning false tells Cordova
            // the action is not handled.
            action = Action.valueOf(actionStr);
        } catch (IllegalArgumentException ex) {
            return false;
        }

        switch (action) {
            case addEventListener: {//注册消息通知监听
                eventContextCallback = callback;
                String cacheData = appPrefs.getPushData();
                // Cached data is sent with code 2, the same code as a clicked notification, then
                // cleared so it is delivered only once.
                if (!TextUtils.isEmpty(cacheData)) {
                    eventContextCallback.success(true, 2, cacheData);
                    appPrefs.setPushData("");
                }
                break;
            }
            case getBindInfo: {//获取绑定信息
                JSONObject result = new JSONObject();
                result.put("deviceToken", XGPushConfig.getToken(activity));
                callback.success(result);
                break;
            }
            case clearPushBadgeNumber: {//清除推送徽章(角标)数量
                NotifyHelper.clearNotification(cordova.getActivity());
                callback.success();
                break;
            }
            case setPushBadgeNumber: {//设置推送徽章(角标)数量
                callback.error("Android设备须使用MBadge插件进行设置");
                break;
            }
            case autoStartManager: {//进入自动启动管理
                // No callback result is sent for this action.
                SystemHelper.jumpStartInterface(cordova.getActivity());
                break;
            }
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(NotifyEvent event) {
        // Null events, and events that arrive before any listener is registered, are ignored.
        if (eventContextCallback != null && event != null) {
            // Codes sent: 1 received, 2 clicked, 3 transparent; errors go through error() with
            // code 4.
            switch (event.type) {
                case RECEIVE: {
                    eventContextCallback.success(true, 1, event.content);
                    break;
                }
                case CLICKED: {
                    eventContextCallback.success(true, 2, event.content);
                    break;
                }
                case TRANSPARENT: {
                    eventContextCallback.success(true, 3, event.content);
                    break;
                }
                case ERROR: {
                    eventContextCallback.error(4, event.content, true);
                    break;
                }
            }
        }
    }

    enum Action {
        addEventListener,
        getBindInfo,
        clearPushBadgeNumber,
        setPushBadgeNumber,
        autoStartManager
    }

}
