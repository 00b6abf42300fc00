/*
 * Adds no state; passes sequence number and body slice to BossMessage.
 */
package com.valretix.boss.message;

public class APPCHINA_SAVING_REQ extends BossMessage {

	public APPCHINA_SAVING_REQ(long sequnceNum, byte[] content, int offset, int size) {
		super(sequnceNum, content, offset, size);
	}
}
