package com.adjust.sdk;

/** Stand-in for what the Adjust SDK passes on a tracked session. */
public class AdjustSessionSuccess {
    public String adid;
}
