// Stand-in for the Bugly crash-report SDK (com.tencent.bugly): no reports are sent; init only logs.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug) {
        Log.i("Bugly", "crash reporting stand-in: init appId=" + appId + " debug=" + isDebug);
    }
}
