/*
 * Runs the miner as a plugin: headless with default parameters, through a two-page wizard, or with
 * caller-supplied parameters. Every path ends in mine, which fills static fields with the
 * language, oracle, concurrency relation and partial language. It reuses results already stored in
 * PrimeMinerAlgorithmSteps and computes only the missing ones. Because these fields are static and
 * overwritten on each call, all runs share them, and the wizard's statistics step reads language
 * only after mine has set it.
 */
package org.ralvovik.primeminer.plugins;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;

import org.deckfour.uitopia.api.event.TaskListener;
import org.deckfour.xes.model.XLog;
import org.ralvovik.acceptingpetrinet.models.AcceptingPetriNetArray;
import org.ralvovik.acceptingpetrinet.models.impl.AcceptingPetriNetArrayFactory;
import org.ralvovik.acceptingpetrinet.models.impl.AcceptingPetriNetFactory;
import org.ralvovik.contexts.uitopia.UIPluginContext;
import org.ralvovik.contexts.uitopia.annotations.UITopiaVariant;
import org.ralvovik.framework.plugin.PluginContext;
import org.ralvovik.framework.plugin.annotations.Plugin;
import org.ralvovik.framework.plugin.annotations.PluginVariant;
import org.ralvovik.primeminer.algorithms.PrimeMinerAlgorithmSteps;
import org.ralvovik.primeminer.dialogs.PrimeMinerDialog;
import org.ralvovik.primeminer.models.HasseDiagram;
import org.ralvovik.primeminer.parameters.PrimeMinerParameters;

@Plugin(name = "Prime Miner", 
		returnLabels = "Prime Miner", 
		returnTypes = AcceptingPetriNetArray.class, 
		parameterLabels = { "Log", "Parameters" }, 
		userAccessible = true, 
		help = "reads event log and discovers AcceptingPetriNetArray models.")

public class PrimeMinerPlugin {
	
	private static AcceptingPetriNetArrayFactory acceptingPetriNetArrayFactory;
	private static AcceptingPetriNetArray acceptingPetriNetArray;
	private static String oracle = "";
	private static HashMap<String, ArrayList<String>> concurrent = null;
	private static ArrayList<ArrayList<String>> language = null;
	private static ArrayList<HasseDiagram> partialLanguage = null;
	private static AcceptingPetriNetArray singleSolutionPetriNetArray;
	
	@UITopiaVariant(
			affiliation = "FernUniversitaet in Hagen",
			author = "Jane Doe, John Roe",
			email = "jane.doe@university.example, john.roe@university.example"
	)
	
	@PluginVariant(variantLabel = "Mine a AcceptingPetriNetArray Model, default",
			requiredParameterLabels = { 0 })
	
	public static AcceptingPetriNetArray runPrimeMiner(PluginContext context, XLog log) {
		// The one-argument constructor resets the static one-solution flag to false before mining.
		return mineParameters(context, log, new PrimeMinerParameters(log));
		
	}

	@UITopiaVariant(
			affiliation = "FernUniversitaet in Hagen",
			author = "Jane Doe, John Roe",
			email = "jane.doe@university.example, john.roe@university.example"
	)
	
	@PluginVariant(variantLabel = "Mine a AcceptingPetriNetArray Model, default",
			requiredParameterLabels = { 0 })

