/*
 * Stand-in for the Message type of the xuanzhi tools transport library, which no registry
 * serves. The project calls none of its members.
 */
package com.xuanzhi.tools.transport;

public interface Message {
}
