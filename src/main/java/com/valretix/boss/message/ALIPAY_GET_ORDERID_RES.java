/*
 * Adds no fields; BossMessage copies its sequence number and body slice.
 */
package com.valretix.boss.message;

public class ALIPAY_GET_ORDERID_RES extends BossMessage {

	public ALIPAY_GET_ORDERID_RES(long sequnceNum, byte[] content, int offset, int size) {
		super(sequnceNum, content, offset, size);
	}
}
