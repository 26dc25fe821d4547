package org.ralvovik.petrinet;

/**
 * Stand-in for the plug-in host's Petri net place.
 */
public class Place extends PetrinetNode {

	public Place(String label) {
		super(label);
	}

}
