/*
 * Decodes JSON text into plain Java values with one Jackson ObjectMapper, shared through a lazily
 * created instance.
 */
package com.valretix.boss.tools;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * JSON的编解码, 交给Jackson
 */
public class JacksonManager {

	protected static JacksonManager self;

	/**
	 * One mapper serves every call on this instance, since Jackson mappers are built once and
	 * reused.
	 */
	private final ObjectMapper mapper = new ObjectMapper();

	public static JacksonManager getInstance() {
		if (self == null) {
			self = new JacksonManager();
		}
		return self;
	}

	/**
	 * 把JSON串解析为Map, List, String或数字
	 */
	public Object jsonDecodeObject(String json) throws IOException {
		// With Object.class as the target, Jackson picks the type from the JSON itself, for
		// example {"a":[1,"x"]} becomes a Map holding a List of an Integer and a String.
		return mapper.readValue(json, Object.class);
	}
}
