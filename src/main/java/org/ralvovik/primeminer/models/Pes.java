/*
 * Holds nodes joined by arcs; addArc records each arc in the arc list and on both endpoints, but
 * nodes are added by the caller. crop merges same-named sibling successors, and getPrime copies
 * the graph into a PrimeEventStructure with one Event per node.
 */
package org.ralvovik.primeminer.models;

import java.util.ArrayList;
import java.util.HashMap;

public class Pes {

	private ArrayList<PesNode> nodes = new ArrayList<PesNode>();
	private ArrayList<PesArc> arcs = new ArrayList<PesArc>();

	public void addArc(PesNode n1, PesNode n2) {
		PesArc arc = new PesArc(n1, n2);
		arcs.add(arc);
		n1.getPost().add(arc);
		n2.getPre().add(arc);
	}

	public void printPes() {
		for (PesNode x : nodes) {
			System.out.print("(" + x.getName() + " ");
			for (int i : x.getCoset()) {
				System.out.print(i + " ");
			}
			System.out.println(") ");
		}
		System.out.println();
		for (PesArc x : arcs) {
			System.out.print("(" + x.getFrom().getName() + ";" + x.getTo().getName() + ") ");
			System.out.println();
		}
	}

	/**
	 * The root is the last node without predecessors; with none, nothing changes.
	 */
	public void crop() {
		PesNode ini = null;
		for (PesNode n : nodes) {
			if (n.getPreNodes().isEmpty()) {
				ini = n;
			}
		}
		if (ini != null) {
			crop(ini);
		}
	}

	/**
	 * Queue walk from initialNode; a node reached by several paths is processed each time.
	 */
	public void crop(PesNode initialNode) {
		ArrayList<PesNode> nodesToCrop = new ArrayList<PesNode>();
		nodesToCrop.add(initialNode);
		while (!nodesToCrop.isEmpty()) {
			PesNode n = nodesToCrop.get(0);
			ArrayList<PesNode> postnodes = new ArrayList<PesNode>(n.getPostNodes());
			nodesToCrop.remove(0);
			// Two successors merge when they share a name and the same set of predecessors. For
			// successors [x:a, y:b, z:a] of n, each preceded only by n, z merges into x and n's
			// successors become [x, y].
			for (int ii = postnodes.size() - 1; ii >= 0; ii--) {
				for (int i = ii - 1; i >= 0; i--) {
					PesNode n1 = postnodes.get(i);
					PesNode n2 = postnodes.get(ii);
					if (n1.getName().equals(n2.getName())) {
						boolean merge = true;
						for (PesNode n1Pre : n1.getPreNodes()) {
							if (!n2.getPreNodes().contains(n1Pre)) {
								merge = false;
							}
						}
						for (PesNode n2Pre : n2.getPreNodes()) {
							if (!n1.getPreNodes().contains(n2Pre)) {
								merge = false;
							}
						}
						if (merge) {
							// n2's outgoing arcs now start at n1, so targets still holding them in
							// their pre lists see n1 as predecessor.
							for (PesArc a : n2.getPost()) {
								a.setFrom(n1);
								n1.getPost().add(a);
							}
							for (PesArc a : n2.getPre()) {
								arcs.remove(a);
								a.getFrom().getPost().remove(a);
							}

							for (int j : n2.getCoset()) {
								if (!n1.getCoset().contains(j)) {
									n1.getCoset().add(j);
								}
							}
							nodes.remove(n2);
							// With the following i-- this ends the scan for n2, which is never
							// revisited because ii only decreases.
							i = 0;
						}
					}
				}
			}
			nodesToCrop.addAll(n.getPostNodes());
		}
	}

	/**
	 * A node with no predecessors must exist; the last one is renamed initialEvent in place.
	 * Events are all created before the linking pass, which looks neighbours up in map.
	 */
	public PrimeEventStructure getPrime() {
		PrimeEventStructure primeEventStructure = new PrimeEventStructure();
		HashMap<PesNode, Event> map = new HashMap<PesNode, Event>();
		PesNode ini = null;
		for (PesNode node : nodes) {
			if (node.getPreNodes().isEmpty()) {
				ini = node;
			}
		}
		ini.setName("initialEvent");
		for (PesNode node : nodes) {
			Event event = new Event(node.getName());
			map.put(node, event);
			primeEventStructure.getEvents().add(event);
			event.getCoSets().addAll(node.getCoset());
		}
		for (PesNode node : nodes) {
			for (PesNode p : node.getPreNodes()) {
				map.get(node).getPreviousEvents().add(map.get(p));
			}
			for (PesNode p : node.getPostNodes()) {
				map.get(node).getNextEvents().add(map.get(p));
			}
		}
		return primeEventStructure;
	}

	public ArrayList<PesNode> getNodes() {
		return nodes;
	}

	public void setNodes(ArrayList<PesNode> nodes) {
		this.nodes = nodes;
	}

	public ArrayList<PesArc> getArcs() {
		return arcs;
	}

	public void setArcs(ArrayList<PesArc> arcs) {
		this.arcs = arcs;
	}
}
