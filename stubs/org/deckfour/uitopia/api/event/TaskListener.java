package org.deckfour.uitopia.api.event;

/**
 * Stand-in for the plug-in host's task listener; only its wizard answers are used.
 */
public interface TaskListener {

	enum InteractionResult {
		NEXT, PREV, FINISHED, CANCEL
	}

}
