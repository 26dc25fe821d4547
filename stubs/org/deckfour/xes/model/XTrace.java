package org.deckfour.xes.model;

import java.util.ArrayList;

/**
 * Stand-in for the XES library's trace: the events of one case, in order.
 */
public class XTrace extends ArrayList<XEvent> {

	private static final long serialVersionUID = 1L;

}
