package com.adjust.sdk;

/** Stand-in for the Adjust SDK's attribution listener (ad attribution service, not served here). */
public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
