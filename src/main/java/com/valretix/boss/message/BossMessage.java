/*
 * Stores a message's sequence number and its own copy of part of a byte buffer, which getContent
 * returns.
 */
package com.valretix.boss.message;

import com.xuanzhi.tools.transport.Message;

/**
 * boss协议消息: 序列号和消息体
 */
public abstract class BossMessage implements Message {

	protected final long sequnceNum;

	protected final byte[] content;

	protected BossMessage(long sequnceNum, byte[] content, int offset, int size) {
		this.sequnceNum = sequnceNum;
		this.content = new byte[size];
		// Copies bytes offset through offset+size-1; offset 4 and size 3 copy bytes 4 to 6. A
		// range outside the buffer makes arraycopy throw.
		System.arraycopy(content, offset, this.content, 0, size);
	}

	public long getSequnceNum() {
		return sequnceNum;
	}

	public byte[] getContent() {
		return content;
	}
}
