/*
 * Adds no state; passes sequence number and body slice to BossMessage.
 */
package com.valretix.boss.message;

public class CHANNEL_UER_SAVING_RES extends BossMessage {

	public CHANNEL_UER_SAVING_RES(long sequnceNum, byte[] content, int offset, int size) {
		super(sequnceNum, content, offset, size);
	}
}
