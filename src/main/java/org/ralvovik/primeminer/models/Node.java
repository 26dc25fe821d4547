/*
 * Graph vertex with a name and mutable predecessor and successor lists; getters return the live
 * lists, which callers edit in place, and since equals is not overridden, list lookups compare by
 * identity.
 */
package org.ralvovik.primeminer.models;

import java.util.ArrayList;

public class Node {

	private String name;
	private ArrayList<Node> pre = new ArrayList<Node>();
	private ArrayList<Node> post = new ArrayList<Node>();

	public Node() {
		this("");
	}

	public Node(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<Node> getPre() {
		return pre;
	}

	public void setPre(ArrayList<Node> pre) {
		this.pre = pre;
	}

	public ArrayList<Node> getPost() {
		return post;
	}

	public void setPost(ArrayList<Node> post) {
		this.post = post;
	}

}
