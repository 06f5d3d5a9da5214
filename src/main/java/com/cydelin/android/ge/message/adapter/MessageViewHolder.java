/*
 * Caches the avatar, name, time, content and unread views of one conversation row for
 * MessageListAdapter.
 */
package com.cydelin.android.ge.message.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {
    final MessageListAdapter adapter;

    ImageView avatar;
    TextView nameText;
    TextView timeText;
    TextView contentText;
    TextView unreadText;

    MessageViewHolder(MessageListAdapter adapter) {
        this.adapter = adapter;
    }
}
