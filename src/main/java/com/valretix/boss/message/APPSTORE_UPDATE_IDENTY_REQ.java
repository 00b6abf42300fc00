/*
 * Adds no fields of its own; BossMessage copies its sequence number and body slice.
 */
package com.valretix.boss.message;

public class APPSTORE_UPDATE_IDENTY_REQ extends BossMessage {

	public APPSTORE_UPDATE_IDENTY_REQ(long sequnceNum, byte[] content, int offset, int size) {
		super(sequnceNum, content, offset, size);
	}
}
