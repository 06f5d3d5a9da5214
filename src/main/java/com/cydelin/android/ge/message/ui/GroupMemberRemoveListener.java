/*
 * Removes a tapped contact from the group chat's selected list, then refreshes both the full
 * contact list and the selected strip from that list.
 */
package com.cydelin.android.ge.message.ui;

import android.view.View;
import android.widget.AdapterView;

class GroupMemberRemoveListener implements AdapterView.OnItemClickListener {
    final GroupChatActivity chatActivity;

    GroupMemberRemoveListener(GroupChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position must index selectedContacts in the order the selected strip shows them.
        chatActivity.selectedContacts.remove(position);
        chatActivity.contactAdapter.updateData(chatActivity.contacts, chatActivity.selectedContacts);
        chatActivity.selectedAdapter.notifyDataSetChanged();
    }
}
