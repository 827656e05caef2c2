package com.adjust.sdk;

/** Stand-in for what the Adjust SDK passes on an attribution change. */
public class AdjustAttribution {
    public String adid;
}
