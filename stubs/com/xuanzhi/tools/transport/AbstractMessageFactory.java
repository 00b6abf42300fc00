/*
 * Stand-in for the AbstractMessageFactory of the xuanzhi tools transport library, which no
 * registry serves: the members that the project calls.
 */
package com.xuanzhi.tools.transport;

public abstract class AbstractMessageFactory {

	public abstract Message newMessage(byte[] messageContent, int offset, int size) throws MessageFormatErrorException, ConnectionException, Exception;

	/**
	 * Reads numOfBytes bytes from offset as a big-endian unsigned number.
	 */
	public long byteArrayToNumber(byte[] bytes, int offset, int numOfBytes) {
		long n = 0;
		for (int i = 0; i < numOfBytes; i++) {
			n = (n << 8) | (bytes[offset + i] & 0xFF);
		}
		return n;
	}

	/**
	 * The length field that starts each frame is 4 bytes.
	 */
	public int getNumOfByteForMessageLength() {
		return 4;
	}
}
