/*
 * Empty class with no fields or methods, accepted by YourOutput's constructor.
 */
package org.ralvovik.primeminer.models;

public class YourFirstInput {

}
