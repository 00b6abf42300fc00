/*
 * Adds no fields; BossMessage copies its sequence number and body slice.
 */
package com.valretix.boss.message;

public class QQ_LOGIN_VALIDATE_REQ extends BossMessage {

	public QQ_LOGIN_VALIDATE_REQ(long sequnceNum, byte[] content, int offset, int size) {
		super(sequnceNum, content, offset, size);
	}
}
