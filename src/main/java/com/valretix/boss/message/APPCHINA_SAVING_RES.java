/*
 * Adds no state; passes sequence number and body slice to BossMessage.
 */
package com.valretix.boss.message;

public class APPCHINA_SAVING_RES extends BossMessage {

	public APPCHINA_SAVING_RES(long sequnceNum, byte[] content, int offset, int size) {
		super(sequnceNum, content, offset, size);
	}
}
