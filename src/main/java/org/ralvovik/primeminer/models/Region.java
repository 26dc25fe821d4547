/*
 * Wraps a list of states; the list passed in is kept as given, not copied.
 */
package org.ralvovik.primeminer.models;

import java.util.ArrayList;

public class Region {

	private ArrayList<State> states = new ArrayList<State>();

	public Region() {
		this(new ArrayList<State>());
	}

	public Region(ArrayList<State> states) {
		this.states = states;
	}

	@Override
	public String toString() {
		String returnString = "";
		for (State state : states) {
			returnString += state.toString();
		}
		return returnString;
	}

	public ArrayList<State> getStates() {
		return states;
	}

	public void setStates(ArrayList<State> states) {
		this.states = states;
	}
}
