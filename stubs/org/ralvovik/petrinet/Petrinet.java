/*
 * Keeps transitions, places and arcs in insertion-ordered lists; getInEdges and getOutEdges scan
 * every arc, matching nodes by identity.
 */
package org.ralvovik.petrinet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the plug-in host's labelled Petri net: transitions, places and the arcs between
 * them.
 */
public class Petrinet {

	private String label;
	private List<Transition> transitions = new ArrayList<Transition>();
	private List<Place> places = new ArrayList<Place>();
	private List<Arc> edges = new ArrayList<Arc>();

	public Petrinet(String label) {
		this.label = label;
	}

	public Transition addTransition(String label) {
		Transition transition = new Transition(label);
		transitions.add(transition);
		return transition;
	}

	public Place addPlace(String label) {
		Place place = new Place(label);
		places.add(place);
		return place;
	}

	public Arc addArc(PetrinetNode source, PetrinetNode target) {
		Arc arc = new Arc(source, target);
		edges.add(arc);
		return arc;
	}

	public List<Arc> getInEdges(PetrinetNode node) {
		List<Arc> arcs = new ArrayList<Arc>();
		for (Arc arc : edges) {
			if (arc.getTarget() == node) {
				arcs.add(arc);
			}
		}
		return arcs;
	}

	public List<Arc> getOutEdges(PetrinetNode node) {
		List<Arc> arcs = new ArrayList<Arc>();
		for (Arc arc : edges) {
			if (arc.getSource() == node) {
				arcs.add(arc);
			}
		}
		return arcs;
	}

	public String getLabel() {
		return label;
	}

	public List<Transition> getTransitions() {
		return transitions;
	}

	public List<Place> getPlaces() {
		return places;
	}

	public List<Arc> getEdges() {
		return edges;
	}

}
