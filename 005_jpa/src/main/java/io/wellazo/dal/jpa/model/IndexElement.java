package io.wellazo.dal.jpa.model;

/**
 * An element of a list that a template joins: first and last are "Y" or "N".
 */
public class IndexElement {

	private String first;

	private String last;

	public String getFirst() {
		return first;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public String getLast() {
		return last;
	}

	public void setLast(String last) {
		this.last = last;
	}
}
