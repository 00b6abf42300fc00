/*
 * Stand-in for the LruMapCache of the xuanzhi tools library, which no registry serves. It holds
 * at most maxSize entries, drops the least recently used one past that, and treats an entry older
 * than its lifetime as absent.
 */
package com.xuanzhi.tools.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruMapCache {

	private final long lifetime;

	private final LinkedHashMap<Object, Object[]> map;

	public LruMapCache(final int maxSize, long lifetime) {
		this.lifetime = lifetime;
		this.map = new LinkedHashMap<Object, Object[]>(16, 0.75f, true) {
			protected boolean removeEldestEntry(Map.Entry<Object, Object[]> eldest) {
				return size() > maxSize;
			}
		};
	}

	public synchronized Object __get(Object key) {
		Object[] entry = map.get(key);
		if (entry == null) {
			return null;
		}
		if (System.currentTimeMillis() - (Long) entry[1] > lifetime) {
			map.remove(key);
			return null;
		}
		return entry[0];
	}

	public synchronized void __put(Object key, Object value) {
		map.put(key, new Object[] { value, System.currentTimeMillis() });
	}
}
