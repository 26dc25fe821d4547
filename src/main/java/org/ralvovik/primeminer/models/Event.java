package org.ralvovik.primeminer.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An event of a prime event structure: its label, the runs (Hasse diagram numbers) that hold it,
 * and its direct causal predecessors and successors.
 */
public class Event implements Serializable {

	private static final long serialVersionUID = -3179281520622474911L;
	private String eventName;
	private ArrayList<Integer> coSets = new ArrayList<Integer>();
	private ArrayList<Event> previousEvents = new ArrayList<Event>();
	private ArrayList<Event> nextEvents = new ArrayList<Event>();

	public Event(String name) {
		this.eventName = name;
	}

	public String getEventName() {
		return eventName;
	}

	public ArrayList<Integer> getCoSets() {
		return coSets;
	}

	public ArrayList<Event> getPreviousEvents() {
		return previousEvents;
	}

	public ArrayList<Event> getNextEvents() {
		return nextEvents;
	}

}
