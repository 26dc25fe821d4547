package org.ralvovik.framework.plugin;

/**
 * Stand-in for the plug-in host's context of a plug-in call. The plug-in calls none of its
 * members.
 */
public interface PluginContext {

}
