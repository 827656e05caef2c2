/*
 * Forwards each activity resume and pause to the SDK's static no-argument Adjust.onResume and
 * Adjust.onPause by reflection; the other lifecycle callbacks do nothing. Without the SDK the
 * calls are skipped, and a reflective failure is dropped without a log.
 */
package tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Tells the Adjust SDK when an activity resumes or pauses. */
public class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private static void callSdk(String method) {
        if (!AdjustBridge.isAvailable()) return;
        try {
            // The target is null because the method is static.
            AdjustBridge.adjustClass.getMethod(method).invoke(null);
        } catch (ReflectiveOperationException ignore) {}
    }

    @Override
    public void onActivityResumed(Activity activity) {
        callSdk("onResume");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        callSdk("onPause");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
