package com.adjust.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Adjust SDK (ad attribution, not served): logs what it gets, has no adid. */
public final class Adjust {
    private static final String TAG = "Adjust";
    public static AdjustConfig config;
    public static final List<AdjustEvent> events = new ArrayList<>();
    public static String pushToken;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.i(TAG, "onCreate: appToken=" + config.appToken + " environment=" + config.environment + " logLevel=" + config.logLevel);
    }

    public static void trackEvent(AdjustEvent event) {
        events.add(event);
        Log.i(TAG, "trackEvent: " + event);
    }

    public static void setPushToken(String token, Context context) {
        pushToken = token;
        Log.i(TAG, "setPushToken: " + token);
    }

    /**
     * Always null in this stub; the Adjust SDK answers the device's adid once it has one.
     */
    public static String getAdid() {
        return null;
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }
}
