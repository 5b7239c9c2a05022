/*
 * Wraps android.util.Log behind five static switches, one per level. All switches start off and
 * change together through isDebug. Each call either forwards to Log, under the fixed TAG or a
 * caller-supplied tag, or does nothing when its level is switched off.
 */
package com.example.yslibrary;

import android.util.Log;

/**
 * 日志输出控制类
 */
public class LogUtils {

    /**
     * Throwing here means the class can be used only through its static methods, even if the
     * constructor is reached by reflection.
     */
    private LogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static final String TAG = "logUtils";
    //是否输出log
    private static boolean LOG_I = false;
    private static boolean LOG_D = false;
    private static boolean LOG_E = false;
    private static boolean LOG_V = false;
    private static boolean LOG_W = false;


    /**
     * Sets all five level switches to the same value. This class gives no way to enable one level
     * alone, so debug output is all or nothing.
     */
    public static void isDebug(boolean flag) {
        LOG_I = flag;
        LOG_D = flag;
        LOG_E = flag;
        LOG_V = flag;
        LOG_W = flag;
    }


    /**
     * Single-argument forms log under TAG. For example, i("x") with logging on writes "x" at info
     * level under "logUtils".
     */
    public static void i(String msg) {
        if (LOG_I) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (LOG_W) {
            Log.w(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (LOG_D) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (LOG_E) {
            Log.e(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (LOG_V) {
            Log.v(TAG, msg);
        }
    }

    /**
     * Same level checks as the single-argument forms, but logs under the caller's tag instead of
     * TAG.
     */
    public static void i(String tag, String msg) {
        if (LOG_I) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (LOG_D) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (LOG_W) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (LOG_E) {
            Log.e(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (LOG_V) {
            Log.v(tag, msg);
        }
    }
}
