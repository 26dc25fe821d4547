package org.deckfour.xes.model;

/**
 * Stand-in for the XES library's event: its attributes by key, such as "concept:name" and
 * "lifecycle:transition".
 */
public class XEvent {

	private XAttributeMap attributes = new XAttributeMap();

	public XAttributeMap getAttributes() {
		return attributes;
	}

}
