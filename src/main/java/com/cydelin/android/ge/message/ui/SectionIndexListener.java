/*
 * Scrolls the group-chat contact list to the section picked in the index bar.
 */
package com.cydelin.android.ge.message.ui;

import com.cydelin.android.widget.StringCallback;

class SectionIndexListener implements StringCallback {
    final GroupChatActivity chatActivity;

    SectionIndexListener(GroupChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onResult(String section) {
        // A section whose first character matches the literal's single character scrolls to the
        // very top; an empty section string would throw at charAt(0).
        if ("\u2191".charAt(0) == section.charAt(0)) {
            chatActivity.contactList.setSelection(0);
        } else {
            int position = chatActivity.contactAdapter.getPositionForSection(section.charAt(0));
            // A result of -1 means no contact starts that section, so the list stays where it is.
            if (position != -1) {
                chatActivity.contactList.setSelection(position);
            }
        }
    }
}
