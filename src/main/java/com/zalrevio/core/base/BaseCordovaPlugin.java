/*
 * Base class for Cordova plugins. On initialization it keeps the host activity and passes it to
 * PrefsHelper, so later preference lookups have a context. Each execute call is handed to the
 * subclass's onExecute with a callback wrapper built from the same callback id and this plugin's
 * web view.
 */
package com.zalrevio.core.base;

import android.app.Activity;

import com.zalrevio.core.utils.PrefsHelper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;

public abstract class BaseCordovaPlugin extends CordovaPlugin {

    protected Activity activity;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        activity = cordova.getActivity();
        PrefsHelper.init(activity);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Reusing the callback id routes results sent through the wrapper to this call's
        // JavaScript caller.
        return onExecute(action, args, new CallbackContextWrapper(callbackContext.getCallbackId(), webView));
    }

    /**
     * Returns whether the action was handled; subclasses answer through callback.
     */
    protected abstract boolean onExecute(String action, JSONArray args, CallbackContextWrapper callback) throws JSONException;
}
