/*
 * Offers the miner as a plugin variant that sets the one-solution flag, either headless with
 * default parameters or through a two-page wizard. Both paths construct parameters with
 * oneSolution true and hand them to PrimeMinerPlugin.mineParameters. In the wizard, the oracle
 * page triggers the concurrency and partial-language computations in PrimeMinerAlgorithmSteps, and
 * the Hasse-count page and the later mining step read their stored results.
 */
package org.ralvovik.primeminer.plugins;

import javax.swing.JOptionPane;

import org.deckfour.uitopia.api.event.TaskListener;
import org.deckfour.xes.model.XLog;
import org.ralvovik.acceptingpetrinet.models.AcceptingPetriNetArray;
import org.ralvovik.contexts.uitopia.UIPluginContext;
import org.ralvovik.contexts.uitopia.annotations.UITopiaVariant;
import org.ralvovik.framework.plugin.PluginContext;
import org.ralvovik.framework.plugin.annotations.Plugin;
import org.ralvovik.framework.plugin.annotations.PluginVariant;
import org.ralvovik.primeminer.algorithms.PrimeMinerAlgorithmSteps;
import org.ralvovik.primeminer.dialogs.PrimeMinerDialog;
import org.ralvovik.primeminer.parameters.PrimeMinerParameters;

@Plugin(name = "Prime Miner One Solution", 
		returnLabels = "Prime Miner One Solution", 
		returnTypes = AcceptingPetriNetArray.class, 
		parameterLabels = { "Log", "Parameters" }, 
		userAccessible = true, 
		help = "reads event log and discovers an AcceptingPetriNet as workflow model.")

public class PrimeMinerOneSolutionPlugin {
	
	// Never assigned in this class; the local of the same name in the FINISHED case shadows it.
	private static AcceptingPetriNetArray acceptingPetriNetArray;
	
	@UITopiaVariant(
			affiliation = "FernUniversitaet in Hagen",
			author = "Jane Doe, John Roe",
			email = "jane.doe@university.example, john.roe@university.example"
	)
	
	@PluginVariant(variantLabel = "Mine a single AcceptingPetriNet workflow model, default",
			requiredParameterLabels = { 0 })
	
	public static AcceptingPetriNetArray runPrimeMinerSingle(PluginContext context, XLog log) {
		// No dialog is shown, so the selected oracle stays empty and consideredHasses stays zero;
		// mining then falls back to the first detected oracle and all Hasse diagrams.
		return PrimeMinerPlugin.mineParameters(context, log, new PrimeMinerParameters(log, true));
		
	}
	
	@UITopiaVariant(
			affiliation = "FernUniversitaet in Hagen",
			author = "Jane Doe, John Roe",
			email = "jane.doe@university.example, john.roe@university.example"
	)
	
	@PluginVariant(variantLabel = "Mine a single AcceptingPetriNet Model, default",
			requiredParameterLabels = { 0 })

	public static AcceptingPetriNetArray runPrimeMinerSingle(UIPluginContext context, XLog log) {
		PrimeMinerParameters parameters;
		parameters = new PrimeMinerParameters(log, true);
		
		PrimeMinerDialog dialog;
		// Starting at PREV makes the first pass show the oracle page.
		TaskListener.InteractionResult result = TaskListener.InteractionResult.PREV;

		// PREV shows the oracle page, NEXT shows the Hasse-count page and FINISHED mines. Any
		// other result, such as a cancel, returns no nets.
		loop: while (true) {
			switch (result) {
			case PREV: {
				dialog = new PrimeMinerDialog(log, parameters);
				// The returned result picks the case for the next pass of the loop.
				result = context.showWizard("Prime Miner", true, false, dialog);
	
				/**
				 * Gets all parameters information from the dialog and prints
				 * it.
				 */
				PrimeMinerDialog.printChoosenOracle(parameters.getSelectedOracle());

				try {
					// The partial-language call is passed getConcurrent(), which reads the
					// relation this call computes for the selected oracle, so the two calls must
					// keep this order.
					PrimeMinerAlgorithmSteps.useConcurrencyOracle(parameters.getSelectedOracle(),
							PrimeMinerAlgorithmSteps.getLanguage());

					PrimeMinerAlgorithmSteps.calcPartialLanguage(PrimeMinerAlgorithmSteps.getLanguage(),
							PrimeMinerAlgorithmSteps.getConcurrent());
				} catch (Exception e) {
					// Any failure here is passed on to the caller.
					throw e;
				}
				
				PrimeMinerDialog.printPartialLanguageSizeAndCasesPerHasseInformations();
				
				break;
				}
			case NEXT: {
				// The Hasse-count page is sized from the partial language computed on the oracle
				// page.
				dialog = new PrimeMinerDialog(PrimeMinerAlgorithmSteps.getPartialLanguageSize(), parameters);
				result = context.showWizard("Prime Miner", false, true, dialog);
				break;
			}
			case FINISHED: {
				// This local shadows the static field, so the array mined here is returned only
				// from this case.
				AcceptingPetriNetArray acceptingPetriNetArray = PrimeMinerPlugin.mineParameters(context, log, parameters);
				
				if (parameters.isShowStats()) {
					// Statistics are built from the parameters' language, which the constructor
					// computed from the log.
					PrimeMinerAlgorithmSteps.createStatsForDialog(acceptingPetriNetArray, parameters.getLanguage(), parameters.isShowHasse());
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
		// Reached only by breaking out of the loop in the default case, such as a cancel. The field
		// is never set here, so no nets are returned.
		return acceptingPetriNetArray;
	}
	
}
