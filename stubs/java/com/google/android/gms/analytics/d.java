/*
 * Stand-in for the analytics service's event hit builder: category, action, label and value.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class d {

	private final Map<String, String> hit = new HashMap<String, String>();

	public d() {
		hit.put("type", "event");
	}

	public d a(String category) {
		hit.put("category", category);
		return this;
	}

	public d b(String action) {
		hit.put("action", action);
		return this;
	}

	public d c(String label) {
		hit.put("label", label);
		return this;
	}

	public d a(long value) {
		hit.put("value", String.valueOf(value));
		return this;
	}

	public Map<String, String> a() {
		return hit;
	}
}
