/*
 * Routes chat SDK notifier events to ChatManager. Offline batches, live messages and command
 * messages each go to their own handler after a type check on the event data. Other event kinds,
 * and data of an unexpected type, are dropped.
 */
package com.cydelin.android.im;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;

import java.util.List;

class ChatEventListener implements EMEventListener {
    final ChatManager manager;

    ChatEventListener(ChatManager chatManager) {
        manager = chatManager;
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        switch (event.getEvent()) {
            case EventOfflineMessage:
                if (event.getData() instanceof List) {
                    // Only the List type is checked. Its elements are assumed to be EMMessage, and
                    // handleOfflineMessages will fail on any other element.
                    List<EMMessage> messages = (List<EMMessage>) event.getData();
                    manager.handleOfflineMessages(messages);
                }
                break;

            case EventNewMessage:
                if (event.getData() instanceof EMMessage) {
                    EMMessage data = (EMMessage) event.getData();
                    // false marks a live delivery. Offline batches reach handleNewMessage with
                    // true instead.
                    manager.handleNewMessage(data, false);
                }
                break;
            case EventNewCMDMessage://透传消息处理
                if (event.getData() instanceof EMMessage) {
                    EMMessage data = (EMMessage) event.getData();
                    manager.handleCmdMessage(data);
                }
                break;
            default:
                break;
        }
    }
}
