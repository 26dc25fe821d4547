package org.ralvovik.petrinet;

import java.util.ArrayList;

/**
 * Stand-in for the plug-in host's marking: the places that hold a token, once per token.
 */
public class Marking extends ArrayList<Place> {

	private static final long serialVersionUID = 1L;

}
