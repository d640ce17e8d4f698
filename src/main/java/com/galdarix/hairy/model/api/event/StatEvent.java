package com.galdarix.hairy.model.api.event;

/**
 * Statistics events of the "mine" page (ToastUtils.show(StatEvent) records them).
 */
public enum StatEvent {
	/** share-with-friends entry */
	t0009;

	/** The event id sent to the analytics agent. */
	public String getCode() {
		return name();
	}
}
