// Stand-in for the Easemob IM SDK's message body type (the real SDK can't be had): what EMMessage.addBody takes.
package com.easemob.chat;

public abstract class MessageBody {
	/** The text of a TXT message, or the action of a CMD message, as the relay carries it. */
	abstract String wireText();
}
