// Stand-in for the Easemob IM SDK's EMConversation (the real SDK can't be had): one chat. The app keeps its messages
// in its own database, so the stand-in keeps none.
package com.easemob.chat;

public class EMConversation {

	public void addMessage(EMMessage message) {
	}
}
