package com.adjust.sdk;

/** Stand-in for what the Adjust SDK passes on a tracked session (ad attribution service, not served here). */
public class AdjustSessionSuccess {
    public String adid;
}
