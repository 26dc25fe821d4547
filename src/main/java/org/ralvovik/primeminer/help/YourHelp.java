/*
 * Holds one constant help string describing what the command produces.
 */
package org.ralvovik.primeminer.help;

public class YourHelp {

	public static final String TEXT =

			"Creates a Your Output, given a YourInput1, a YourInput2, and some parameters.";

}
