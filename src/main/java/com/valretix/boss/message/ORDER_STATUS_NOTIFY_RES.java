/*
 * Adds no fields of its own; BossMessage copies its sequence number and body slice.
 */
package com.valretix.boss.message;

public class ORDER_STATUS_NOTIFY_RES extends BossMessage {

	public ORDER_STATUS_NOTIFY_RES(long sequnceNum, byte[] content, int offset, int size) {
		super(sequnceNum, content, offset, size);
	}
}
