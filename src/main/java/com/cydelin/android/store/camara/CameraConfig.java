package com.cydelin.android.store.camara;

/**
 * Process-wide mutable static values, null until something assigns them.
 */
public class CameraConfig {

    public static String primaryValue = null;
    public static String secondaryValue = null;
    public static String tertiaryValue = null;
}
