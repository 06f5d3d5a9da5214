/*
 * Lists seven animation resource identifiers as compile-time int constants, which the compiler
 * copies into every class that reads them.
 */
package com.cydelin.android.commerce;

/**
 * 动画资源ID
 */
public final class AnimIds {

    public static final int chat_from_voice_playing = 2130968576;

    public static final int chat_to_voice_playing = 2130968577;

    public static final int location = 2130968578;

    public static final int push_bottom_in = 2130968583;

    public static final int push_bottom_out = 2130968584;

    public static final int zoomin = 2130968593;

    public static final int zoomout = 2130968594;
}
