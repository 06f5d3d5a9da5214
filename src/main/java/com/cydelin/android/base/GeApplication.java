package com.cydelin.android.base;
import android.app.Application;
public class GeApplication extends Application {
    protected static GeApplication instance;
    public static GeApplication getInstance() { return instance; }
    public String getReferenceId() { return ""; }
    @Override public void onCreate() { super.onCreate(); instance = this; }
}
