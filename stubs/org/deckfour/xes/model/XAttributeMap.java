package org.deckfour.xes.model;

import java.util.HashMap;

/**
 * Stand-in for the XES library's attribute map, keyed by the attribute's key.
 */
public class XAttributeMap extends HashMap<String, XAttribute> {

	private static final long serialVersionUID = 1L;

}
