/*
 * Renders the conversation list. Each MsgLst row gets an avatar, a name, its content with a
 * send-state icon, an optional time and an unread badge. The row's member list decides the avatar
 * and name: no members gives a fixed icon and label per session type, one member uses that
 * member's stored columns, and more than one shows the default avatar with no name. Pinned rows
 * get their own background. Every field is set on each call, so a recycled row keeps nothing from
 * the row it showed before.
 */
package com.cydelin.android.ge.message.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelin.android.base.BaseListAdapter;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.db.entity.MsgLst;
import com.cydelin.android.ge.message.manager.ChatTimeFormatter;
import com.cydelin.android.im.entity.SessionType;
import com.cydelin.android.utils.db.table.DbModel;
import com.cydelin.android.utils.ImageDisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseListAdapter<MsgLst> {

    /**
     * Fixed when the adapter is built. When false, every row's time label is cleared rather than
     * hidden.
     */
    private boolean showTime;

    public MessageListAdapter(Activity context, ArrayList<MsgLst> msgLsts, boolean showTime) {
        super(context, msgLsts);
        this.showTime = showTime;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MessageViewHolder holder;
        if (view == null) {
            holder = new MessageViewHolder(this);
            view = inflater.inflate(LayoutRes.frag_message_listitem, null);
            holder.avatar = (ImageView) view.findViewById(ResourceIds.frag_main_listitem_headerImg);
            holder.unreadText = (TextView) view.findViewById(ResourceIds.unread_tv);
            holder.nameText = (TextView) view.findViewById(ResourceIds.frag_main_listitem_name);
            holder.contentText = (TextView) view.findViewById(ResourceIds.frag_main_listitem_msg);
            holder.timeText = (TextView) view.findViewById(ResourceIds.frag_main_listitem_time);
            view.setTag(holder);
        } else {
            holder = (MessageViewHolder) view.getTag();
        }

        MsgLst msgLst = items.get(position);
        // A null member list is treated the same as an empty one, with zero members.
        List<DbModel> menberList = msgLst.getMenberList();
        int memberSize = 0;
        if (menberList != null) {
            memberSize = menberList.size();
        }
        /**
         * 只有一个成员时显示该成员的头像和名称,
         * 没有成员时按会话类型显示
         */
        msgLst.getSessionId();
        SessionType sessionTypeEnum = msgLst.getSessionTypeEnum();
        // The background is set in both branches so that a recycled pinned row does not stay
        // highlighted.
        if (msgLst.getTopFlag() == MsgLst.MSGLST_TOP_YES) {
            view.setBackgroundResource(DrawableResources.list_item_bg_top);
        } else {
            view.setBackgroundResource(DrawableResources.list_item_bg);
        }
        // With no members, the session type alone picks a built-in icon and label. Types not
        // listed get the default avatar and an empty name.
        if (memberSize == 0) {
            switch (sessionTypeEnum) {
                case YUEGUANG:
                    holder.avatar.setImageResource(DrawableResources.gg);
                    holder.nameText.setText("约逛团队");
                    break;
                case SHOP_GROUP:
                    holder.avatar.setImageResource(DrawableResources.icon_shopmsg_group);
                    holder.nameText.setText("商户信息");
                    break;
                case MEET_GROUP:
                    holder.avatar.setImageResource(DrawableResources.ic_meet_logo);
                    holder.nameText.setText("偶遇");
                    break;
                case DATE_GROUP:
                    holder.avatar.setImageResource(DrawableResources.ic_date_logo);
                    holder.nameText.setText("约伴");
                    break;
                default:
                    holder.avatar.setImageResource(DrawableResources.touxiang);
                    holder.nameText.setText("");
                    break;
            }
        } else if (memberSize == 1) {
            // The single member's data is read from DbModel columns by name. Shop sessions use
            // shopLogo and shopName; every other type uses headIcon and the remarks, nickName and
            // userName columns, passed in that order to DeviceUtils.firstNonEmpty.
            DbModel father = msgLst.getMenberList().get(0);
            if (SessionType.SHOP == sessionTypeEnum) {
                ImageDisplayUtils.displaySizedImage(holder.avatar, father.getString("shopLogo"), DrawableResources.touxiang);
                holder.nameText.setText(father.getString("shopName"));
            } else {
                String singleHeadIcon = father.getString("headIcon");
                ImageDisplayUtils.displaySizedImage(holder.avatar, singleHeadIcon, DrawableResources.touxiang);
                String remark = DeviceUtils.firstNonEmpty(father.getString("remarks"), father.getString("nickName"), father.getString("userName"));
                holder.nameText.setText(remark);
            }
        } else {
            // Two or more members give the default avatar and an empty name; no group name is
            // built here.
            holder.avatar.setImageResource(DrawableResources.touxiang);
            holder.nameText.setText("");
        }

        if (showTime) {
            holder.timeText.setText(ChatTimeFormatter.formatMessageTime(msgLst.getTime()));
        } else {
            holder.timeText.setText("");
        }
        holder.contentText.setText(msgLst.getContent());
        // An isSend of 2 shows the sending icon and 1 shows the failed icon. Any other value, such
        // as 0, removes the left drawable so that a recycled row loses its old icon.
        int isSend = msgLst.getIsSend();
        if (isSend == 2) {
            holder.contentText.setCompoundDrawablesWithIntrinsicBounds(DrawableResources.msg_state_sending, 0, 0, 0);
        } else if (isSend == 1) {
            holder.contentText.setCompoundDrawablesWithIntrinsicBounds(DrawableResources.msg_state_failed, 0, 0, 0);
        } else {
            holder.contentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        int unReadNum = msgLst.getUnReadNum();
        // The count is shown in full with no cap, so 120 unread messages display as "120".
        if (unReadNum > 0) {
            holder.unreadText.setVisibility(View.VISIBLE);
            holder.unreadText.setText(String.valueOf(unReadNum));
        } else {
            holder.unreadText.setVisibility(View.GONE);
            holder.unreadText.setText("");
        }


        return view;
    }

}
