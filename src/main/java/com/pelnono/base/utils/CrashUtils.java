/*
 * Gathers device facts for a crash log: model, IMEI, version code, memory and a local IPv4
 * address. writeToFile appends the text to a log file. Every lookup returns "" or 0 on failure
 * instead of throwing. Except isSdCardAble, all members are static.
 */
package com.pelnono.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts written into a crash log, and the log writer.
 */
public class CrashUtils {

    private static final CrashUtils INSTANCE = new CrashUtils();

    public static CrashUtils getInstance() {
        return INSTANCE;
    }

    public boolean isSdCardAble() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getPhoneModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getPhoneIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception gives "", including a missing phone permission; a null device id
            // becomes the text "null".
            return tm == null ? "" : String.valueOf(tm.getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static long getAvailMemory(Context context) {
        ActivityManager.MemoryInfo info = memoryInfo(context);
        return info == null ? 0 : info.availMem;
    }

    public static long getTotalMemory(Context context) {
        ActivityManager.MemoryInfo info = memoryInfo(context);
        return info == null ? 0 : info.totalMem;
    }

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service gives null, and both memory getters then report 0.
        if (am == null) return null;
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }

    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // The first non-loopback address with a 4-byte form is taken, which means
                    // IPv4; with none found, or on any error, the result is "".
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static void writeToFile(String dir, String fileName, String content, String charset) {
        File folder = new File(dir);
        // If the folder can neither be found nor made, nothing is written.
        if (!folder.exists() && !folder.mkdirs()) return;
        // Opens in append mode, so repeated crashes add to one file; an unknown charset also ends
        // up in the ignored IOException.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(folder, fileName), true), charset)) {
            writer.write(content);
        } catch (IOException ignored) {
        }
    }
}
