/*
 * Adds no fields; BossMessage copies its sequence number and body slice.
 */
package com.valretix.boss.message;

public class NINEONE_SAVING_REQ extends BossMessage {

	public NINEONE_SAVING_REQ(long sequnceNum, byte[] content, int offset, int size) {
		super(sequnceNum, content, offset, size);
	}
}
