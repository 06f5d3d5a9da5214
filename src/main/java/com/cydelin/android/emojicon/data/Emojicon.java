/*
 * Wraps one emoticon text token in a serializable value object; instances come only from the
 * static factory of, since the constructor is private.
 */
package com.cydelin.android.emojicon.data;

import java.io.Serializable;

/**
 * @Package: com.cydelin.android.emojicon.data
 * @Description: 表情
 */
public class Emojicon implements Serializable {
    private String text;

    private Emojicon() {
    }

    public static Emojicon of(String text) {
        Emojicon e = new Emojicon();
        e.text = text;
        return e;
    }

    public String getText() {
        return text;
    }
}
