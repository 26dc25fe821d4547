/*
 * Checks the analysis steps on small logs built by TestLogs: prefix removal and case counts,
 * oracle detection, the concurrency each oracle finds, and how Hasse diagrams are merged and
 * ordered. The assertions read the static results in PrimeMinerAlgorithmSteps and the dialog text,
 * so each check depends on the step run just before it.
 */
package org.ralvovik.primeminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.deckfour.xes.model.XLog;
import org.junit.Test;
import org.ralvovik.primeminer.algorithms.PrimeMinerAlgorithmSteps;
import org.ralvovik.primeminer.dialogs.PrimeMinerDialog;
import org.ralvovik.primeminer.parameters.PrimeMinerParameters;

public class AnalysisTest {

	@Test
	public void parametersHoldLanguageWithoutUnfinishedCasesAndTheOracles() {
		// Expected: 4 cases, 3 words once the prefix "a b" is dropped, 2 of them distinct. No
		// event starts, so only the alpha oracle is detected.
		PrimeMinerParameters parameters = new PrimeMinerParameters(TestLogs.log("a b c", "a b", "a c", "a b c"));

		assertEquals(Arrays.asList(Arrays.asList("a_complete", "b_complete", "c_complete"),
				Arrays.asList("a_complete", "c_complete"), Arrays.asList("a_complete", "b_complete", "c_complete")),
				parameters.getLanguage());
		assertEquals(Arrays.asList("Alpha oracle"), parameters.getDetectedOracles());
		assertEquals(4, PrimeMinerAlgorithmSteps.getLogSize());
		assertEquals(3, PrimeMinerAlgorithmSteps.getLogSizeWithoutPrefixes());
		assertEquals(2, PrimeMinerAlgorithmSteps.getLanguageSize());
		assertTrue(PrimeMinerDialog.getDialogAlgorithmInformations().contains(" ... complete cases         : 3"));
	}

	@Test
	public void oraclesFindDifferentConcurrency() {
		// The start entries bring in the lifecycle oracle. With it, q's entries stand between p's
		// start and complete, giving p||q, while x and y each complete right after their own
		// start. The alpha oracle sees complete entries in both orders x,y and y,x, but only q
		// before p.
		XLog log = TestLogs.log("x_start x y_start y", "y_start y x_start x", "p_start q_start q p");
		PrimeMinerParameters parameters = new PrimeMinerParameters(log);
		assertEquals(Arrays.asList("Lifecycle oracle", "Alpha oracle"), parameters.getDetectedOracles());
		assertEquals("Lifecycle oracle, Alpha oracle", PrimeMinerAlgorithmSteps.getOracleChoice());

		PrimeMinerAlgorithmSteps.useConcurrencyOracle("Lifecycle oracle", parameters.getLanguage());
		assertEquals(Arrays.asList("q"), PrimeMinerAlgorithmSteps.getConcurrent().get("p"));
		// x has no concurrent activity but still has an entry, so the result is an empty list, not
		// null.
		assertEquals(Arrays.asList(), PrimeMinerAlgorithmSteps.getConcurrent().get("x"));
		assertTrue(PrimeMinerDialog.getDialogAlgorithmInformations().contains(" ... concurrent actions     : p||q\n"));

		PrimeMinerAlgorithmSteps.useConcurrencyOracle("Alpha oracle", parameters.getLanguage());
		assertEquals(Arrays.asList("y"), PrimeMinerAlgorithmSteps.getConcurrent().get("x"));
		assertEquals(Arrays.asList(), PrimeMinerAlgorithmSteps.getConcurrent().get("p"));
		assertTrue(PrimeMinerDialog.getDialogAlgorithmInformations().contains(" ... concurrent actions     : x||y\n"));
	}

	@Test
	public void equalDiagramsAreMergedMostCasesFirst() {
		// Under the alpha oracle b and c follow each other both ways, so "a b c" and "a c b" merge
		// into one diagram of 2 cases, ranked after the 3 cases of "a d".
		PrimeMinerParameters parameters = new PrimeMinerParameters(TestLogs.log("a b c", "a c b", "a d", "a d", "a d"));
		List<?> partialLanguage = PrimeMinerAlgorithmSteps.calcPartialLanguage(parameters.getLanguage(),
				PrimeMinerAlgorithmSteps.useConcurrencyOracle("Alpha oracle", parameters.getLanguage()));

		assertEquals(2, partialLanguage.size());
		assertEquals(2, PrimeMinerAlgorithmSteps.getPartialLanguageSize());
		assertEquals(Arrays.asList(3, 2), PrimeMinerAlgorithmSteps.getPartialLanguageDistribution());
		assertEquals(2, PrimeMinerAlgorithmSteps.getPartialLanguage().get(0).getEvents().size());

		// b||c: b before d before c, against b and c both before d.
		parameters = new PrimeMinerParameters(TestLogs.log("b d c", "b_start c b d"));
		// In "b_start c b d", c stands between b's start and complete, so the lifecycle oracle
		// gives b||c.
		assertEquals(2, PrimeMinerAlgorithmSteps.calcPartialLanguage(parameters.getLanguage(),
				PrimeMinerAlgorithmSteps.useConcurrencyOracle("Lifecycle oracle", parameters.getLanguage())).size());
	}

}
