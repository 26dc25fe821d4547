package org.ralvovik.petrinet;

/**
 * Stand-in for the plug-in host's Petri net transition.
 */
public class Transition extends PetrinetNode {

	public Transition(String label) {
		super(label);
	}

}
