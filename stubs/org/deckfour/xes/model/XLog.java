package org.deckfour.xes.model;

import java.util.ArrayList;

/**
 * Stand-in for the XES library's log: the traces of one event log, in file order.
 */
public class XLog extends ArrayList<XTrace> {

	private static final long serialVersionUID = 1L;

}
