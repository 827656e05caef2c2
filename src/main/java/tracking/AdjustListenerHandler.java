/*
 * Serves both listener proxies. Any call with one non-null argument reads that argument's public
 * adid field by reflection; when the field is non-null, it is cached as a string through
 * AdjustPlugin. kind only chooses the log text, and every call answers null.
 */
package tracking;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import plugins.AdjustPlugin;

/** Behind the SDK listener proxies (0: attribution changed, 1: session tracking succeeded): caches the adid they pass. */
public class AdjustListenerHandler implements InvocationHandler {
    private final int kind;

    public AdjustListenerHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (args != null && args.length == 1 && args[0] != null) {
            Object adid = args[0].getClass().getField("adid").get(args[0]);
            Log.d("AdjustListener", (kind == 0 ? "attribution changed" : "session succeeded") + ", adid=" + adid);
            if (adid != null) AdjustPlugin.setCachedAdid(String.valueOf(adid));
        }
        return null;
    }
}
