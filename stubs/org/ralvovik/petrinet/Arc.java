package org.ralvovik.petrinet;

/**
 * Stand-in for the plug-in host's Petri net arc, from a place to a transition or back.
 */
public class Arc {

	private PetrinetNode source;
	private PetrinetNode target;

	public Arc(PetrinetNode source, PetrinetNode target) {
		this.source = source;
		this.target = target;
	}

	public PetrinetNode getSource() {
		return source;
	}

	public PetrinetNode getTarget() {
		return target;
	}

}
