package org.ralvovik.acceptingpetrinet.models;

import java.util.HashSet;
import java.util.Set;

import org.ralvovik.petrinet.Marking;
import org.ralvovik.petrinet.Petrinet;

/**
 * Stand-in for the plug-in host's accepting Petri net: a Petri net with an initial marking and
 * its final markings.
 */
public class AcceptingPetriNet {

	private Petrinet net;
	private Marking initialMarking = new Marking();
	private Set<Marking> finalMarkings = new HashSet<Marking>();

	public void init(Petrinet net) {
		this.net = net;
	}

	public Petrinet getNet() {
		return net;
	}

	public Marking getInitialMarking() {
		return initialMarking;
	}

	public void setInitialMarking(Marking initialMarking) {
		this.initialMarking = initialMarking;
	}

	public Set<Marking> getFinalMarkings() {
		return finalMarkings;
	}

	public void setFinalMarkings(Set<Marking> finalMarkings) {
		this.finalMarkings = finalMarkings;
	}

}