	public static AcceptingPetriNetArray runPrimeMiner(UIPluginContext context, XLog log) {
		PrimeMinerParameters parameters;
		parameters = new PrimeMinerParameters(log);
		
		PrimeMinerDialog dialog;
		// Starting at PREV shows the oracle page first; each wizard result selects the next case.
		TaskListener.InteractionResult result = TaskListener.InteractionResult.PREV;

		loop: while (true) {
			switch (result) {
			case PREV: {
				dialog = new PrimeMinerDialog(log, parameters);
				result = context.showWizard("Prime Miner", true, false, dialog);
	
				/**
				 * Gets all parameters information from the dialog and prints
				 * it.
				 */
				PrimeMinerDialog.printChoosenOracle(parameters.getSelectedOracle());

				try {
					// The partial language is built from the concurrency relation this call
					// stores, so the two calls must keep this order.
					PrimeMinerAlgorithmSteps.useConcurrencyOracle(parameters.getSelectedOracle(),
							PrimeMinerAlgorithmSteps.getLanguage());

					PrimeMinerAlgorithmSteps.calcPartialLanguage(PrimeMinerAlgorithmSteps.getLanguage(),
							PrimeMinerAlgorithmSteps.getConcurrent());
				} catch (Exception e) {
					// The exception is rethrown unchanged, so the wizard loop ends and the caller
					// sees the failure.
					throw e;
				}
				
				PrimeMinerDialog.printPartialLanguageSizeAndCasesPerHasseInformations();
				
				break;
				}
			case NEXT: {
				// The page for how many Hasse diagrams to consider is sized by the partial
				// language from the oracle page.
				dialog = new PrimeMinerDialog(PrimeMinerAlgorithmSteps.getPartialLanguageSize(), parameters);
				result = context.showWizard("Prime Miner", false, true, dialog);
				break;
			}
			case FINISHED: {
				AcceptingPetriNetArray acceptingPetriNetArray = mineParameters(context, log, parameters);
				
				if (parameters.isShowStats()) {
					// This reads the static language that mine has just set, so it must follow the
					// mining call.
					PrimeMinerAlgorithmSteps.createStatsForDialog(acceptingPetriNetArray, language, parameters.isShowHasse());
					PrimeMinerDialog clustersStatistics = new PrimeMinerDialog();
					
					JOptionPane.showMessageDialog(null, clustersStatistics, "Prime Miner Statistics",
							JOptionPane.PLAIN_MESSAGE, null);
					
					return acceptingPetriNetArray;
					
				} else {
					return acceptingPetriNetArray;
				}
			}
			default: {
				break loop;
			}
			}
		}
		// Reached only by breaking out of the loop in the default case, such as a cancel: no nets.
		return null;
	}
	
	@PluginVariant(variantLabel = "Mine a AcceptingPetriNetArray Model, parameters",
			requiredParameterLabels = { 0, 1 })
	
	public static AcceptingPetriNetArray mineParameters(PluginContext context, XLog log, PrimeMinerParameters parameters) {
		
		return mine(context, log, parameters);
	}
	
	static AcceptingPetriNetArray mine(PluginContext context, XLog log, PrimeMinerParameters parameters) {
		
		AcceptingPetriNetFactory acceptingPetriNetFactory = new AcceptingPetriNetFactory(); 
		
		acceptingPetriNetArrayFactory = new AcceptingPetriNetArrayFactory();
		// Fresh arrays are created on every call, so nets from an earlier run never carry over
		// into this result.
		acceptingPetriNetArray = AcceptingPetriNetArrayFactory.createAcceptingPetriNetArray();
		singleSolutionPetriNetArray = AcceptingPetriNetArrayFactory.createAcceptingPetriNetArray();
		
		// The parameters' language, computed in their constructor, is preferred; the log is read
		// again only when that language was set to null.
		language = (parameters.getLanguage() != null)
				? parameters.getLanguage()
			    : PrimeMinerAlgorithmSteps.calcLanguage(log);
		
		// An empty selection, as the headless variants leave it, falls back to the first detected
		// oracle, so at least one oracle must have been detected.
		oracle = parameters.getSelectedOracle().equals("")
				? parameters.getDetectedOracles().get(0)
				: parameters.getSelectedOracle();
		
		// A relation already stored by the wizard's oracle page is reused, so the oracle chosen
		// here takes effect only when none is stored.
		concurrent = (PrimeMinerAlgorithmSteps.getConcurrent() != null)
				? PrimeMinerAlgorithmSteps.getConcurrent()
				: PrimeMinerAlgorithmSteps.useConcurrencyOracle(oracle, language);
		
		partialLanguage = (PrimeMinerAlgorithmSteps.getPartialLanguage() != null)
				? PrimeMinerAlgorithmSteps.getPartialLanguage()
			    : PrimeMinerAlgorithmSteps.calcPartialLanguage(language, concurrent);
				
		// Zero means all: with 12 Hasse diagrams in the partial language, consideredHasses becomes
		// 12, and this changes the caller's parameters object.
		if (parameters.getConsideredHasses() == 0) parameters.setConsideredHasses(partialLanguage.size());
		
		// This call receives both the full array and the single-solution array to fill, and its
		// result is returned unchanged.
		return PrimeMinerAlgorithmSteps.establishHasseDiagrams(partialLanguage, parameters.getConsideredHasses(), parameters.isShowHasse(), context, acceptingPetriNetFactory,
				acceptingPetriNetArray, singleSolutionPetriNetArray);
	}
	
}
