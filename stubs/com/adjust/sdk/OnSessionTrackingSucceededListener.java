package com.adjust.sdk;

/** Stand-in for the Adjust SDK's session listener (ad attribution service, not served here). */
public interface OnSessionTrackingSucceededListener {
    void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess session);
}
