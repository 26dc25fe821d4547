/*
 * Serializable record of a step between an incoming and an outgoing Event, with two maps from
 * integers to booleans.
 */
package org.ralvovik.primeminer.models;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class State implements Serializable {

	private static final long serialVersionUID = 6598050830111225673L;
	/**
	 * Both events are non-transient fields, so serializing a State also serializes them and needs
	 * Event to be serializable.
	 */
	private Event inEvent;
	private Event outEvent;
	private Map<Integer, Boolean> marked = new HashMap<Integer, Boolean>();
	private Map<Integer, Boolean> selected = new HashMap<Integer, Boolean>();

	public Event getInEvent() {
		return inEvent;
	}

	public void setInEvent(Event inEvent) {
		this.inEvent = inEvent;
	}

	public Event getOutEvent() {
		return outEvent;
	}

	public void setOutEvent(Event outEvent) {
		this.outEvent = outEvent;
	}

	public Map<Integer, Boolean> getMarked() {
		return marked;
	}

	public void setMarked(Map<Integer, Boolean> marked) {
		this.marked = marked;
	}

	public Map<Integer, Boolean> getSelected() {
		return selected;
	}

	public void setSelected(Map<Integer, Boolean> selected) {
		this.selected = selected;
	}

	/**
	 * Needs both events set, or it throws NullPointerException; the output has the form in name(in
	 * cosets) -> out name(out cosets).
	 */
	@Override
	public String toString() {
		return inEvent.getEventName() + "(" + inEvent.getCoSets().toString() + ") -> " + outEvent.getEventName() + "("
				+ outEvent.getCoSets().toString() + ")";
	}
}
