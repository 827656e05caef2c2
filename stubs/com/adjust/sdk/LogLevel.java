package com.adjust.sdk;

/** Stand-in for the Adjust SDK's log levels (ad attribution service, not served here). */
public enum LogLevel {
    INFO, VERBOSE
}
