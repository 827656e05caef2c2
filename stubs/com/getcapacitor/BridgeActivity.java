/*
 * Creates each registered plugin in onCreate and runs its @PluginMethod methods directly by name;
 * unlike Capacitor, which loads a WebView and routes the web page's calls through its Bridge, no
 * web page is involved here.
 */
package com.getcapacitor;

import android.app.Activity;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.getcapacitor.annotation.CapacitorPlugin;

import org.json.JSONObject;

/** Stand-in for Capacitor's BridgeActivity: registers plugins, creates them and runs the web page's calls. */
public class BridgeActivity extends Activity {
    private final List<Class<? extends Plugin>> pluginClasses = new ArrayList<>();
    private final Map<String, Plugin> plugins = new HashMap<>();

    public void registerPlugin(Class<? extends Plugin> pluginClass) {
        pluginClasses.add(pluginClass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (Class<? extends Plugin> pluginClass : pluginClasses) {
            try {
                Plugin plugin = pluginClass.getConstructor().newInstance();
                plugin.context = this;
                plugins.put(pluginClass.getAnnotation(CapacitorPlugin.class).name(), plugin);
                plugin.load();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs a plugin's @PluginMethod; answers the resolved JSON or "rejected: message". */
    public String call(String pluginName, String methodName, JSONObject data) throws Exception {
        Plugin plugin = plugins.get(pluginName);
        if (plugin == null) throw new IllegalArgumentException("no plugin " + pluginName);
        Method method = plugin.getClass().getMethod(methodName, PluginCall.class);
        if (!method.isAnnotationPresent(PluginMethod.class)) throw new NoSuchMethodException(methodName);
        PluginCall call = new PluginCall(new JSObject(data.toString()));
        method.invoke(plugin, call);
        return call.result;
    }
}
