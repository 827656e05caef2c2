package com.getcapacitor;

import android.content.Context;

/** Stand-in for Capacitor's Plugin: the bridge gives it its context, then calls load(). */
public class Plugin {
    Context context;

    public Context getContext() {
        return context;
    }

    public void load() {
    }
}
