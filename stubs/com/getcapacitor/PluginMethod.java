package com.getcapacitor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for Capacitor's PluginMethod: marks what the web page may call. */
@Retention(RetentionPolicy.RUNTIME)
public @interface PluginMethod {
}
