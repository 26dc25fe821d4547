package org.ralvovik.contexts.uitopia.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the plug-in host's annotation that offers a variant in its user interface.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface UITopiaVariant {

	String affiliation();

	String author();

	String email();

}
