/*
 * Exposes Adjust attribution calls to the Capacitor web layer (reading the adid, sending a push
 * token, tracking events), reaching the SDK only through AdjustBridge reflection, with each
 * reflective call gated on AdjustBridge.isAvailable() and its failures swallowed. Initialization
 * and the global Activity lifecycle hook each run once per process, guarded by static volatile
 * flags inside synchronized methods; earlyInit, load and every plugin method call them, so
 * whichever runs first does the work. The app token and environment come from the first adjust
 * entry in AppConfig's event-tracking JSON. Plugin methods resolve their call even when the SDK
 * call fails, rejecting only on a missing required token.
 */
package plugins;

import tracking.AdjustBridge;
import tracking.AdjustLifecycleCallbacks;
import tracking.AdjustListenerHandler;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.lang.reflect.Proxy;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;

@CapacitorPlugin(name = "AdjustPlugin")
public class AdjustPlugin extends Plugin {

    private static final String TAG = "AdjustPlugin";

    /**
     * Static, so one initialization attempt covers every plugin instance; it is set true even when
     * the SDK is missing or the reflective calls failed, so there is no retry.
     */
    private static volatile boolean inited = false;
    /**
     * Also static, so repeated earlyInit or load calls register the lifecycle callbacks only once.
     */
    private static volatile boolean lifecycleHooked = false;

    // 回退缓存的 adid
    private static volatile String cachedAdid = null;

    private final java.util.concurrent.CopyOnWriteArrayList<PluginCall> pendingAdidCalls =
            new java.util.concurrent.CopyOnWriteArrayList<>();

    private final java.util.concurrent.ExecutorService bg =
            java.util.concurrent.Executors.newSingleThreadExecutor();


