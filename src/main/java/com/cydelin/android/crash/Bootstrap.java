package com.cydelin.android.crash;

import com.cydelin.android.base.GeApplication;

/**
 * Start-up step of crash logging, before CrashLogCleaner installs the handler: makes sure the log
 * directory that the reports go to exists.
 */
public class Bootstrap {

    public static void init(GeApplication app) {
        app.getLogDir();
    }
}
