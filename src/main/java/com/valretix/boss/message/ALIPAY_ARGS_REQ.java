/*
 * Adds no state; passes sequence number and body slice to BossMessage.
 */
package com.valretix.boss.message;

public class ALIPAY_ARGS_REQ extends BossMessage {

	public ALIPAY_ARGS_REQ(long sequnceNum, byte[] content, int offset, int size) {
		super(sequnceNum, content, offset, size);
	}
}
