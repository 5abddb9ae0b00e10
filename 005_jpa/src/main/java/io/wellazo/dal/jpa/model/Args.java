/*
 * Named query arguments; with a wildcard value type, callers supply a whole map through setArgMap.
 */
package io.wellazo.dal.jpa.model;

import java.util.HashMap;
import java.util.Map;

public class Args {

	private Map<String, ?> argMap = new HashMap<>();

	public Map<String, ?> getArgMap() {
		return argMap;
	}

	public void setArgMap(Map<String, ?> argMap) {
		this.argMap = argMap;
	}
}
