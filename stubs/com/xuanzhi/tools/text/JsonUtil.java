/*
 * Stand-in for the JsonUtil of the xuanzhi tools library, which no registry serves: the member
 * that the project calls, handed on to Jackson.
 */
package com.xuanzhi.tools.text;

import org.codehaus.jackson.map.ObjectMapper;

public class JsonUtil {

	private static final ObjectMapper mapper = new ObjectMapper();

	public static String jsonFromObject(Object o) throws Exception {
		return mapper.writeValueAsString(o);
	}
}
