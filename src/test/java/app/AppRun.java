/*
 * Runs a scripted session: a JSON array, read from the file named by the calls system property, is
 * applied in order, so an androidId entry affects only the calls after it. Every other entry needs
 * plugin and method, and prints plugin.method followed by what activity.call answered. Log output
 * also goes to standard output.
 */
package app;

import android.provider.Settings;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Plays the host: starts MainActivity, then runs each call of -Dcalls=FILE through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without -Dcalls, Paths.get receives null and throws.
        JSONArray calls = new JSONArray(new String(Files.readAllBytes(Paths.get(System.getProperty("calls")))));
        for (int i = 0; i < calls.length(); i++) {
            JSONObject call = calls.getJSONObject(i);
            if (call.has("androidId")) {
                Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, call.getString("androidId"));
                continue;
            }
            String plugin = call.getString("plugin");
            String method = call.getString("method");
            JSONObject data = call.optJSONObject("data");
            System.out.println(plugin + "." + method + " " + activity.call(plugin, method, data == null ? new JSONObject() : data));
        }
    }
}
