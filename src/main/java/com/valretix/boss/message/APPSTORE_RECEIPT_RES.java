/*
 * Adds no fields; BossMessage copies its sequence number and body slice.
 */
package com.valretix.boss.message;

public class APPSTORE_RECEIPT_RES extends BossMessage {

	public APPSTORE_RECEIPT_RES(long sequnceNum, byte[] content, int offset, int size) {
		super(sequnceNum, content, offset, size);
	}
}
