/*
 * Holds the settings for one mining run: the oracles detected in a log, the log's language as
 * lists of strings, the chosen oracle, how many Hasse diagrams to consider, and display flags.
 * Debug mode, timeout and the one-solution flag are static, so every instance and every caller of
 * the static accessors shares them.
 */
package org.ralvovik.primeminer.parameters;

import java.util.ArrayList;

import org.deckfour.xes.model.XLog;
import org.ralvovik.primeminer.algorithms.PrimeMinerAlgorithmSteps;

public class PrimeMinerParameters {
	
	private static boolean debugMode = false;
	/**
	 * Each constructor resets this to 30000, so a value set through setTimeOutInSeconds before
	 * parameters are constructed is lost.
	 */
	private static int timeOutInSeconds = 30000;
	private static boolean oneSolution  = false;
	private ArrayList<String> detectedOracles;
	private ArrayList<ArrayList<String>> language;
	private String selectedOracle;
	/**
	 * Zero means not yet chosen; mining replaces zero with the number of Hasse diagrams in the
	 * partial language.
	 */
	private int consideredHasses;
	private String showHasseOrMinePetriNet;
	private boolean showHasse;
	private boolean showStats;
	
	public PrimeMinerParameters(XLog log) {
		this(log, false);
	}
	
	/**
	 * Oracles and language are derived from the log at once. Because oneSolution is static, each
	 * construction overwrites the flag, so the most recently constructed parameters decide it for
	 * all.
	 */
	public PrimeMinerParameters(XLog log, Boolean oneSolution) {
		detectedOracles = PrimeMinerAlgorithmSteps.detectOracles(log);
		language = PrimeMinerAlgorithmSteps.calcLanguage(log);
		selectedOracle = "";
		consideredHasses = 0;
		timeOutInSeconds = 30000;
		showHasseOrMinePetriNet = "";
		showHasse = false;
		showStats = false;
		PrimeMinerParameters.oneSolution  = oneSolution;
	}
	
	public static boolean isDebugMode() {
		return debugMode;
	}
	
	public static void setDebugMode(boolean debugMode) {
		PrimeMinerParameters.debugMode = debugMode;
	}
	
	public ArrayList<String> getDetectedOracles() {
		return detectedOracles;
	}
	
	public void setDetectedOracles(ArrayList<String> detectedOracles) {
		this.detectedOracles = detectedOracles;
	}
	
	public ArrayList<ArrayList<String>> getLanguage() {
		return language;
	}
	
	public void setLanguage(ArrayList<ArrayList<String>> language) {
		this.language = language;
	}
	
	public String getSelectedOracle() {
		return selectedOracle;
	}

	public void setSelectedOracle(String selectedOracle) {
		this.selectedOracle = selectedOracle;
	}
	
	public boolean isShowHasse() {
		return showHasse;
	}
	
	private void setShowHasse(boolean showHasse) {
		this.showHasse = showHasse;
	}
	
	public boolean isShowStats() {
		return showStats;
	}
	
	public void setShowStats(boolean showStats) {
		this.showStats = showStats;
	}
	
	public static boolean isOneSolution() {
		return oneSolution;
	}
	
	public static void setOneSolution(boolean oneSolution) {
		PrimeMinerParameters.oneSolution = oneSolution;
	}
	
	public int getConsideredHasses() {
		return consideredHasses;
	}
	
	public void setConsideredHasses(int consideredHasses) {
		this.consideredHasses = consideredHasses;
	}
	
	public static int getTimeOutInSeconds() {
		return timeOutInSeconds;
	}
	
	public static void setTimeOutInSeconds(int timeOutInSeconds) {
		PrimeMinerParameters.timeOutInSeconds = timeOutInSeconds;
	}
	
	public String getShowHasseOrMinePetriNet() {
		return showHasseOrMinePetriNet;
	}
	
	public void setShowHasseOrMinePetriNet(String showHasseOrMinePetriNet) {
		// Any text containing Hasse, for example a choice labelled Show Hasse diagrams, stores
		// Hasse and sets showHasse; anything else stores PetriNet and clears it.
		if (showHasseOrMinePetriNet.contains("Hasse")) {
			setShowHasse(true);
			this.showHasseOrMinePetriNet = "Hasse";
		} else {
			setShowHasse(false);
			this.showHasseOrMinePetriNet = "PetriNet";
		}
	}

	@Override
	public boolean equals(Object object) {
		if (object instanceof PrimeMinerParameters) {
			PrimeMinerParameters parameters = (PrimeMinerParameters) object;
			return (this.detectedOracles.equals(parameters.getDetectedOracles())
					&& this.language.equals(parameters.getLanguage())
					&& this.selectedOracle.equals(parameters.getSelectedOracle()));
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		// Only detectedOracles is hashed; equal objects always share it, so this stays consistent
		// with equals.
		return detectedOracles.hashCode();
	}
	
}
