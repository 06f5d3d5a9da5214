/*
 * Renders a list of Msg records as chat rows, and every row holds an incoming bubble, an outgoing
 * bubble and a time label. getView reuses a ChatViewHolder stored in the view tag and hides all
 * three parts. It then shows the bubble that matches the message's direct value, plus the time
 * label when tag_time is set. The two contact objects given to the constructor are forwarded
 * unchanged to whichever bubble binds the message.
 */
package com.cydelin.android.ge.message.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydelin.android.base.BaseListAdapter;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.message.manager.ChatTimeFormatter;
import com.cydelin.android.ge.message.view.MyChatItemView;
import com.cydelin.android.ge.message.view.OthersChatItemView;

import java.util.ArrayList;

public class ChatAdapter extends BaseListAdapter<Msg> {


    private final Object peerContact;
    private final Object selfContact;


    public ChatAdapter(Activity context, ArrayList<Msg> chatMsgList, Object peerContact, Object selfContact) {
        super(context, chatMsgList);
        this.peerContact = peerContact;
        this.selfContact = selfContact;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final Msg entity = items.get(position);
        int direct = entity.getDirect();// 收到的消息
        final ChatViewHolder holder;
        // A new row is inflated once, and its three child views are looked up and cached in the
        // tag. Later calls for a recycled view read them back from the tag.
        if (view == null) {

            view = inflater.inflate(LayoutRes.act_chat_list_item, null);
            holder = new ChatViewHolder(this);
            holder.sendTimeText = (TextView) view.findViewById(ResourceIds.act_chat_item_tv_sendtime);
            holder.myMsgBox = (MyChatItemView) view.findViewById(ResourceIds.act_chat_item_myMsgBox);
            holder.othersMsgBox = (OthersChatItemView) view.findViewById(ResourceIds.act_chat_item_othersMsgBox);
            view.setTag(holder);
        } else {
            // A recycled row keeps the visibility and text from its previous message, which is why
            // every part is hidden again below before anything is shown.
            holder = (ChatViewHolder) view.getTag();
        }

        //先全部都隐藏
        holder.sendTimeText.setVisibility(View.GONE);
        holder.myMsgBox.setVisibility(View.GONE);
        holder.othersMsgBox.setVisibility(View.GONE);
        //再根据各种情况显示
        if (direct == Msg.MSG_DIRECT_RECEIVE) {
            holder.othersMsgBox.setVisibility(View.VISIBLE);
            // peerContact and selfContact are passed through unchanged; this adapter never reads them
            // itself.
            holder.othersMsgBox.bind(entity, peerContact, selfContact);
        }
        // Receive and send are checked separately, so a direct value that matches neither leaves
        // both bubbles hidden and only the time label can appear.
        if (direct == Msg.MSG_DIRECT_SEND) {
            holder.myMsgBox.setVisibility(View.VISIBLE);
            holder.myMsgBox.bind(entity, peerContact, selfContact);
        }
        // A tag_time of 0 means this message gets no time header. Any other value is formatted by
        // ChatTimeFormatter and shown.
        if (entity.getTag_time() != 0) {
            holder.sendTimeText.setVisibility(View.VISIBLE);
            holder.sendTimeText.setText(ChatTimeFormatter.formatMessageDateTime(entity.getTag_time()));
        }

        return view;
    }

}
