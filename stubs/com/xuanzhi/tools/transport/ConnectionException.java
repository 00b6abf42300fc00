/*
 * Stand-in for the ConnectionException of the xuanzhi tools transport library, which no
 * registry serves.
 */
package com.xuanzhi.tools.transport;

public class ConnectionException extends Exception {
}
