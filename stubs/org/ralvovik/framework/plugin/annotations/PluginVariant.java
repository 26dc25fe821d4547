package org.ralvovik.framework.plugin.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the plug-in host's annotation that marks one way of calling a plug-in.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface PluginVariant {

	String variantLabel();

	int[] requiredParameterLabels();

}
