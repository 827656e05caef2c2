package com.adjust.sdk;

/** Stand-in for what the Adjust SDK passes on an attribution change (ad attribution service, not served here). */
public class AdjustAttribution {
    public String adid;
}
