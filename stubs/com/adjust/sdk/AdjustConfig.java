package com.adjust.sdk;

import android.content.Context;

/** Stand-in for the Adjust SDK's config: keeps what it is given. */
public class AdjustConfig {
    public final String appToken;
    public final String environment;
    public LogLevel logLevel = LogLevel.INFO;
    public OnAttributionChangedListener attributionListener;
    public OnSessionTrackingSucceededListener sessionListener;

    /**
     * The context is ignored here, while the SDK's config keeps it.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        attributionListener = listener;
    }

    public void setOnSessionTrackingSucceededListener(OnSessionTrackingSucceededListener listener) {
        sessionListener = listener;
    }
}
