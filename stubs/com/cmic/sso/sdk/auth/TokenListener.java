// Stand-in for the China Mobile one-tap sign-in SDK (com.cmic.sso.sdk), which no registry serves:
// the callback that receives the sign-in result (resultCode, token) as JSON.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(int requestCode, JSONObject result);
}
