package org.deckfour.xes.model;

/**
 * Stand-in for the XES library's attribute: a key and its value, which toString gives.
 */
public class XAttribute {

	private String key;
	private String value;

	public XAttribute(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	@Override
	public String toString() {
		return value;
	}

}
