// Stand-in for the China Mobile one-tap sign-in SDK (com.cmic.sso.sdk), which no registry serves.
// One-tap sign-in needs the operator's network and SIM, which no host here has: loginAuth answers
// at once (on the main thread) with resultCode "200022" (one-tap sign-in unavailable), so the app
// falls back to its own check-user screen. Settings, theme and custom views are not kept.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmic.sso.sdk.AuthRegisterViewConfig;
import com.cmic.sso.sdk.AuthThemeConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    private static final String RESULT_UNAVAILABLE = "200022";
    private static final AuthnHelper instance = new AuthnHelper();

    public static AuthnHelper getInstance(Context context) {
        return instance;
    }

    public static void setDebugMode(boolean debug) {
    }

    public void SMSAuthOn(boolean on) {
    }

    public void setAuthThemeConfig(AuthThemeConfig config) {
    }

    public AuthnHelper addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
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
