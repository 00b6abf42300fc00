/*
 * Stand-in for the MessageFormatErrorException of the xuanzhi tools transport library, which no
 * registry serves.
 */
package com.xuanzhi.tools.transport;

public class MessageFormatErrorException extends Exception {

	public MessageFormatErrorException(String message) {
		super(message);
	}
}
