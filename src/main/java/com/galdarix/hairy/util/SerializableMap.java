package com.galdarix.hairy.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Lets a map travel as a Serializable. Serialization works only if the assigned map is itself
 * serializable.
 */
public class SerializableMap implements Serializable {

	private Map<String, String> map;

	public Map<String, String> getMap() {
		return map;
	}

	public void setMap(Map<String, String> map) {
		this.map = map;
	}

	/**
	 * A page's parameters as a list of maps, read by position (e.g. the cashier's order fields).
	 */
	private ArrayList<Map<String, Object>> data;

	public ArrayList<Map<String, Object>> getData() {
		return data;
	}

	public void setData(ArrayList<Map<String, Object>> data) {
		this.data = data;
	}
}
