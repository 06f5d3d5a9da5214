// Stand-in for the Easemob IM SDK's TextMessageBody (the real SDK can't be had).
package com.easemob.chat;

public class TextMessageBody extends MessageBody {
	private final String message;

	public TextMessageBody(String message) {
		this.message = message;
	}

	@Override
	String wireText() {
		return message;
	}
}
