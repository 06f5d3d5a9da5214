// Stand-in for the Easemob IM SDK's EMNotifierEvent (the real SDK can't be had): one incoming message or an offline batch.
package com.easemob;

public class EMNotifierEvent {
	public enum Event {
		EventNewMessage, EventNewCMDMessage, EventOfflineMessage
	}

	private final Event event;
	private final Object data;

	public EMNotifierEvent(Event event, Object data) {
		this.event = event;
		this.data = data;
	}

	public Event getEvent() {
		return event;
	}

	/** An EMMessage, or a List of EMMessage for EventOfflineMessage. */
	public Object getData() {
		return data;
	}
}
