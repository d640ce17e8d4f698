package com.galdarix.hairy.model;

import org.codehaus.jackson.JsonNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The queryHryStat reply as the home page reads it: body is a list of entries, each an updateKey
 * with its updateValue (named values). The reply's body is one object, the one HryStatResponseModel
 * reads the platform figures from; here each of its members becomes an entry named by the member
 * (a member whose value is an object gives that object's members as updateValue). A body sent as
 * an array of {updateKey, updateValue} entries is read as it is.
 */
public class CustomerModel extends BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public List<Entry> body = new ArrayList<Entry>();

	/** Jackson passes the body here in either form. */
	public void setBody(JsonNode node) {
		body = new ArrayList<Entry>();
		if (node == null || node.isNull()) {
			return;
		}
		if (node.isArray()) {
			for (JsonNode item : node) {
				Entry entry = new Entry();
				entry.updateKey = item.path("updateKey").asText();
				entry.updateValue = values(item.get("updateValue"));
				body.add(entry);
			}
		} else if (node.isObject()) {
			Iterator<Map.Entry<String, JsonNode>> fields = node.getFields();
			while (fields.hasNext()) {
				Map.Entry<String, JsonNode> field = fields.next();
				Entry entry = new Entry();
				entry.updateKey = field.getKey();
				entry.updateValue = values(field.getValue());
				body.add(entry);
			}
		}
	}

	/** The members of an object as Values; null for anything that is not an object. */
	private static Map<String, Value> values(JsonNode node) {
		if (node == null || !node.isObject()) {
			return null;
		}
		Map<String, Value> map = new LinkedHashMap<String, Value>();
		Iterator<Map.Entry<String, JsonNode>> fields = node.getFields();
		while (fields.hasNext()) {
			Map.Entry<String, JsonNode> field = fields.next();
			map.put(field.getKey(), new Value(field.getValue()));
		}
		return map;
	}

	/** One keyed entry, e.g. "INVEST_NO_FOOD_VERSION" with its version and figures. */
	public static class Entry implements Serializable {
		private static final long serialVersionUID = 1L;
		public String updateKey;
		public Map<String, Value> updateValue;
	}

	/**
	 * One named value: a plain value ("2.1.4", "Y", 8) or a figure that counts from value up to
	 * endValue ({"value": 1000, "endValue": 5000}). toString gives the plain text.
	 */
	public static class Value implements Serializable {
		private static final long serialVersionUID = 1L;
		private final String text;
		private final double value;
		private final double endValue;

		Value(JsonNode node) {
			if (node != null && node.isObject()) {
				value = node.path("value").asDouble();
				endValue = node.has("endValue") ? node.path("endValue").asDouble() : value;
				text = node.path("value").asText();
			} else {
				text = node == null || node.isNull() ? null : node.asText();
				value = node == null ? 0 : node.asDouble();
				endValue = value;
			}
		}

		public double getValue() {
			return value;
		}

		public double getEndValue() {
			return endValue;
		}

		@Override
		public String toString() {
			return String.valueOf(text);
		}
	}
}
