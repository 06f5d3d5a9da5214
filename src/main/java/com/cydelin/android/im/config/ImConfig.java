package com.cydelin.android.im.config;

/**
 * The configuration ChatManager gives the IM SDK.
 */
public interface ImConfig extends ChatConfig {
}
