/*
 * Records uncaught exceptions as text reports on local storage and hands each report to an
 * optional listener. getInstance creates one instance, which installs itself as the default
 * uncaught-exception handler. setCrashLogDir must supply a non-empty directory before a crash, or
 * nothing is written. On a crash the handler builds a header of device and app details followed by
 * the stack traces, keeps it in builder, writes it under an hourly file name, and then calls the
 * listener.
 */
package com.pelnono.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pelnono.base.R;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String LOCALTIMESTAMP = "yyyy-MM-dd HH:mm:ss";
    private static final String LOG_FILE_HOUR_FORMAT = "yyyy-MM-dd_HH";
    private static final String LOGFILE = "_crash.log";

    private static CrashHandler sInstance;
    private Context mContext;
    private String mLogDir;
    private UncaughtExceptionHanlderListener mHanlderListener;
    private StringBuilder builder;

    /**
     * The first call's context is kept; later calls return the same instance and ignore their
     * argument.
     */
    public static CrashHandler getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CrashHandler(context);
        }
        return sInstance;
    }

    private CrashHandler(Context context) {
        this.mContext = context;
        // Creating the instance replaces whatever default handler was installed before.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public interface UncaughtExceptionHanlderListener {
        void handlerUncaughtException(StringBuilder builder);
    }

    @Override
    public void uncaughtException(Thread thread, final Throwable ex) {
        hanldeException(ex);
        // The listener receives builder, which stays null until some crash has produced a report,
        // so a skipped save passes null or an earlier report.
        if (mHanlderListener != null)
            mHanlderListener.handlerUncaughtException(this.builder);
    }

    public void setHanlderListener(UncaughtExceptionHanlderListener hanlderListener) {
        this.mHanlderListener = hanlderListener;
    }

    public void setCrashLogDir(String mLogDir) {
        this.mLogDir = mLogDir;
    }

    private void hanldeException(Throwable ex) {
        if (ex == null) return;
        //把异常信息转化成string保存在本地文件中
        CrashUtils crashUtils = CrashUtils.getInstance();
        // Saving needs both storage that CrashUtils reports usable and a log directory set through
        // setCrashLogDir.
        if (crashUtils.isSdCardAble() && !TextUtils.isEmpty(mLogDir))
            saveCrashInfoToFile(ex);
    }

    private void saveCrashInfoToFile(Throwable ex) {
        StringWriter info = new StringWriter();
        // 使用PrintWriter将捕获到的异常信息转换
        PrintWriter printWriter = new PrintWriter(info);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Walks the cause chain until getCause returns null, appending each cause's full trace
        // after the top one.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        //获得错误信息string
        String result = info.toString();
        printWriter.close();

        StringBuilder sb = new StringBuilder();
        // One timestamp serves both the header time and the file name, so the two always agree.
        long currentTimeMillis = System.currentTimeMillis();
        // Each header line is a label, a value, the log_line string resource and CRLF; the labels
        // are Chinese for time, phone model, IMEI, app version code, available/total memory and
        // IP.
        sb.append(">>>>>>>>>>>>>>时间 ")
                .append(TimeUtil.Companion.getInstance().getFormatTime(currentTimeMillis, LOCALTIMESTAMP))
                .append(mContext.getString(R.string.log_line))
                .append("\r\n");
        sb.append(">>>>>>>>>>>>>>手机型号 ")
                .append(CrashUtils.getPhoneModel())
                .append(mContext.getString(R.string.log_line))
                .append("\r\n");
        sb.append(">>>>>>>>>>>>>>IMEI号 ")
                .append(CrashUtils.getPhoneIMEI(mContext))
                .append(mContext.getString(R.string.log_line))
                .append("\r\n");
        sb.append(">>>>>>>>>>>>>>应用版本号 ")
                .append(CrashUtils.getAppVersionCode(mContext))
                .append(mContext.getString(R.string.log_line))
                .append("\r\n");
        sb.append(">>>>>>>>>>>>>>可用/总内存 ")
                .append(CrashUtils.getAvailMemory(mContext) + "/" + CrashUtils.getTotalMemory(mContext))
                .append(mContext.getString(R.string.log_line))
                .append("\r\n");
        sb.append(">>>>>>>>>>>>>>IP ")
                .append(CrashUtils.getLocalIpAddress())
                .append(mContext.getString(R.string.log_line))
                .append("\r\n");
        sb.append(result)
                .append("\r\n")
                .append("\r\n");
        this.builder = sb;

        //把崩溃信息保存到本地文件
        CrashUtils.writeToFile(mLogDir, generateLogFileName(currentTimeMillis), sb.toString(), "utf-8");
    }

    /**
     * The name is error_ plus the time formatted as yyyy-MM-dd_HH plus _crash.log, so every crash
     * within the same clock hour maps to one file name.
     */
    private String generateLogFileName(long currentTimeStamp) {
        String baseTimeStr = TimeUtil.Companion.getInstance()
                .getFormatTime(currentTimeStamp, LOG_FILE_HOUR_FORMAT);
        return (new StringBuilder())
                .append("error")
                .append("_")
                .append(baseTimeStr)
                .append(LOGFILE).toString();
    }

}
