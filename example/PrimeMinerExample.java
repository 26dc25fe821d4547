/*
 * Reads the first log in an XES file, runs the all-solutions or the one-solution Prime Miner on
 * it, and prints every returned net: its transitions, each place with the nodes on its arcs in and
 * out, and its markings. The flags after the file path can come in any order, and unknown flags
 * are ignored. Debug mode is set on the static parameters before the miner runs, so it covers that
 * run.
 */
import java.io.File;
import java.util.List;

import org.deckfour.xes.in.XesXmlParser;
import org.deckfour.xes.model.XLog;
import org.ralvovik.acceptingpetrinet.models.AcceptingPetriNet;
import org.ralvovik.acceptingpetrinet.models.AcceptingPetriNetArray;
import org.ralvovik.contexts.uitopia.UIPluginContext;
import org.ralvovik.framework.plugin.PluginContext;
import org.ralvovik.petrinet.Arc;
import org.ralvovik.petrinet.Marking;
import org.ralvovik.petrinet.Place;
import org.ralvovik.petrinet.Transition;
import org.ralvovik.primeminer.parameters.PrimeMinerParameters;
import org.ralvovik.primeminer.plugins.PrimeMinerOneSolutionPlugin;
import org.ralvovik.primeminer.plugins.PrimeMinerPlugin;

/**
 * Does the plug-in host's part: reads an XES log, calls a Prime Miner plug-in and prints the
 * nets. Arguments: log.xes [--single] [--ui] [--debug].
 */
public class PrimeMinerExample {

	public static void main(String[] args) {
		if (args.length == 0) {
			System.err.println("usage: PrimeMinerExample <log.xes> [--single] [--ui] [--debug]");
			System.exit(1);
		}
		// Everything after the path is a flag; with only a path this list is empty and every flag
		// is off.
		List<String> options = List.of(args).subList(1, args.length);
		XLog log;
		try {
			// The parser returns a list of logs, and only the first one is mined.
			log = new XesXmlParser().parse(new File(args[0])).get(0);
		} catch (Exception e) {
			System.err.println("cannot read " + args[0] + ": " + e.getMessage());
			System.exit(1);
			// System.exit does not return, but this return lets Java see that log is always
			// assigned after the try block.
			return;
		}
		PrimeMinerParameters.setDebugMode(options.contains("--debug"));
		boolean single = options.contains("--single");
		AcceptingPetriNetArray nets;
		if (options.contains("--ui")) {
			UIPluginContext context = new UIPluginContext();
			nets = single ? PrimeMinerOneSolutionPlugin.runPrimeMinerSingle(context, log)
					: PrimeMinerPlugin.runPrimeMiner(context, log);
		} else {
			// The tests use the same bare context with nothing overridden.
			PluginContext context = new PluginContext() {
			};
			nets = single ? PrimeMinerOneSolutionPlugin.runPrimeMinerSingle(context, log)
					: PrimeMinerPlugin.runPrimeMiner(context, log);
		}
		// A null array is reported as a cancelled run and nothing is printed.
		if (nets == null) {
			System.out.println("cancelled: no nets");
			return;
		}
		for (int i = 0; i < nets.getSize(); i++) {
			AcceptingPetriNet net = nets.getNet(i);
			System.out.println(net.getNet().getLabel());
			System.out.print("  transitions:");
			for (Transition transition : net.getNet().getTransitions()) {
				System.out.print(" " + transition);
			}
			System.out.println();
			for (Place place : net.getNet().getPlaces()) {
				System.out.print("  place " + place + ": in");
				// A place's in-arcs start at transitions and its out-arcs end at transitions, so
				// each line lists the place's producers and then its consumers.
				for (Arc arc : net.getNet().getInEdges(place)) {
					System.out.print(" " + arc.getSource());
				}
				System.out.print(", out");
				for (Arc arc : net.getNet().getOutEdges(place)) {
					System.out.print(" " + arc.getTarget());
				}
				System.out.println();
			}
			System.out.println("  initial marking: " + net.getInitialMarking());
			for (Marking marking : net.getFinalMarkings()) {
				System.out.println("  final marking: " + marking);
			}
		}
	}

}
