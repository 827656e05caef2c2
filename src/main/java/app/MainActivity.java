/*
 * Capacitor's host activity: it runs the Adjust plugin's early setup, then registers both plugins
 * before super.onCreate starts the bridge.
 */
package app;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

import plugins.AdjustPlugin;
import plugins.DeviceInfoPlugin;

public class MainActivity extends BridgeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AdjustPlugin.earlyInit(this);
        registerPlugin(AdjustPlugin.class);
        registerPlugin(DeviceInfoPlugin.class);
        super.onCreate(savedInstanceState);
    }
}
