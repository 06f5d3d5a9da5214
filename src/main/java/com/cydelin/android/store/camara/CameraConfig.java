package com.cydelin.android.store.camara;

/**
 * The camera the play screen last connected to: its user, password and id, null until it connects.
 */
public class CameraConfig {

    public static String cameraUser = null;
    public static String cameraPassword = null;
    public static String cameraId = null;
}
