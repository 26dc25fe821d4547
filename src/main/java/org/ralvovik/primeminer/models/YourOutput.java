/*
 * Holds no state; both constructors take an input and ignore it.
 */
package org.ralvovik.primeminer.models;

public class YourOutput {

	public YourOutput(YourFirstInput input) {
	}

	public YourOutput(YourSecondInput input) {
	}

}
