/*
 * Adds no state; passes sequence number and body slice to BossMessage.
 */
package com.valretix.boss.message;

public class CHANNEL_UER_SAVING_REQ extends BossMessage {

	public CHANNEL_UER_SAVING_REQ(long sequnceNum, byte[] content, int offset, int size) {
		super(sequnceNum, content, offset, size);
	}
}
