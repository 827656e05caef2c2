/*
 * Holds the call's data and stores one answer string; reject keeps only the message, unlike
 * Capacitor, which sends message, code and data back to the web page.
 */
package com.getcapacitor;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Capacitor's PluginCall: the web page's data, and what the plugin answers. */
public class PluginCall {
    private final JSObject data;
    String result;

    PluginCall(JSObject data) {
        this.data = data;
    }

    public String getString(String key, String defaultValue) {
        Object value = data.opt(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public JSObject getData() {
        return data;
    }

    public JSObject getObject(String key, JSObject defaultValue) {
        JSONObject value = data.optJSONObject(key);
        try {
            return value == null ? defaultValue : new JSObject(value.toString());
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public void resolve() {
        resolve(new JSObject());
    }

    public void resolve(JSObject value) {
        result = value.toString();
    }

    public void reject(String message, String code, Exception exception, JSObject data) {
        result = "rejected: " + message;
    }
}
