/*
 * Lazily creates one shared LogHelper and retags it on each call, so the latest tag applies to
 * every holder; a null or empty tag falls back to a fixed default.
 */
package com.cydelin.android.utils;

public class LocaleManager {
    private static LogHelper instance = null;

    public static LogHelper getInstance(String logTag) {
        if (instance == null) {
            instance = new LogHelper();
        }
        if (logTag != null && logTag.length() >= 1) {
            instance.setTag(logTag);
        } else {
            instance.setTag("LIBRA_CN");
        }
        return instance;
    }
}
