/*
 * Callback that receives the Emojicon chosen in an emoji picker.
 */
package com.cydelin.android.ge.message.ui;

import com.cydelin.android.emojicon.data.Emojicon;

/**
 * @功能 表情选择监听接口
 */
public interface EmojiSelectListener {
    void onEmojiSelected(Emojicon emojicon);
}
