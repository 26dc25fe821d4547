/*
 * Runs both plug-ins end to end and compares the places of the returned nets, written as "inputs >
 * outputs" by TestLogs.places. It also checks the Hasse view and the replay line in the dialog.
 * The last test shows that a candidate place is dropped when the token matching fails in even one
 * run.
 */
package org.ralvovik.primeminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.deckfour.xes.model.XLog;
import org.junit.Test;
import org.ralvovik.acceptingpetrinet.models.AcceptingPetriNetArray;
import org.ralvovik.framework.plugin.PluginContext;
import org.ralvovik.primeminer.algorithms.PrimeMinerAlgorithmSteps;
import org.ralvovik.primeminer.dialogs.PrimeMinerDialog;
import org.ralvovik.primeminer.parameters.PrimeMinerParameters;
import org.ralvovik.primeminer.plugins.PrimeMinerOneSolutionPlugin;
import org.ralvovik.primeminer.plugins.PrimeMinerPlugin;

public class MiningTest {

	/**
	 * A bare context, the same one the example program uses when it runs without the UI.
	 */
	private static final PluginContext CONTEXT = new PluginContext() {
	};

	/** A choice between b and c after a, then d and e concurrently, then f. */
	private static final XLog LOG = TestLogs.log("a b d e f", "a c e d f", "a b e d f", "a c d e f", "a b d");

	/**
	 * b and c share places because they never occur in the same run and both directly follow a.
	 */
	private static final List<String> LAST_NET = Arrays.asList("> a", "a > b c", "b c > d", "b c > e", "d > f",
			"e > f", "f >");

	@Test
	public void minerGivesOneNetPerDiagramCountAndEveryCaseReplays() {
		AcceptingPetriNetArray nets = PrimeMinerPlugin.runPrimeMiner(CONTEXT, LOG);

		// One net for each count of leading diagrams, n = 1 and n = 2.
		assertEquals(2, nets.getSize());
		assertEquals("Prime Miner net of the first 2 Hasse diagrams", nets.getNet(1).getNet().getLabel());
		assertEquals(LAST_NET, TestLogs.places(nets.getNet(1)));
		// The only initially marked place is "> a".
		assertEquals(1, nets.getNet(1).getInitialMarking().size());
		// The arcs add up as 1 + 3 + 3 + 3 + 2 + 2 + 1 = 15. "a b d" is a prefix of "a b d e f"
		// and is not in the language, so 4 cases are replayed.
		PrimeMinerAlgorithmSteps.createStatsForDialog(nets, PrimeMinerAlgorithmSteps.getLanguage(), false);
		assertTrue(PrimeMinerDialog.getDialogAlgorithmInformations().contains(
				" ... Prime Miner net of the first 2 Hasse diagrams: 6 transitions, 7 places, 15 arcs, 4 of 4 cases replay"));
	}

	@Test
	public void oneSolutionGivesTheLastNetAlone() {
		AcceptingPetriNetArray nets = PrimeMinerOneSolutionPlugin.runPrimeMinerSingle(CONTEXT, LOG);

		assertEquals(1, nets.getSize());
		assertEquals(LAST_NET, TestLogs.places(nets.getNet(0)));
	}

	@Test
	public void hasseViewGivesTheDiagrams() {
		PrimeMinerParameters parameters = new PrimeMinerParameters(LOG);
		parameters.setShowHasseOrMinePetriNet("Hasse");
		AcceptingPetriNetArray nets = PrimeMinerPlugin.mineParameters(CONTEXT, LOG, parameters);

		assertEquals(2, nets.getSize());
		// Both diagrams hold 2 cases, and the stable sort keeps the b-branch diagram first because
		// it was seen first.
		assertEquals("Hasse diagram 1 (2 cases)", nets.getNet(0).getNet().getLabel());
		assertEquals(Arrays.asList("> a", "a > b", "b > d", "b > e", "d > f", "e > f", "f >"),
				TestLogs.places(nets.getNet(0)));
	}

	@Test
	public void candidateFailingTheMatchingInOneRunIsNoPlace() {
		// {a} > {b} cannot grow, since c shares run 0 with b, and it fails the matching in run "a
		// c". {b} > {c} fails there too, because c consumes with no b before it.
		AcceptingPetriNetArray nets = PrimeMinerPlugin.runPrimeMiner(CONTEXT, TestLogs.log("a b c", "a c"));

		List<String> places = TestLogs.places(nets.getNet(1));
		assertTrue(places.contains("a > c"));
		assertFalse(places.contains("a > b"));
		assertFalse(places.contains("b > c"));
	}

}
