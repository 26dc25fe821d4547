package org.ralvovik.acceptingpetrinet.models.impl;

import org.ralvovik.acceptingpetrinet.models.AcceptingPetriNetArray;

/**
 * Stand-in for the plug-in host's factory of accepting Petri net arrays.
 */
public class AcceptingPetriNetArrayFactory {

	public static AcceptingPetriNetArray createAcceptingPetriNetArray() {
		AcceptingPetriNetArray array = new AcceptingPetriNetArray();
		array.init();
		return array;
	}

}
