/*
 * Adds callback methods that send a JSON object holding a numeric code and one text field, under
 * "data" on success and "message" on error. The caller chooses whether the JavaScript callback
 * stays open for later results.
 */
package com.zalrevio.core.base;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.json.JSONObject;

public class CallbackContextWrapper extends CallbackContext {

    public CallbackContextWrapper(String callbackId, CordovaWebView webView) {
        super(callbackId, webView);
    }

    public void success(boolean keepCallback, int code, String data) {
        send(PluginResult.Status.OK, code, "data", data, keepCallback);
    }

    public void error(int code, String message, boolean keepCallback) {
        send(PluginResult.Status.ERROR, code, "message", message, keepCallback);
    }

    /**
     * For example, success(true, 1, "e") sends OK with {"code":1,"data":"e"} and keeps the
     * callback open; a JSONException is rethrown unchecked.
     */
    private void send(PluginResult.Status status, int code, String key, String text, boolean keepCallback) {
        try {
            PluginResult result = new PluginResult(status, new JSONObject().put("code", code).put(key, text));
            result.setKeepCallback(keepCallback);
            sendPluginResult(result);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
