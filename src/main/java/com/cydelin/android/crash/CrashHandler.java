package com.cydelin.android.crash;

import com.cydelin.android.commerce.DeviceUtils;

/**
 * Writes an uncaught exception to a .stacktrace file in the log directory (DeviceUtils.writeErrorLog;
 * CrashLogCleaner keeps the ten newest), then hands it on to the handler that was there before.
 */
class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous;

    CrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        try {
            DeviceUtils.writeErrorLog("uncaught in " + thread.getName() + ": " + e, e);
        } finally {
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        }
    }
}
