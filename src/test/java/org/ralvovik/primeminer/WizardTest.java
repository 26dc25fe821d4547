/*
 * Runs both Prime Miner wizards without a screen. ScriptedContext records every page it is shown,
 * sets the page's choices, then returns the next scripted answer. The tests then check the nets
 * returned and the report that PrimeMinerDialog keeps in static state, which is read only after a
 * run has filled it. Together they cover going back a page, the locked one-solution wizard,
 * cancelling, and replay statistics.
 */
package org.ralvovik.primeminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JSlider;

import org.deckfour.uitopia.api.event.TaskListener.InteractionResult;
import org.deckfour.xes.model.XLog;
import org.junit.Test;
import org.ralvovik.acceptingpetrinet.models.AcceptingPetriNetArray;
import org.ralvovik.contexts.uitopia.UIPluginContext;
import org.ralvovik.framework.plugin.PluginContext;
import org.ralvovik.primeminer.algorithms.PrimeMinerAlgorithmSteps;
import org.ralvovik.primeminer.dialogs.PrimeMinerDialog;
import org.ralvovik.primeminer.plugins.PrimeMinerOneSolutionPlugin;
import org.ralvovik.primeminer.plugins.PrimeMinerPlugin;

public class WizardTest {

	/** Concurrent b and c (by both oracles), and a second diagram a d. */
	private static final XLog LOG = TestLogs.log("a b_start c b", "a c_start b c", "a d", "a b_start c b");

	/**
	 * Answers the pages in order: the oracle page with the oracle at the given index, the Hasse
	 * page with the slider at the given value and the given list entry.
	 */
	private static class ScriptedContext extends UIPluginContext {

		/**
		 * Answers are consumed from the front, one per page; an extra page throws
		 * IndexOutOfBoundsException, so the test fails if the wizard shows more pages than were
		 * scripted.
		 */
		private final List<InteractionResult> answers;
		private final int oracle;
		private final int slider;
		private final int entry;
		/**
		 * Every page in the order shown, revisits included, so the size counts wizard steps.
		 */
		private final List<JComponent> pages = new ArrayList<JComponent>();

		ScriptedContext(int oracle, int slider, int entry, InteractionResult... answers) {
			this.answers = new ArrayList<InteractionResult>(Arrays.asList(answers));
			this.oracle = oracle;
			this.slider = slider;
			this.entry = entry;
		}

		@Override
		public InteractionResult showWizard(String title, boolean first, boolean last, JComponent page) {
			pages.add(page);
			// Each page must be a PrimeMinerDialog, or the cast throws.
			PrimeMinerDialog dialog = (PrimeMinerDialog) page;
			if (first) {
				dialog.getList().setSelectedIndex(oracle);
			} else if (dialog.getList().isEnabled()) {
				slider(dialog).setValue(slider);
				// The list entry is picked on the first visit only; a later visit must show it.
				if (pages.size() == 2) {
					dialog.getList().setSelectedIndex(entry);
				}
			}
			return answers.remove(0);
		}

		/**
		 * Searches direct children only and gives null when none is a JSlider.
		 */
		static JSlider slider(JComponent page) {
			for (Component component : page.getComponents()) {
				if (component instanceof JSlider) {
					return (JSlider) component;
				}
			}
			return null;
		}
	}

	@Test
	public void wizardGoesBackAndMinesWithThePickedValues() {
		// Trace: NEXT on oracle page (Alpha, index 1), PREV on Hasse page (slider 1, entry 0),
		// NEXT on oracle page again, FINISHED on Hasse page, giving 4 pages.
		ScriptedContext context = new ScriptedContext(1, 1, 0, InteractionResult.NEXT, InteractionResult.PREV,
				InteractionResult.NEXT, InteractionResult.FINISHED);
		AcceptingPetriNetArray nets = PrimeMinerPlugin.runPrimeMiner(context, LOG);

		assertEquals(4, context.pages.size());
		// The fourth page is the second Hasse visit, where the script sets no entry, so index 0
		// shows the earlier pick was kept.
		assertEquals(0, ((PrimeMinerDialog) context.pages.get(3)).getList().getSelectedIndex());
		assertEquals(1, nets.getSize());
		assertEquals("Hasse diagram 1 (3 cases)", nets.getNet(0).getNet().getLabel());
		String report = PrimeMinerDialog.getDialogAlgorithmInformations();
		for (String line : Arrays.asList(" ... log size               : 4", " ... complete cases         : 4",
				" ... language size          : 3", " ... possible oracles       : Lifecycle oracle, Alpha oracle",
				" ... selected oracle        : Alpha oracle", " ... concurrent actions     : b||c",
				" ... partial language size  : 2", " ... cases per Hasse diagram: 3 1 ")) {
			// split takes a regex, so pipes are escaped or "b||c" would act as alternation; the
			// piece count minus one must be exactly 1 for each line.
			assertEquals(line, 1, report.split(line.replace("|", "\\|"), -1).length - 1);
		}
	}

	@Test
	public void oneSolutionWizardLocksItsChoicesAndGivesOneNet() {
		// The list is disabled on the Hasse page here, so the slider and entry values are never
		// applied.
		ScriptedContext context = new ScriptedContext(0, 1, 0, InteractionResult.NEXT, InteractionResult.FINISHED);
		AcceptingPetriNetArray nets = PrimeMinerOneSolutionPlugin.runPrimeMinerSingle(context, LOG);

		PrimeMinerDialog hassePage = (PrimeMinerDialog) context.pages.get(1);
		assertFalse(hassePage.getList().isEnabled());
		assertFalse(ScriptedContext.slider(hassePage).isEnabled());
		assertEquals(1, nets.getSize());
		assertEquals("Prime Miner net of the first 2 Hasse diagrams", nets.getNet(0).getNet().getLabel());
	}

	@Test
	public void cancelReturnsNoNetsAndKeepsTheJvm() {
		// The same inputs finished give one net, so the nulls below come from cancelling alone.
		assertEquals(1, PrimeMinerPlugin.runPrimeMiner(new ScriptedContext(0, 1, 1, InteractionResult.NEXT,
				InteractionResult.FINISHED), LOG).getSize());
		assertNull(PrimeMinerPlugin.runPrimeMiner(new ScriptedContext(0, 1, 1, InteractionResult.NEXT,
				InteractionResult.CANCEL), LOG));
		// Cancelling on the very first page.
		assertNull(PrimeMinerOneSolutionPlugin.runPrimeMinerSingle(new ScriptedContext(0, 1, 1,
				InteractionResult.CANCEL), LOG));
	}

	@Test
	public void statisticsCountTheCasesThatReplay() {
		// A plain PluginContext has no showWizard, unlike the scripted runs above.
		AcceptingPetriNetArray nets = PrimeMinerPlugin.runPrimeMiner(new PluginContext() {
		}, TestLogs.log("a b", "a c"));
		// getLanguage is static, so it must be called after the run that set it.
		PrimeMinerAlgorithmSteps.createStatsForDialog(nets, PrimeMinerAlgorithmSteps.getLanguage(), false);

		String report = PrimeMinerDialog.getDialogAlgorithmInformations();
		assertTrue(report, report.contains(
				" ... Prime Miner net of the first 1 Hasse diagram: 2 transitions, 3 places, 4 arcs, 1 of 2 cases replay\n"
						+ " ... Prime Miner net of the first 2 Hasse diagrams: 3 transitions, 3 places, 6 arcs, 2 of 2 cases replay\n"));
	}

}
