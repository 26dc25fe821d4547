package org.ralvovik.petrinet;

/**
 * Stand-in for the plug-in host's Petri net node: a place or a transition with its label.
 */
public class PetrinetNode {

	private String label;

	public PetrinetNode(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	@Override
	public String toString() {
		return label;
	}

}