    /**
     * Copies every non-null entry of jsonParams onto event as a string parameter, partner or
     * callback depending on the flag, each through its own reflective call.
     */
    private void addJsonParamsToEvent(JSObject jsonParams, boolean partner, Object event) {
        if (jsonParams == null || event == null) return;
        try {
            Iterator<String> it = jsonParams.keys();
            while (it.hasNext()) {
                String key = it.next();
                Object vObj = jsonParams.get(key);
                // JSON null values are skipped rather than sent as the text null.
                if (vObj == null || vObj == JSONObject.NULL) continue;
                // Values are stringified: 3 becomes "3", true becomes "true", and a nested object
                // becomes its JSON text.
                String v = String.valueOf(vObj);
                if (partner) {
                    if (AdjustBridge.isAvailable()) {
                        try {
                            // A failure on one key is swallowed so the remaining keys are still
                            // added.
                            event.getClass().getMethod("addPartnerParameter", String.class, String.class).invoke(event, key, v);
                        } catch (Throwable ignore) {}
                    }
                } else {
                    if (AdjustBridge.isAvailable()) {
                        try {
                            event.getClass().getMethod("addCallbackParameter", String.class, String.class).invoke(event, key, v);
                        } catch (Throwable ignore) {}
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException here ends the loop; keys already added stay on the event.
            Log.w(TAG, "解析参数失败: " + e.getMessage());
        }
    }
    public static void setCachedAdid(String adid) {
        cachedAdid = adid;
    }

    // 允许在 MainActivity 更早阶段调用以保证最早初始化
    public static void earlyInit(Context ctx) {
        if (ctx == null) return;
        // This unsynchronized read is only a fast path; ensureInitInternal checks the flag again
        // under its lock.
        if (inited) {
            Log.d(TAG, "🟦 earlyInit(): already initialized, skip");
            return;
        }
        Log.d(TAG, "🚀 earlyInit() — called from MainActivity.onCreate()");
        ensureInitInternal(ctx.getApplicationContext(), true);
        ensureLifecycleHook(ctx.getApplicationContext());
    }

    // ===== 初始化 & 生命周期（统一处理，实际 SDK 调用有 no-op 兜底）=====
    private static synchronized void ensureInitInternal(Context appCtx, boolean sandboxHint) {
        // Synchronized with the flag re-checked here, so concurrent callers from earlyInit, load
        // and the plugin methods initialize at most once.
        if (inited) {
            Log.d(TAG, "🟦 ensureInitInternal(): already initialized, skip");
            return;
        }
        // Defaults used when there is no config or no adjust entry: an empty token and the
        // production environment.
        String appToken = "";
        String env = "production";
        try {
            // 通过 AppConfig 读取配置
            String eventTrackString = AppConfig.getEventTrackString(appCtx);
            JSONArray arrJson = null;

            if (eventTrackString != null && !eventTrackString.isEmpty()) {
                try {
                    arrJson = new JSONArray(eventTrackString);

                    // 遍历 arr_json，找到 adjust 配置的 eventToken
                    for (int i = 0; i < arrJson.length(); i++) {
                        JSONObject obj = arrJson.getJSONObject(i);
                        // The first entry whose platType matches adjust, ignoring case, wins; the
                        // break stops later entries from overriding it.
                        if ("adjust".equalsIgnoreCase(obj.optString("platType"))) {
                            if (obj.has("eventToken")) {
                                appToken = obj.getString("eventToken");
                            }
                            // Any value other than sandbox (ignoring case), including a missing
                            // one, selects production; for example "Sandbox" gives sandbox while
                            // "staging" gives production.
                            if ("sandbox".equalsIgnoreCase(obj.optString("environment", ""))) {
                                env = "sandbox";
                            } else {
                                env = "production";
                            }
                            break;
                        }
                    }
                } catch (Exception ex) {
                    // Parse errors, including a non-object element ahead of the adjust entry,
                    // leave the defaults in place, since the token is assigned only in the matched
                    // entry.
                    Log.w(TAG, "eventTrackString 转换为 JSON 失败: " + ex.getMessage());
                }
            }

            Log.d(TAG, "🟩 arrJson: " + arrJson);
            Log.d(TAG, "🟩 appToken: " + appToken + ", env: " + env);
        } catch (Exception e) {
            Log.w(TAG, "读取 appToken 失败，使用默认值: " + e.getMessage());
        }
        Log.i(TAG, "🛠 ensureInitInternal(): appToken=" + appToken + ", env=" + env);
        // 通过 AdjustBridge 创建配置（可能返回 null 表示未找到 SDK）
        Object config = AdjustBridge.createConfig(appCtx.getApplicationContext(), appToken, env);
        if (config == null) {
            // 标记为已尝试初始化，避免真实 SDK 调用，但不要抛异常
            inited = true;
            Log.i(TAG, "Adjust SDK not present, skip real init. All calls are no-op.");
            return;
        }

        // 可调试构建或 sandboxHint 且 sandbox 环境时启用 debug
        boolean isDebug = (appCtx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // Every caller passes sandboxHint true; it turns debug on only in the sandbox environment.
        AdjustBridge.setDebug(config, (sandboxHint && "sandbox".equals(env)) || isDebug);

        // 回调监听器：尽量通过反射注册（失败不影响）
        if (AdjustBridge.isAvailable()) {
            try {
                Class<?> lsClz = AdjustBridge.sessionSuccessListenerClass;
                // The listener is a dynamic proxy implementing an interface class that
                // AdjustBridge supplies, with every call routed to an AdjustListenerHandler; a
                // failure here only skips the listener.
                Object ls = Proxy.newProxyInstance(
                    lsClz.getClassLoader(),
                    new Class[]{lsClz},
                    new AdjustListenerHandler(1)
                );
                config.getClass()
                    .getMethod("setOnSessionTrackingSucceededListener", lsClz)
                    .invoke(config, ls);
            } catch (Throwable ignore) {}
        }

        if (AdjustBridge.isAvailable()) {
            try {
                Class<?> clz = AdjustBridge.attributionListenerClass;
                // Same pattern for attribution changes, with a different integer passed to the
                // handler than for the session listener.
                Object ls = Proxy.newProxyInstance(clz.getClassLoader(), new Class[]{clz}, new AdjustListenerHandler(0));
                config.getClass()
                    .getMethod("setOnAttributionChangedListener", clz)
                    .invoke(config, ls);
            } catch (Throwable ignore) {}
        }

        if (AdjustBridge.isAvailable()) {
            try {
                // Runs last so the config already carries the debug flag and both listeners when
                // handed over; null is the invoke target because onCreate is static.
                AdjustBridge.adjustClass
                    .getMethod("onCreate", AdjustBridge.configClass)
                    .invoke(null, config);
            } catch (Throwable ignore) {}
        }

        // Marked done even if onCreate threw, since that failure is swallowed above.
        inited = true;
        Log.i(TAG, "✅ Adjust.onCreate(config) 完成");
    }

    /**
     * Registers one AdjustLifecycleCallbacks for all activities; synchronized with a re-check so
     * two callers cannot both register.
     */
    private static synchronized void ensureLifecycleHook(Context appCtx) {
        if (lifecycleHooked) return;
        Application app = (Application) appCtx.getApplicationContext();
        
        // 注册全局 Activity 生命周期回调
        app.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        
        lifecycleHooked = true;
        Log.i(TAG, "✅ 注册全局 ActivityLifecycleCallbacks 完成");
    }

    // ===== 插件方法：读取 adid =====
    @PluginMethod
    public void getAdjustAdid(PluginCall call) {
        // Each plugin method first ensures init and the hook, so it works even if load and
        // earlyInit never ran.
        ensureInitInternal(getContext(), true);
        ensureLifecycleHook(getContext());
        String adid = null;
        if (AdjustBridge.isAvailable()) {
            try {
                // getAdid is static and reflected; a null return or any failure falls through to
                // the cached value.
                Object res = AdjustBridge.adjustClass.getMethod("getAdid").invoke(null);
                if (res != null) adid = String.valueOf(res);
            } catch (Throwable ignore) {}
        }
        // Example: the SDK returns null and setCachedAdid was never called, so the result carries
        // adid null.
        if (adid == null) adid = cachedAdid;

        JSObject ret = new JSObject();
        ret.put("adid", adid);
        Log.d(TAG, "📤 getAdjustAdid => " + adid);
        call.resolve(ret);
    }

    // ✅ 自动初始化
    @Override
    public void load() {
        Log.d(TAG, "🟩 AdjustPlugin.load() entered");

        // The check skips taking the lock when earlyInit already ran; the hook call needs no check
        // because it guards itself.
        if (!inited) {
            ensureInitInternal(getContext(), true);
        }
        ensureLifecycleHook(getContext());
    }

    // ===== 插件方法：上报 pushToken（Adjust 会使用该值）=====
    @PluginMethod
    public void setPushToken(PluginCall call) {
        ensureInitInternal(getContext(), true);
        ensureLifecycleHook(getContext());

        // A missing or empty token rejects the call before any SDK work.
        String token = call.getString("token", null);
        if (token == null || token.isEmpty()) {
            call.reject("token 是必须的", null, null, null);
            return;
        }
        Log.d(TAG, "📥 setPushToken: " + token);

        // 调用 SDK，如果 SDK 不存在会被 no-op 吞掉
        if (AdjustBridge.isAvailable()) {
            try {
                try {
                    // Tries the two-argument overload first and falls back to the string-only one
                    // only when that method is absent; any other failure is swallowed.
                    AdjustBridge.adjustClass.getMethod("setPushToken", String.class, Context.class).invoke(null, token, getContext());
                } catch (NoSuchMethodException e) {
                    AdjustBridge.adjustClass.getMethod("setPushToken", String.class).invoke(null, token);
                }
            } catch (Throwable t) {}
        }

        call.resolve();
    }

    // ===== 插件方法：跟踪事件 =====
    @PluginMethod
    public void trackEvent(PluginCall call) {
        ensureInitInternal(getContext(), true);
        ensureLifecycleHook(getContext());

        String eventToken = call.getString("eventToken", null);
        JSONObject dataObj = call.getData();

        // Whitespace-only tokens count as missing and reject the call.
        if (eventToken == null || eventToken.trim().isEmpty()) {
            call.reject("eventToken 是必须的", null, null, null);
            return;
        }

        // 创建 Adjust AdjustEvent 对象（若无 SDK，则 event 可能为 null，后续调用均为 no-op）
        Object adjustEvent = null;
        if (AdjustBridge.isAvailable()) {
            try {
                // Any failure building the event leaves it null, which the next step turns into a
                // successful no-op.
                adjustEvent = AdjustBridge.eventClass.getConstructor(String.class).newInstance(eventToken);
            } catch (Throwable ignore) {}
        }

        if (adjustEvent == null) {
            Log.d(TAG, "📥 trackEvent(no-op): token=" + eventToken);
            call.resolve();
            return;
        }

        // revenue/currency 可选
        if (dataObj.has("value") && dataObj.has("currency")) {
            // Both keys must be present; either alone means no revenue is set.
            try {
                Object o = dataObj.opt("value");
                Double revenue = null;
                if (o != null) {
                    // Any number is converted and a string is parsed; other types leave revenue null.
                    if (o instanceof Number) revenue = ((Number) o).doubleValue();
                    else if (o instanceof String) revenue = Double.parseDouble((String) o);
                }
                // 不支持或无法解析的 value 抛出异常，由下方 catch 记录
                double value = revenue;
                // Example: value "9.99" parses to 9.99 and is sent with the call's currency; a
                // boolean value leaves revenue null, the catch below logs a warning, and the event
                // is still tracked without revenue.
                String currency = call.getString("currency", null);
                if (AdjustBridge.isAvailable()) {
                    try {
                        adjustEvent.getClass()
                            .getMethod("setRevenue", double.class, String.class)
                            .invoke(adjustEvent, value, currency);
                    } catch (Throwable ignore) {}
                }
            } catch (Exception e) {
                Log.w(TAG, "value/currency 解析失败: " + e.getMessage());
            }
        }

        // transactionId（非必须）
        String orderId = call.getString("transactionId", null);
        // Missing or empty order and callback ids are skipped.
        if (orderId != null && !orderId.isEmpty()) {
            if (AdjustBridge.isAvailable()) {
                try {
                    adjustEvent.getClass().getMethod("setOrderId", String.class).invoke(adjustEvent, orderId);
                } catch (Throwable ignore) {}
            }
        }

        // callbackId（非必须）
        String callbackId = call.getString("callbackId", null);
        if (callbackId != null && !callbackId.isEmpty()) {
            if (AdjustBridge.isAvailable()) {
                try {
                    adjustEvent.getClass().getMethod("setCallbackId", String.class)
                        .invoke(adjustEvent, callbackId);
                } catch (Throwable ignore) {}
            }
        }

        // 参数：callbackParams / partnerParams（若为 JSON 对象）
        JSObject cbJson = call.getObject("callbackParams", null);
        // A missing key yields null, which addJsonParamsToEvent ignores.
        addJsonParamsToEvent(cbJson, false, adjustEvent);
        JSObject ptJson = call.getObject("partnerParams", null);
        addJsonParamsToEvent(ptJson, true, adjustEvent);

        Log.d(TAG, "📥 trackEvent: token=" + eventToken);
        if (AdjustBridge.isAvailable()) {
            try {
                // Tracking happens only after every optional field has been set on the event.
                AdjustBridge.adjustClass.getMethod("trackEvent", AdjustBridge.eventClass).invoke(null, adjustEvent);
            } catch (Throwable ignore) {}
        }
        call.resolve();
    }
}
