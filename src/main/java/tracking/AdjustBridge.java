/*
 * Finds the Adjust SDK classes by name once, when this class is first loaded. Its reflective
 * helpers do nothing and answer null when the SDK is absent. Failures are logged under
 * AdjustBridge rather than thrown.
 */
package tracking;

import android.content.Context;
import android.util.Log;

/** Reaches the Adjust SDK by reflection only, so the app runs without it and skips every SDK call. */
public final class AdjustBridge {
    private static final String TAG = "AdjustBridge";
    private static final String SDK = "com.adjust.sdk.";

    /**
     * Loaded in this order by the static block. The first missing class stops the loading there,
     * leaving that class and the ones after it null.
     */
    public static Class<?> adjustClass;
    public static Class<?> configClass;
    public static Class<?> eventClass;
    public static Class<?> attributionListenerClass;
    public static Class<?> sessionSuccessListenerClass;

    static {
        try {
            adjustClass = Class.forName(SDK + "Adjust");
            configClass = Class.forName(SDK + "AdjustConfig");
            eventClass = Class.forName(SDK + "AdjustEvent");
            attributionListenerClass = Class.forName(SDK + "OnAttributionChangedListener");
            sessionSuccessListenerClass = Class.forName(SDK + "OnSessionTrackingSucceededListener");
        } catch (ClassNotFoundException e) {
            Log.i(TAG, "Adjust SDK not found: " + e.getMessage());
        }
    }

    public static boolean isAvailable() {
        // The listener class is loaded last, so it is non-null only when all five classes were
        // found.
        return sessionSuccessListenerClass != null;
    }

    /** A new AdjustConfig, or null without the SDK. */
    public static Object createConfig(Context context, String appToken, String environment) {
        if (!isAvailable()) return null;
        try {
            // Uses the public (Context, String, String) constructor; a missing constructor, or one
            // that throws, gives null after a warning.
            return configClass.getConstructor(Context.class, String.class, String.class)
                    .newInstance(context, appToken, environment);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "AdjustConfig not created: " + e);
            return null;
        }
    }

    /** Turns the SDK's verbose logging on when debug is set. */
    public static void setDebug(Object config, boolean debug) {
        if (!debug || config == null) return;
        try {
            // LogLevel is looked up only here. If it is missing, the ClassNotFoundException is
            // caught and logged like any other reflective failure.
            Class<?> levelClass = Class.forName(SDK + "LogLevel");
            configClass.getMethod("setLogLevel", levelClass).invoke(config, levelClass.getField("VERBOSE").get(null));
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "log level not set: " + e);
        }
    }
}
