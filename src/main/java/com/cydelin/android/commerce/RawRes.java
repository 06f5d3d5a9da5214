/*
 * Holds fixed int IDs for raw resources as literal static final constants, compiled into callers.
 */
package com.cydelin.android.commerce;

/** raw资源ID **/
public final class RawRes {
    public static final int beep = 2131099648;
    public static final int data = 2131099649;
    public static final int provincecityzone = 2131099650;
}
