package org.ralvovik.primeminer.models;

import java.util.ArrayList;

/**
 * The events of a prime event structure, as Pes.getPrime() builds them.
 */
public class PrimeEventStructure {

	private ArrayList<Event> events = new ArrayList<Event>();

	public ArrayList<Event> getEvents() {
		return events;
	}

}
