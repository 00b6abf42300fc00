/*
 * Adds no state of its own; passes sequence number and body slice to BossMessage.
 */
package com.valretix.boss.message;

public class APPSTORE_SAVING_VERIFY_RES extends BossMessage {

	public APPSTORE_SAVING_VERIFY_RES(long sequnceNum, byte[] content, int offset, int size) {
		super(sequnceNum, content, offset, size);
	}
}
