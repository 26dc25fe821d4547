/*
 * Graph node that owns its incoming and outgoing arcs and a list of integer cosets; neighbours are
 * read through the arcs rather than stored.
 */
package org.ralvovik.primeminer.models;

import java.util.ArrayList;

public class PesNode {

	private String name;
	private ArrayList<PesArc> pre = new ArrayList<PesArc>();
	private ArrayList<PesArc> post = new ArrayList<PesArc>();
	private ArrayList<Integer> coset = new ArrayList<Integer>();

	public PesNode() {
		this("");
	}

	public PesNode(String name) {
		this.name = name;
	}

	/**
	 * Builds a fresh list of arc sources on each call, in arc order with duplicates kept, so
	 * editing it leaves the arcs untouched; getPostNodes does the same with targets.
	 */
	public ArrayList<PesNode> getPreNodes() {
		ArrayList<PesNode> nodes = new ArrayList<PesNode>();
		for (PesArc arc : pre) {
			nodes.add(arc.getFrom());
		}
		return nodes;
	}

	public ArrayList<PesNode> getPostNodes() {
		ArrayList<PesNode> nodes = new ArrayList<PesNode>();
		for (PesArc arc : post) {
			nodes.add(arc.getTo());
		}
		return nodes;
	}

	public ArrayList<Integer> getCoset() {
		return coset;
	}

	public void setCoset(ArrayList<Integer> coset) {
		this.coset = coset;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<PesArc> getPre() {
		return pre;
	}

	public void setPre(ArrayList<PesArc> pre) {
		this.pre = pre;
	}

	public ArrayList<PesArc> getPost() {
		return post;
	}

	public void setPost(ArrayList<PesArc> post) {
		this.post = post;
	}

}
