/*
 * Directed link between two PesNodes; from is reassigned in place when crop merges nodes.
 */
package org.ralvovik.primeminer.models;

import java.util.Objects;

public class PesArc {

	private PesNode from;
	private PesNode to;

	public PesArc() {
	}

	public PesArc(PesNode from, PesNode to) {
		this.from = from;
		this.to = to;
	}

	public PesNode getFrom() {
		return from;
	}

	public void setFrom(PesNode from) {
		this.from = from;
	}

	public PesNode getTo() {
		return to;
	}

	public void setTo(PesNode to) {
		this.to = to;
	}

	@Override
	public String toString() {
		return "PesArc [from=" + from + ", to=" + to + "]";
	}

	@Override
	public boolean equals(Object object) {
		if (object instanceof PesArc) {
			PesArc other = (PesArc) object;
			if (other.getFrom().equals(this.getFrom()) && other.getTo().equals(this.getTo())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return Objects.hash(from, to);
	}

}
