/*
 * Holds the time label and both message boxes of one chat row, so ChatAdapter looks them up only
 * when it inflates a view. The adapter reference is stored but not read here.
 */
package com.cydelin.android.ge.message.adapter;

import android.widget.TextView;

import com.cydelin.android.ge.message.view.MyChatItemView;
import com.cydelin.android.ge.message.view.OthersChatItemView;

public class ChatViewHolder {
    final ChatAdapter adapter;

    public TextView sendTimeText; //全局时间
    public MyChatItemView myMsgBox; //我发出的信息
    public OthersChatItemView othersMsgBox;//别人发出的信息


    public ChatViewHolder(ChatAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
