// Stand-in for the China Mobile one-tap sign-in SDK (com.cmic.sso.sdk), which no registry serves.
// One-tap sign-in needs the operator's network and SIM, which no host here has: loginAuth answers
// at once (on the main thread) with resultCode "200022" (one-tap sign-in unavailable), so the app
// falls back to its own check-user screen. Theme and custom views are only kept.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmic.sso.sdk.AuthRegisterViewConfig;
import com.cmic.sso.sdk.AuthThemeConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class AuthnHelper {
    public static final String RESULT_UNAVAILABLE = "200022";
    private static AuthnHelper instance;
    private static boolean debugMode;

    private final Context context;
    private boolean smsAuth;
    private AuthThemeConfig themeConfig;
    private final Map<String, AuthRegisterViewConfig> registerViews = new LinkedHashMap<>();

    private AuthnHelper(Context context) {
        this.context = context;
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper(context.getApplicationContext());
        }
        return instance;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public void SMSAuthOn(boolean on) {
        smsAuth = on;
    }

    public void setAuthThemeConfig(AuthThemeConfig config) {
        themeConfig = config;
    }

    public AuthnHelper addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        registerViews.put(name, config);
        return this;
    }

    public void loginAuth(String appId, String appKey, final TokenListener listener, final int requestCode) {
        if (listener == null) {
            return;
        }
        final JSONObject result = new JSONObject();
        try {
            result.put("resultCode", RESULT_UNAVAILABLE);
            result.put("desc", "one-tap sign-in is unavailable");
        } catch (JSONException ignored) {
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTokenComplete(requestCode, result);
            }
        });
    }

    public void quitAuthActivity() {
    }

    public void quitSmsActivity() {
    }
}
