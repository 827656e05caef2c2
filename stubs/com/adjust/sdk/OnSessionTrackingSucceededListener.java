package com.adjust.sdk;

/** Stand-in for the Adjust SDK's session listener. */
public interface OnSessionTrackingSucceededListener {
    void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess session);
}
