/*
 * Robolectric tests that start MainActivity through create, start and resume, call plugins through
 * activity.call, and then check what reached the static fields and the log of
 * com.adjust.sdk.Adjust. Each test starts from a fresh activity. Those static fields are never
 * cleared, so the event assertions read the newest entries.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.provider.Settings;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import plugins.AdjustPlugin;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Robolectric makes a new Application per test; the plugin's flags are per process.
        unset("inited");
        unset("lifecycleHooked");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private static void unset(String flag) throws Exception {
        // The flags are private static fields, so they are opened by reflection and set with a
        // null target.
        Field field = AdjustPlugin.class.getDeclaredField(flag);
        field.setAccessible(true);
        field.set(null, false);
    }

    private String call(String plugin, String method, String data) throws Exception {
        return activity.call(plugin, method, new JSONObject(data));
    }

    @Test
    public void getDeviceInfoAnswersAndroidId() throws Exception {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "id-42");
        assertEquals("{\"deviceId\":\"id-42\"}", call("DeviceInfo", "getDeviceInfo", "{}"));
    }

    @Test
    public void initUsesShippedSettings() {
        assertEquals("YOUR_ADJUST_APP_TOKEN", Adjust.config.appToken);
        assertEquals("sandbox", Adjust.config.environment);
        assertEquals(LogLevel.VERBOSE, Adjust.config.logLevel);
    }

    @Test
    public void productionInitLeavesSdkLoggingQuiet() throws Exception {
        // Setup has already run the early init; clearing inited lets this second call configure
        // the SDK again.
        unset("inited");
        Resources res = activity.getResources();
        AdjustPlugin.earlyInit(new ContextWrapper(activity.getApplication()) {
            // Context.getString goes through getResources, so this override feeds AppConfig the
            // fixed settings. getApplicationContext returns the wrapper, so a lookup through the
            // application context sees them as well.
            @Override public Context getApplicationContext() { return this; }
            @Override public Resources getResources() {
                return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                    @Override public String getString(int id) { return "[{platType:'adjust', environment:'production'}]"; }
                };
            }
        });
        // INFO is the config's default level, so a production setting leaves it unchanged.
        assertEquals("production " + LogLevel.INFO, Adjust.config.environment + " " + Adjust.config.logLevel);
    }

    @Test
    public void trackEventHandsTheSdkTheEvent() throws Exception {
        assertEquals("{}", call("AdjustPlugin", "trackEvent", "{eventToken:'t1', value:2.5, currency:'EUR', transactionId:'o1',"
                + " callbackId:'c1', callbackParams:{a:'1'}, partnerParams:{b:2, n:null}}"));
        assertEquals("t1 revenue=2.5 EUR orderId=o1 callbackId=c1 callbackParameters={a=1} partnerParameters={b=2}",
                Adjust.events.get(Adjust.events.size() - 1).toString());
        call("AdjustPlugin", "trackEvent", "{eventToken:'t2', value:'4.25', currency:'USD'}");
        // 5000000000 is past Integer.MAX_VALUE (2147483647), so the value must be read as a long
        // or a double to give 5.0E9; the string '4.25' is parsed as a number too.
        call("AdjustPlugin", "trackEvent", "{eventToken:'t3', value:5000000000, currency:'JPY'}");
        int n = Adjust.events.size();
        assertEquals("4.25 5.0E9", Adjust.events.get(n - 2).revenue + " " + Adjust.events.get(n - 1).revenue);
        // A whitespace-only token counts as missing, so the call is rejected with the message
        // shown.
        assertEquals("rejected: eventToken 是必须的", call("AdjustPlugin", "trackEvent", "{eventToken:'  '}"));
    }

    @Test
    public void setPushTokenReachesTheSdk() throws Exception {
        assertEquals("{}", call("AdjustPlugin", "setPushToken", "{token:'p1'}"));
        assertEquals("p1", Adjust.pushToken);
        assertEquals("rejected: token 是必须的", call("AdjustPlugin", "setPushToken", "{token:''}"));
    }

    @Test
    public void sessionCallbackAdidIsAnswered() throws Exception {
        AdjustSessionSuccess session = new AdjustSessionSuccess();
        session.adid = "adid-9";
        // The listener the plugin set on the config is called directly. Adjust.getAdid answers
        // null here, so the expected adid is the one this listener passed.
        Adjust.config.sessionListener.onFinishedSessionTrackingSucceeded(session);
        assertEquals("{\"adid\":\"adid-9\"}", call("AdjustPlugin", "getAdjustAdid", "{}"));
    }

    @Test
    public void resumeAndPauseReachTheSdk() {
        // Setup already resumed the activity, so pausing it adds the second of the two forwarded
        // lifecycle calls to the Adjust log.
        controller.pause();
        String logs = ShadowLog.getLogsForTag("Adjust").toString();
        assertTrue(logs, logs.contains("onResume") && logs.contains("onPause"));
    }
}
