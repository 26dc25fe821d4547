package org.ralvovik.acceptingpetrinet.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the plug-in host's array of accepting Petri nets.
 */
public class AcceptingPetriNetArray {

	private List<AcceptingPetriNet> nets;

	public void init() {
		nets = new ArrayList<AcceptingPetriNet>();
	}

	public int addNet(AcceptingPetriNet net) {
		nets.add(net);
		return nets.size() - 1;
	}

	public int getSize() {
		return nets.size();
	}

	public AcceptingPetriNet getNet(int index) {
		return nets.get(index);
	}

}
