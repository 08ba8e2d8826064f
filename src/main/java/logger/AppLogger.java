/*
 * Forwards messages to android.util.Log under one tag, at debug, info, warn or error level. Each
 * call is gated by a static flag that stays false until init sets it, and the tag stays "KLog"
 * until then. log, debug and logJson all route to the debug level.
 */
package logger;

import android.util.Log;

/**
 * 应用唯一的日志类。init 之前和关闭时不输出。
 */
public class AppLogger {

    private static boolean enabled;
    private static String tag = "KLog";

    public static void init(boolean showLog, String logTag) {
        enabled = showLog;
        tag = logTag;
    }

    public static void log(Object msg) {
        d(msg);
    }

    public static void d(Object msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String subTag, Object msg) {
        if (enabled) {
            // Unlike d(Object), this joins subTag and the message with a space; a null message
            // becomes the text "null".
            Log.d(tag, subTag + " " + msg);
        }
    }

    public static void debug(Object msg) {
        d(msg);
    }

    public static void info(Object msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(Object msg) {
        if (enabled) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void error(Object msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void error(Object msg, Throwable t) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg), t);
        }
    }

    public static void logJson(String json) {
        d(json);
    }
}
