/*
 * Builds an accepting net from a net and its initial and final markings.
 */
package org.ralvovik.acceptingpetrinet.models.impl;

import java.util.Set;

import org.ralvovik.acceptingpetrinet.models.AcceptingPetriNet;
import org.ralvovik.petrinet.Marking;
import org.ralvovik.petrinet.Petrinet;

/**
 * Stand-in for the plug-in host's factory of accepting Petri nets.
 */
public class AcceptingPetriNetFactory {

	public AcceptingPetriNet createAcceptingPetriNet(Petrinet net, Marking initialMarking, Set<Marking> finalMarkings) {
		AcceptingPetriNet acceptingPetriNet = new AcceptingPetriNet();
		acceptingPetriNet.init(net);
		acceptingPetriNet.setInitialMarking(initialMarking);
		acceptingPetriNet.setFinalMarkings(finalMarkings);
		return acceptingPetriNet;
	}

}
