/*
 * Helpers that find the running Application without a Context and copy files out of its assets:
 * unZipFromAssets extracts a zip asset into a directory, saveFromAssets copies one asset as is.
 * Both reach the AssetManager through getApplication, create the target directory first, and log
 * and swallow every exception, so callers get no signal of failure. The cover flag decides whether
 * existing files are rewritten.
 */
package com.pelnono.hugou.ndk;

import android.app.Application;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Utils {

    public static Application getApplication() {
        try {
            // Reads the ActivityThread singleton through reflection and calls its getApplication;
            // any reflection failure yields null.
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Field thread = activityThread.getDeclaredField("sCurrentActivityThread");
            thread.setAccessible(true);
            Object threadObject = thread.get(null);
            Method app = activityThread.getDeclaredMethod("getApplication");
            app.setAccessible(true);
            return (Application) app.invoke(threadObject);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void unZipFromAssets(String filename, String aimPath, boolean cover) {
        try {
            File desDir = new File(aimPath);
            if (!desDir.exists()) {
                desDir.mkdirs();
            }
            // A null from getApplication surfaces here as a NullPointerException, which the catch
            // below logs.
            InputStream is = getApplication().getAssets().open(filename);
            ZipInputStream zipIs = new ZipInputStream(is);
            ZipEntry entry = zipIs.getNextEntry();
            byte[] buffer = new byte[1024 * 1024];
            while (entry != null) {
                File file;

                if (entry.isDirectory()) {
                    file = new File(aimPath + File.separator + entry.getName());
                    if (cover || !file.exists()) {
                        file.mkdir();
                    }
                } else {
                    file = new File(aimPath + File.separator + entry.getName());
                    // With cover false an existing file is left alone, and getNextEntry skips the
                    // entry's unread bytes.
                    if (cover || !file.exists()) {
                        file.createNewFile();
                        FileOutputStream fileout = new FileOutputStream(file);
                        int length;
                        // ZipInputStream.read returns -1 at the end of the current entry, so this
                        // loop copies exactly one entry; the 1 MiB buffer is reused for all of
                        // them.
                        while ((length = zipIs.read(buffer)) > 0) {
                            fileout.write(buffer, 0, length);
                        }
                        fileout.close();
                    }
                }
                entry = zipIs.getNextEntry();
            }
            is.close();
            zipIs.close();
        } catch (Exception e) {
            Log.e(Loader.TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    public static void saveFromAssets(String filename, String aimPath, boolean cover) {
        try {
            File desDir = new File(aimPath);
            if (!desDir.exists()) {
                desDir.mkdirs();
            }
            InputStream is = getApplication().getAssets().open(filename);
            byte[] buffer = new byte[1024 * 1024];
            int length;
            // The asset name doubles as the output name: filename "a.bin" with aimPath "/data/x"
            // writes "/data/x/a.bin".
            File outFile = new File(aimPath + File.separator + filename);
            if (cover || !outFile.exists()) {
                outFile.createNewFile();
                FileOutputStream fileout = new FileOutputStream(outFile);
                while ((length = is.read(buffer)) > 0) {
                    fileout.write(buffer, 0, length);
                }
                fileout.close();
            }
            is.close();
        } catch (Exception e) {
            Log.e(Loader.TAG, e.getMessage());
            e.printStackTrace();
        }
    }
}
