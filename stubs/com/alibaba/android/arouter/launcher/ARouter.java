// Replacement for ARouter (com.alibaba.android.arouter.launcher). The served arouter-api finds its routes by
// scanning the APK's dex files for processor-made tables, neither of which exists here. This one builds the
// table at init() from the activities declared in the manifest, reading each one's @Route path, and starts the
// routed activity with the postcard's extras and flags.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();
    private static volatile boolean logEnabled;
    private static volatile Application application;
    private static final Map<String, Class<?>> routes = new HashMap<>();

    private ARouter() {
    }

    public static void openLog() {
        logEnabled = true;
    }

    /**
     * Only writes a log line, and only after openLog(). ARouter's openDebug turns on debug mode,
     * which among other things shows a toast for a lost route.
     */
    public static void openDebug() {
        log("debug mode on");
    }

    public static synchronized void init(Application app) {
        application = app;
        routes.clear();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    addRoute(app, activity.name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "init: package not found", e);
        }
        log("init: " + routes.size() + " routes " + routes.keySet());
    }

    private static void addRoute(Application app, String className) {
        try {
            Class<?> cls = Class.forName(className, false, app.getClassLoader());
            Route route = cls.getAnnotation(Route.class);
            if (route != null) {
                routes.put(route.path(), cls);
            }
        } catch (ClassNotFoundException | LinkageError e) {
            log("init: cannot load " + className + ": " + e);
        }
    }

    /**
     * Returns the instance even before init(). ARouter's getInstance throws an InitException until
     * init has run.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Starts the postcard's activity; for requestCode >= 0 from an Activity, for a result. */
    public Object navigation(Context context, Postcard postcard, int requestCode) {
        Class<?> target;
        synchronized (ARouter.class) {
            target = routes.get(postcard.getPath());
        }
        Context ctx = context != null ? context : application;
        if (target == null || ctx == null) {
            // A lost path is only logged here. ARouter would also consult a degrade service and,
            // in debug mode, show a toast; no interceptors run before the start either.
            Log.w(TAG, "There's no route matched! Path = [" + postcard.getPath() + "] (lost)");
            return null;
        }
        final Intent intent = new Intent(ctx, target);
        intent.putExtras(postcard.getExtras());
        intent.setFlags(postcard.getFlags());
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        final Context starter = ctx;
        Runnable start = new Runnable() {
            @Override
            public void run() {
                if (requestCode >= 0 && starter instanceof Activity) {
                    ((Activity) starter).startActivityForResult(intent, requestCode);
                } else {
                    starter.startActivity(intent);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            new Handler(Looper.getMainLooper()).post(start);
        }
        log("navigation: " + postcard.getPath() + " -> " + target.getName());
        return null;
    }

    private static void log(String message) {
        if (logEnabled) {
            Log.i(TAG, message);
        }
    }
}
