// Stand-in for the Easemob IM SDK's EMChatConfig (the real SDK can't be had): the environment setting.
package com.easemob.chat;

public class EMChatConfig {
	public enum EMEnvMode {
		EMSandboxMode
	}
}
