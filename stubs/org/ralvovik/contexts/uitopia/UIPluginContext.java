package org.ralvovik.contexts.uitopia;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import org.deckfour.uitopia.api.event.TaskListener.InteractionResult;
import org.ralvovik.framework.plugin.PluginContext;

/**
 * Stand-in for the plug-in host's context of a call from its user interface: shows wizard pages
 * in modal dialogs.
 */
public class UIPluginContext implements PluginContext {

	/**
	 * Shows the page with Previous (not on the first page), Next or Finish (on the last page) and
	 * Cancel; closing the dialog cancels.
	 */
	public InteractionResult showWizard(String title, boolean first, boolean last, JComponent page) {
		String forward = last ? "Finish" : "Next";
		String[] options = first ? new String[] { forward, "Cancel" } : new String[] { "Previous", forward, "Cancel" };
		int choice = JOptionPane.showOptionDialog(null, page, title, JOptionPane.DEFAULT_OPTION,
				JOptionPane.PLAIN_MESSAGE, null, options, forward);
		String answer = choice < 0 ? "Cancel" : options[choice];
		if (answer.equals("Previous")) {
			return InteractionResult.PREV;
		}
		if (answer.equals(forward)) {
			return last ? InteractionResult.FINISHED : InteractionResult.NEXT;
		}
		return InteractionResult.CANCEL;
	}

}
