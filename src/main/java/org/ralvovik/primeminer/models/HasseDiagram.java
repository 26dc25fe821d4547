/*
 * Builds a partial order of named nodes from a sequence of strings and compares two such orders.
 * Each kept entry becomes a node placed after all earlier ones. Links between names listed as
 * concurrent are then dropped, followed by shortcut links, which leaves only direct covers.
 * Getters expose the live lists that the constructor and isEqual edit or read through Node.
 */
package org.ralvovik.primeminer.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class HasseDiagram {

	private ArrayList<Node> events;
	private Node init;
	private int amount;

	public HasseDiagram() {
		this.events = new ArrayList<Node>();
		this.init = new Node();
		this.amount = 0;
	}

	/**
	 * Needs a key in concurrent for each kept name, or the get calls throw NullPointerException.
	 * Entries a_complete, b_complete and c_complete with empty concurrency lists give the chain a
	 * -> b -> c.
	 */
	public HasseDiagram(ArrayList<String> word, HashMap<String, ArrayList<String>> concurrent, int amount) {
		this.amount = amount;
		events = new ArrayList<Node>();
		for (String w : word) {
			w = w.trim();
			// Only entries ending in "complete" or "null" become nodes, named by the text before
			// the first underscore, so "b_complete" yields "b".
			if (w.endsWith("complete") || w.endsWith("null")) {
				Node n = new Node(w.split("_")[0]);
				events.add(n);
				for (Node e : events) {
					e.getPost().add(n);
					n.getPre().add(e);
				}
			}
		}
		for (Node e : events) {
			ArrayList<Node> newPre = new ArrayList<Node>();
			for (Node p : e.getPre()) {
				// A link is kept only if the other name is absent from this node's own concurrency
				// list; equals here is identity, as Node does not override it.
				if (!concurrent.get(e.getName()).contains(p.getName()) && !p.equals(e)) {
					newPre.add(p);
				}
			}
			e.setPre(newPre);
			ArrayList<Node> newPost = new ArrayList<Node>();
			for (Node p : e.getPost()) {
				if (!concurrent.get(e.getName()).contains(p.getName()) && !p.equals(e)) {
					newPost.add(p);
				}
			}
			e.setPost(newPost);
		}
		// Removes e1 -> e3 whenever e1 -> e2 -> e3 also exists; with a -> b, a -> c and b -> c,
		// the a -> c link goes.
		for (Node e1 : events) {
			for (Node e2 : events) {
				for (Node e3 : events) {
					if (e1.getPost().contains(e2) && e1.getPost().contains(e3) && e2.getPost().contains(e3)) {
						e1.getPost().remove(e3);
						e3.getPre().remove(e1);
					}
				}
			}
		}
	}

	public void printHasse() {
		System.out.print(amount + " : ");
		for (Node e : events) {
			System.out.print(e.getName() + " ");
		}
		System.out.println();
	}

	/**
	 * First compares label counts, then walks both diagrams from their minimal nodes, pairing
	 * nodes by name and predecessor names. A node reachable by several paths is queued once per
	 * path; both walks must end together.
	 */
	public boolean isEqual(HasseDiagram hd) {
		if (events.size() != hd.getEvents().size()) {
			return false;
		}
		// With equal sizes, matching counts for every label of this diagram also rule out labels
		// that exist only in hd.
		for (Node e : events) {
			String l = e.getName();
			int counterE = 0;
			int counterE1 = 0;
			for (Node e1 : events) {
				if (e1.getName().equals(l)) {
					counterE++;
				}
			}
			for (Node e2 : hd.getEvents()) {
				if (e2.getName().equals(l)) {
					counterE1++;
				}
			}
			if (counterE != counterE1) {
				return false;
			}
		}
		ArrayList<Node> events1 = new ArrayList<Node>();
		ArrayList<Node> events2 = new ArrayList<Node>();
		for (Node p : events) {
			if (p.getPre().isEmpty()) {
				events1.add(p);
			}
		}
		for (Node p : hd.getEvents()) {
			if (p.getPre().isEmpty()) {
				events2.add(p);
			}
		}
		while (!events1.isEmpty()) {
			Node m1 = events1.get(0);
			Node m2 = null;
			// If several candidates share the name and predecessor names, the last one in the list is used.
			for (Node mm2 : events2) {
				if (m1.getName().equals(mm2.getName()) && preNames(m1).equals(preNames(mm2))) {
					m2 = mm2;
				}
			}
			if (m2 == null) {
				return false;
			}
			events1.remove(0);
			events2.remove(events2.indexOf(m2));
			events1.addAll(m1.getPost());
			events2.addAll(m2.getPost());
		}
		return events2.isEmpty();
	}

	/**
	 * The names of the node's predecessors, sorted.
	 */
	private static ArrayList<String> preNames(Node n) {
		ArrayList<String> names = new ArrayList<String>();
		for (Node p : n.getPre()) {
			names.add(p.getName());
		}
		Collections.sort(names);
		return names;
	}

	public ArrayList<Node> getEvents() {
		return events;
	}

	public void setEvents(ArrayList<Node> events) {
		this.events = events;
	}

	public Node getInit() {
		return init;
	}

	public void setInit(Node init) {
		this.init = init;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
}
