/*
 * Process-wide singleton logger that writes to Android's Log under a level check and can keep an
 * in-memory text cache. The getInstance overloads create the instance and set its levels. Until
 * one of them configures a cache, appends are skipped and dump returns a fixed notice.
 */
package com.evvelix.mlbluetoothsdk.utility;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {
    /**
     * Higher numbers mean more detail, and a message is emitted when the configured level is at
     * least its own.
     */
    public static int DEBUG = 3;
    public static int EXCEPTION = 1;
    public static int SILENT = 0;
    public static int WARN = 2;
    private static Logger instance;
    private StringBuffer cache;
    private int cacheLevel = SILENT;
    private int logLevel = SILENT;
    private int maxCacheSize = 20000;

    private Logger() {
    }

    // Newest entries go first; the cache is trimmed to maxCacheSize characters.
    private static void appendToCache(String message, int n) {
        if (instance == null) return;
        if (instance.cache == null) return;
        // A message is cached only when its level does not exceed cacheLevel; with cacheLevel
        // WARN, warn and error entries are kept but DEBUG log entries are not.
        if (n <= instance.cacheLevel && instance.cacheLevel != SILENT) {
            instance.cache.insert(0, message);
            if (!(instance.cache.length() > instance.maxCacheSize)) return;
            // Cutting the tail drops the oldest text, since new entries are inserted at the front.
            instance.cache.setLength(instance.maxCacheSize);
        }
    }

    public static void debugException(Exception exception) {
        int n = Logger.getLogLevel();
        int n2 = EXCEPTION;
        if (n >= n2) {
            try {
                exception.printStackTrace();
            }
            catch (NullPointerException nullPointerException) {
                nullPointerException.printStackTrace();
            }
        }
        // The trace is appended at WARN, so it is actually cached only when cacheLevel is WARN or
        // DEBUG.
        if (instance != null && instance.cacheLevel >= (n2 = EXCEPTION)) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            exception.printStackTrace(printWriter);
            Logger.appendToCache("\n" + stringWriter, WARN);
        }
    }

    public static String dump() {
        if (instance != null) {
            if (instance.cache == null) return "There is no caching logger instance. ";
            return instance.cache.toString();
        }
        return "There is no caching logger instance. ";
    }

    public static void error(String string) {
        // Errors reach Log.w whatever logLevel is; only the cache applies a level.
        Log.w("MLBluetooth", string);
        Logger.appendToCache("\n" + string, EXCEPTION);
    }

    public static void error(String string, String string2) {
        Log.w(string, string2);
        Logger.appendToCache("\n" + string2, EXCEPTION);
    }

    public static synchronized Logger getInstance(int n) {
        if (instance == null) {
            instance = new Logger();
        }
        Logger.instance.logLevel = n;
        return instance;
    }

    public static synchronized Logger getInstance(int n, int n2, int n3) {
        if (instance == null) {
            instance = new Logger();
        }
        Logger.instance.logLevel = n;
        Logger.instance.cacheLevel = n2;
        // A non-silent cache level replaces the buffer and discards earlier cached text; with
        // SILENT, the old buffer and size stay.
        if (n2 != SILENT) {
            Logger.instance.maxCacheSize = n3;
            Logger.instance.cache = new StringBuffer();
        }
        return instance;
    }

    public static synchronized int getLogLevel() {
        // Creating the instance here means an unconfigured logger reports SILENT, so warn prints
        // nothing until a level is set.
        if (instance == null) {
            instance = new Logger();
        }
        return instance.logLevel;
    }

    public static void log(String string) {
        Logger.log("MLBluetooth", string);
    }

    public static void log(String string, String string2) {
        // Writes only to the cache at DEBUG level; the tag is not used.
        Logger.appendToCache("\n" + string2, DEBUG);
    }

    public static void warn(String string) {
        int n = Logger.getLogLevel();
        int n2 = WARN;
        if (n >= n2) {
            Log.w("MLBluetooth", string);
        }
        Logger.appendToCache("\n" + string, n2);
    }

    public static void warn(String string, String string2) {
        if (Logger.getLogLevel() >= WARN) {
            Log.w(string, string2);
        }
        Logger.appendToCache("\n" + string2, WARN);
    }
}
