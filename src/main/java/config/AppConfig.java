package config;

import android.content.Context;

import app.security.R;

/** The app's settings, kept as resources. */
public final class AppConfig {
    /** The event-track settings: a JSON array of {platType, eventToken, environment}. */
    public static String getEventTrackString(Context context) {
        return context.getString(R.string.event_track_string);
    }
}
