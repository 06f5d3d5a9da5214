// Stand-in for the Easemob IM SDK's CmdMessageBody (the real SDK can't be had): a command message's action.
package com.easemob.chat;

public class CmdMessageBody extends MessageBody {
	public String action;

	public CmdMessageBody(String action) {
		this.action = action;
	}

	@Override
	String wireText() {
		return action;
	}
}
