/*
 * Returns the device's Settings.Secure ANDROID_ID to the web layer as deviceId.
 */
package plugins;

import android.provider.Settings;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "DeviceInfo")
public class DeviceInfoPlugin extends Plugin {

    @PluginMethod
    public void getDeviceInfo(PluginCall call) {
        // 获取设备唯一 ID
        String androidId = Settings.Secure.getString(
            getContext().getContentResolver(),
            Settings.Secure.ANDROID_ID
        );

        JSObject ret = new JSObject();
        // On Android 8.0 and later this ID differs per app signing key and user, so other apps see
        // a different value.
        ret.put("deviceId", androidId);

        call.resolve(ret);
    }
}
