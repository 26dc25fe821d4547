/*
 * Turns an event log into accepting Petri nets in stages that share static state. calcLanguage
 * builds the words, detectOracles and useConcurrencyOracle derive which activities are concurrent,
 * and calcPartialLanguage folds the words into counted Hasse diagrams. establishHasseDiagrams
 * either draws those diagrams as nets or mines nets from leading runs of the diagram list. Mining
 * folds the diagrams into a Pes, reads its prime event structure, and keeps label pairs whose
 * tokens can be matched producer to consumer in each run. The steps must run in this order for the
 * getters to agree, and a new calcLanguage clears the later results.
 */
package org.ralvovik.primeminer.algorithms;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.deckfour.xes.model.XEvent;
import org.deckfour.xes.model.XLog;
import org.deckfour.xes.model.XTrace;
import org.ralvovik.acceptingpetrinet.models.AcceptingPetriNet;
import org.ralvovik.acceptingpetrinet.models.AcceptingPetriNetArray;
import org.ralvovik.acceptingpetrinet.models.impl.AcceptingPetriNetFactory;
import org.ralvovik.framework.plugin.PluginContext;
import org.ralvovik.petrinet.Arc;
import org.ralvovik.petrinet.Marking;
import org.ralvovik.petrinet.Petrinet;
import org.ralvovik.petrinet.Place;
import org.ralvovik.petrinet.Transition;
import org.ralvovik.primeminer.dialogs.PrimeMinerDialog;
import org.ralvovik.primeminer.models.Event;
import org.ralvovik.primeminer.models.HasseDiagram;
import org.ralvovik.primeminer.models.Node;
import org.ralvovik.primeminer.models.Pes;
import org.ralvovik.primeminer.models.PesNode;
import org.ralvovik.primeminer.models.PrimeEventStructure;
import org.ralvovik.primeminer.models.Region;
import org.ralvovik.primeminer.models.State;
import org.ralvovik.primeminer.parameters.PrimeMinerParameters;

/**
 * The steps of the Prime Miner: language, concurrency oracles, partial language, mining through
 * the prime event structure, and statistics. The latest results stay in static fields, read
 * through the static getters.
 */
public class PrimeMinerAlgorithmSteps {

	private static final String LIFECYCLE_ORACLE = "Lifecycle oracle";
	private static final String ALPHA_ORACLE = "Alpha oracle";
	/**
	 * Labels of the artificial root and sink events in the Pes; in the mined net they become
	 * initial and final markings, never transitions.
	 */
	private static final String INITIAL_EVENT = "initialEvent";
	private static final String FINAL_EVENT = "finalEvent";

	private static ArrayList<ArrayList<String>> language = null;
	private static int logSize = 0;
	private static int logSizeWithoutPrefixes = 0;
	private static int languageSize = 0;
	private static String oracleChoice = "";
	/**
	 * Symmetric: markConcurrent always adds a pair in both directions.
	 */
	private static HashMap<String, ArrayList<String>> concurrent = null;
	private static ArrayList<HasseDiagram> partialLanguage = null;
	private static int partialLanguageSize = 0;
	/**
	 * Case counts per diagram, in the same descending order as partialLanguage.
	 */
	private static ArrayList<Integer> partialLanguageDistribution = new ArrayList<Integer>();

	/**
	 * One word per case, each event as name_lifecycle. A case whose word is a proper prefix of
	 * another case's word is unfinished and left out. Clears the cached concurrency relation and
	 * partial language, which belong to the previous log.
	 */
	public static ArrayList<ArrayList<String>> calcLanguage(XLog log) {
		ArrayList<ArrayList<String>> words = new ArrayList<ArrayList<String>>();
		for (XTrace trace : log) {
			ArrayList<String> word = new ArrayList<String>();
			for (XEvent event : trace) {
				// A missing lifecycle attribute gives an entry such as "a_null", which isComplete
				// treats like a complete event.
				word.add(attribute(event, "concept:name") + "_" + attribute(event, "lifecycle:transition"));
			}
			words.add(word);
		}
		language = new ArrayList<ArrayList<String>>();
		// The length check is strict, so equal words are not prefixes of each other and duplicates
		// both stay. For "a b c", "a b", "a c", "a b c", only "a b" is dropped, leaving 3 words, 2
		// of them distinct.
		for (ArrayList<String> word : words) {
			boolean prefix = false;
			for (ArrayList<String> other : words) {
				if (other.size() > word.size() && other.subList(0, word.size()).equals(word)) {
					prefix = true;
				}
			}
			if (!prefix) {
				language.add(word);
			}
		}
		// logSize counts every trace, logSizeWithoutPrefixes counts the kept words with
		// duplicates, and languageSize counts the distinct kept words.
		logSize = log.size();
		logSizeWithoutPrefixes = language.size();
		languageSize = new HashSet<ArrayList<String>>(language).size();
		concurrent = null;
		partialLanguage = null;
		PrimeMinerDialog.printInitializeInformations();
		return language;
	}

	/**
	 * The lifecycle oracle when any event starts, then always the alpha oracle.
	 */
	public static ArrayList<String> detectOracles(XLog log) {
		ArrayList<String> oracles = new ArrayList<String>();
		for (XTrace trace : log) {
			for (XEvent event : trace) {
				// The isEmpty check adds the lifecycle oracle at most once, however many start
				// events occur, so the result is either [Lifecycle, Alpha] or [Alpha].
				if (oracles.isEmpty() && attribute(event, "lifecycle:transition").equals("start")) {
					oracles.add(LIFECYCLE_ORACLE);
				}
			}
		}
		oracles.add(ALPHA_ORACLE);
		oracleChoice = String.join(", ", oracles);
		return oracles;
	}

	/**
	 * Maps every activity to the activities concurrent to it. Alpha oracle: a and b follow each
	 * other directly in both orders. Lifecycle oracle: an entry of b stands between a start of a
	 * and the next complete of a.
	 */
	public static HashMap<String, ArrayList<String>> useConcurrencyOracle(String oracle,
			ArrayList<ArrayList<String>> language) {
		// Rebuilt on every call, so the oracle used last decides what getConcurrent returns.
		concurrent = new HashMap<String, ArrayList<String>>();
		ArrayList<String> pairs = new ArrayList<String>();
		HashSet<List<String>> follows = new HashSet<List<String>>();
		// Only complete entries count as activities here, and each one gets an entry, so an
		// activity with no concurrency maps to an empty list rather than null. Start entries are
		// skipped, so "x_start x y_start y" gives the single direct follow x then y.
		for (ArrayList<String> word : language) {
			String last = null;
			for (String entry : word) {
				if (isComplete(entry)) {
					concurrent.putIfAbsent(activity(entry), new ArrayList<String>());
					if (last != null) {
						follows.add(Arrays.asList(last, activity(entry)));
					}
					last = activity(entry);
				}
			}
		}
		// From each start entry of a, the scan runs until a's complete entry, or to the end of the
		// word if none comes, and every entry in between marks its activity. In "p_start q_start q
		// p", both q_start and q mark q, and markConcurrent keeps a single pair.
		if (oracle.equals(LIFECYCLE_ORACLE)) {
			for (ArrayList<String> word : language) {
				for (int i = 0; i < word.size(); i++) {
					String a = activity(word.get(i));
					// The start test sits in the loop condition, so the inner loop runs no steps
					// for an entry that is not a start.
					for (int j = i + 1; word.get(i).trim().endsWith("start") && j < word.size()
							&& !word.get(j).trim().equals(a + "_complete"); j++) {
						markConcurrent(a, activity(word.get(j)), pairs);
					}
				}
			}
		} else {
			// Each unordered pair is found twice, once from each direction, and markConcurrent
			// ignores the repeat. A follow of a by a is never concurrency.
			for (List<String> pair : follows) {
				if (follows.contains(Arrays.asList(pair.get(1), pair.get(0)))) {
					markConcurrent(pair.get(0), pair.get(1), pairs);
				}
			}
		}
		// Sorting keeps the printed list stable, whatever the iteration order of the hash sets.
		Collections.sort(pairs);
		PrimeMinerDialog.printConcurrentActions(String.join(", ", pairs));
		return concurrent;
	}

	private static void markConcurrent(String a, String b, ArrayList<String> pairs) {
		// Only a's list is checked: because pairs are always added both ways, b's list holds a
		// exactly when a's list holds b. The pair string puts the smaller name first, so "p||q" is
		// recorded once whichever side arrives first.
		if (!a.equals(b) && !concurrent.computeIfAbsent(a, k -> new ArrayList<String>()).contains(b)) {
			concurrent.get(a).add(b);
			concurrent.computeIfAbsent(b, k -> new ArrayList<String>()).add(a);
			pairs.add(a.compareTo(b) < 0 ? a + "||" + b : b + "||" + a);
		}
	}

	/**
	 * One Hasse diagram per distinct word order, with the number of cases it stands for, most
	 * cases first.
	 */
	public static ArrayList<HasseDiagram> calcPartialLanguage(ArrayList<ArrayList<String>> language,
			HashMap<String, ArrayList<String>> concurrent) {
		partialLanguage = new ArrayList<HasseDiagram>();
		for (ArrayList<String> word : language) {
			// Each word starts as its own diagram with one case.
			HasseDiagram diagram = new HasseDiagram(word, concurrent, 1);
			HasseDiagram equal = null;
			// A word is counted against the first listed diagram that isEqual accepts.
			for (HasseDiagram listed : partialLanguage) {
				if (equal == null && listed.isEqual(diagram)) {
					equal = listed;
				}
			}
			if (equal == null) {
				partialLanguage.add(diagram);
			} else {
				equal.setAmount(equal.getAmount() + 1);
			}
		}
		// List.sort is stable, so diagrams with equal counts keep the order in which they were
		// first seen. For "a b c", "a c b", "a d" x3 with b||c, the counts [2, 3] become [3, 2].
		partialLanguage.sort(Comparator.comparingInt(HasseDiagram::getAmount).reversed());
		partialLanguageSize = partialLanguage.size();
		partialLanguageDistribution = new ArrayList<Integer>();
		for (HasseDiagram diagram : partialLanguage) {
			partialLanguageDistribution.add(diagram.getAmount());
			if (PrimeMinerParameters.isDebugMode()) {
				diagram.printHasse();
			}
		}
		return partialLanguage;
	}

	/**
	 * Shows the first consideredHasses diagrams as nets, or mines the nets of the first n diagrams
	 * for each n (only the last one in one-solution mode).
	 */
	public static AcceptingPetriNetArray establishHasseDiagrams(ArrayList<HasseDiagram> partialLanguage,
			int consideredHasses, boolean showHasse, PluginContext context, AcceptingPetriNetFactory factory,
			AcceptingPetriNetArray array, AcceptingPetriNetArray singleSolutionArray) {
		// consideredHasses must not exceed partialLanguage.size(); otherwise get or subList
		// throws.
		if (showHasse) {
			for (int i = 0; i < consideredHasses; i++) {
				array.addNet(hasseNet(partialLanguage.get(i), i + 1, factory));
			}
			return array;
		}
		// A single deadline covers every mineNet call, so in full mode the later, larger nets get
		// whatever time the earlier ones leave.
		long deadline = System.currentTimeMillis() + 1000L * PrimeMinerParameters.getTimeOutInSeconds();
		if (PrimeMinerParameters.isOneSolution()) {
			// One-solution mode mines only the net over all considered diagrams and returns the
			// other array.
			singleSolutionArray.addNet(mineNet(partialLanguage.subList(0, consideredHasses), factory, deadline));
			return singleSolutionArray;
		}
		// Net n covers the n most frequent diagrams, so two diagrams give the nets "first 1 Hasse
		// diagram" and "first 2 Hasse diagrams".
		for (int n = 1; n <= consideredHasses; n++) {
			array.addNet(mineNet(partialLanguage.subList(0, n), factory, deadline));
		}
		return array;
	}

	private static AcceptingPetriNet hasseNet(HasseDiagram diagram, int number, AcceptingPetriNetFactory factory) {
		Petrinet net = new Petrinet("Hasse diagram " + number + " (" + diagram.getAmount() + " cases)");
		// Transitions are keyed by diagram node, not by name, so two events with the same label
		// get two transitions.
		HashMap<Node, Transition> transitions = new HashMap<Node, Transition>();
		for (Node event : diagram.getEvents()) {
			transitions.put(event, net.addTransition(event.getName()));
		}
		Marking initialMarking = new Marking();
		Marking finalMarking = new Marking();
		for (Node event : diagram.getEvents()) {
			// Each event with no predecessor gets a marked input place, each edge gets a place,
			// and each event with no successor gets a place in the final marking. "a b d e f" with
			// d||e gives "> a", "a > b", "b > d", "b > e", "d > f", "e > f" and "f >".
			if (event.getPre().isEmpty()) {
				Place place = net.addPlace("-> " + event.getName());
				net.addArc(place, transitions.get(event));
				initialMarking.add(place);
			}
			for (Node next : event.getPost()) {
				Place place = net.addPlace(event.getName() + " -> " + next.getName());
				net.addArc(transitions.get(event), place);
				net.addArc(place, transitions.get(next));
			}
			if (event.getPost().isEmpty()) {
				Place place = net.addPlace(event.getName() + " ->");
				net.addArc(transitions.get(event), place);
				finalMarking.add(place);
			}
		}
		return factory.createAcceptingPetriNet(net, initialMarking, Collections.singleton(finalMarking));
	}

	/**
	 * Folds the diagrams into a prime event structure and keeps each maximal alpha-style pair of
	 * labels whose tokens match producers to consumers in every run.
	 */
	private static AcceptingPetriNet mineNet(List<HasseDiagram> diagrams, AcceptingPetriNetFactory factory,
			long deadline) {
		Pes pes = new Pes();
		// The shared root carries every diagram index in its coset, while each diagram gets its
		// own final node and events whose cosets hold only that diagram's index.
		PesNode root = new PesNode(INITIAL_EVENT);
		pes.getNodes().add(root);
		for (int i = 0; i < diagrams.size(); i++) {
			root.getCoset().add(i);
			PesNode finalNode = new PesNode(FINAL_EVENT);
			finalNode.getCoset().add(i);
			HashMap<Node, PesNode> nodes = new HashMap<Node, PesNode>();
			for (Node event : diagrams.get(i).getEvents()) {
				PesNode node = new PesNode(event.getName());
				node.getCoset().add(i);
				nodes.put(event, node);
				pes.getNodes().add(node);
			}
			for (Node event : diagrams.get(i).getEvents()) {
				for (Node next : event.getPost()) {
					pes.addArc(nodes.get(event), nodes.get(next));
				}
				if (event.getPre().isEmpty()) {
					pes.addArc(root, nodes.get(event));
				}
				if (event.getPost().isEmpty()) {
					pes.addArc(nodes.get(event), finalNode);
				}
			}
			// An empty diagram still gets a root-to-final arc, so its run stays in the structure.
			if (diagrams.get(i).getEvents().isEmpty()) {
				pes.addArc(root, finalNode);
			}
			pes.getNodes().add(finalNode);
		}
		// From here on, the method reads only the prime structure's events: their names, links and
		// coSets.
		pes.crop();
		if (PrimeMinerParameters.isDebugMode()) {
			pes.printPes();
		}
		PrimeEventStructure prime = pes.getPrime();

		// Insertion order keeps the transition order deterministic. The set also holds the root
		// and final labels, which can join pairs but get no transitions.
		LinkedHashSet<String> labels = new LinkedHashSet<String>();
		HashSet<List<String>> follows = new HashSet<List<String>>();
		// The ancestors are the events transitively before each event; match uses them to decide
		// whether a producer comes before a consumer.
		HashMap<Event, HashSet<Event>> ancestors = new HashMap<Event, HashSet<Event>>();
		// runs[i] holds the events whose coSets include diagram i, and runLabels[i] holds their
		// names.
		ArrayList<ArrayList<Event>> runs = new ArrayList<ArrayList<Event>>();
		ArrayList<HashSet<String>> runLabels = new ArrayList<HashSet<String>>();
		// A work list of candidate (A, B) label sets, seeded with every direct causal edge as a
		// pair of singletons. TreeSets compare by content, so listed lets each candidate be queued
		// only once.
		ArrayList<List<TreeSet<String>>> pairs = new ArrayList<List<TreeSet<String>>>();
		HashSet<List<TreeSet<String>>> listed = new HashSet<List<TreeSet<String>>>();
		for (int i = 0; i < diagrams.size(); i++) {
			runs.add(new ArrayList<Event>());
			runLabels.add(new HashSet<String>());
		}
		for (Event event : prime.getEvents()) {
			labels.add(event.getEventName());
			for (Event next : event.getNextEvents()) {
				follows.add(Arrays.asList(event.getEventName(), next.getEventName()));
				List<TreeSet<String>> pair = Arrays.asList(new TreeSet<String>(List.of(event.getEventName())),
						new TreeSet<String>(List.of(next.getEventName())));
				if (listed.add(pair)) {
					pairs.add(pair);
				}
			}
			// Depth-first walk over previous events; the add check expands each shared ancestor
			// only once.
			HashSet<Event> before = new HashSet<Event>();
			ArrayDeque<Event> open = new ArrayDeque<Event>(event.getPreviousEvents());
			while (!open.isEmpty()) {
				Event previous = open.pop();
				if (before.add(previous)) {
					open.addAll(previous.getPreviousEvents());
				}
			}
			ancestors.put(event, before);
			// Coset values are the diagram indices set above, so they always fall inside runs.
			for (int i : event.getCoSets()) {
				runs.get(i).add(event);
				runLabels.get(i).add(event.getEventName());
			}
		}

		Petrinet net = new Petrinet("Prime Miner net of the first " + diagrams.size() + " Hasse diagram"
				+ (diagrams.size() == 1 ? "" : "s"));
		HashMap<String, Transition> transitions = new HashMap<String, Transition>();
		// The root and final labels get no transitions; they show up only through the markings.
		for (String label : labels) {
			if (!label.equals(INITIAL_EVENT) && !label.equals(FINAL_EVENT)) {
				transitions.put(label, net.addTransition(label));
			}
		}
		Marking initialMarking = new Marking();
		Marking finalMarking = new Marking();
		// Grows each pair by one label at a time; a pair that no label can grow is maximal.
		for (int p = 0; p < pairs.size() && System.currentTimeMillis() < deadline; p++) {
			// pairs grows while it is being walked, so the index loop also visits the grown pairs.
			// Once the deadline passes, the remaining candidates are skipped and the net keeps
			// only the places found so far.
			List<TreeSet<String>> pair = pairs.get(p);
			boolean maximal = true;
			for (String label : labels) {
				for (int side = 0; side < 2; side++) {
					if (fits(pair, side, label, follows, runLabels)) {
						maximal = false;
						// Side 0 adds the label to the producers A and side 1 adds it to the
						// consumers B; copies keep the current pair unchanged.
						List<TreeSet<String>> grown = Arrays.asList(new TreeSet<String>(pair.get(0)),
								new TreeSet<String>(pair.get(1)));
						grown.get(side).add(label);
						if (listed.add(grown)) {
							pairs.add(grown);
						}
					}
				}
			}
			// Only pairs that no label can grow are tested, and a failed test yields no place; the
			// smaller pairs inside it were never tested themselves.
			Region region = maximal ? region(pair, runs, ancestors) : null;
			if (region != null) {
				if (PrimeMinerParameters.isDebugMode()) {
					System.out.println(" ... region " + pair.get(0) + " -> " + pair.get(1) + ": " + region);
				}
				Place place = net.addPlace(pair.get(0) + " -> " + pair.get(1));
				// A place named after INITIAL_EVENT on the producer side is marked initially
				// instead of getting an arc, and FINAL_EVENT on the consumer side works the same
				// way for the final marking.
				for (String label : pair.get(0)) {
					if (label.equals(INITIAL_EVENT)) {
						initialMarking.add(place);
					} else {
						net.addArc(transitions.get(label), place);
					}
				}
				for (String label : pair.get(1)) {
					if (label.equals(FINAL_EVENT)) {
						finalMarking.add(place);
					} else {
						net.addArc(place, transitions.get(label));
					}
				}
			}
		}
		return factory.createAcceptingPetriNet(net, initialMarking, Collections.singleton(finalMarking));
	}

	/**
	 * Whether the label can join the given side of the pair: it follows every label of A or
	 * precedes every label of B, and no run holds it together with a label of its own side.
	 */
	private static boolean fits(List<TreeSet<String>> pair, int side, String label, HashSet<List<String>> follows,
			ArrayList<HashSet<String>> runLabels) {
		if (pair.get(side).contains(label)) {
			return false;
		}
		// Follows holds only direct causal links in the prime structure, so a label joining A must
		// directly precede every label of B somewhere. In the example log, b and c both directly
		// follow a, which lets {a} > {b} grow to {a} > {b, c}.
		for (String other : pair.get(1 - side)) {
			if (!follows.contains(side == 0 ? Arrays.asList(label, other) : Arrays.asList(other, label))) {
				return false;
			}
		}
		// Labels on the same side must never share a run, so they act as alternatives rather than
		// as steps of one run.
		for (String same : pair.get(side)) {
			for (HashSet<String> run : runLabels) {
				if (run.contains(same) && run.contains(label)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * The producer and consumer pairs of the place, or null when in some run the events of B
	 * cannot each take the token of a distinct earlier event of A with none left over.
	 */
	private static Region region(List<TreeSet<String>> pair, ArrayList<ArrayList<Event>> runs,
			HashMap<Event, HashSet<Event>> ancestors) {
		Region region = new Region();
		for (int i = 0; i < runs.size(); i++) {
			ArrayList<Event> producers = new ArrayList<Event>();
			ArrayList<Event> consumers = new ArrayList<Event>();
			for (Event event : runs.get(i)) {
				if (pair.get(0).contains(event.getEventName())) {
					producers.add(event);
				}
				if (pair.get(1).contains(event.getEventName())) {
					consumers.add(event);
				}
			}
			// Every token produced in a run must be consumed in it. In "a b c", "a c", the pair
			// {a} > {b} fails in the second run, where a produces and nothing consumes.
			if (producers.size() != consumers.size()) {
				return null;
			}
			// Maps each producer to the consumer it currently feeds; match may reassign these
			// entries.
			HashMap<Event, Event> consumerOf = new HashMap<Event, Event>();
			for (Event consumer : consumers) {
				// Each consumer starts a new search with an empty visited set; the run fails as
				// soon as one consumer cannot be placed.
				if (!match(consumer, producers, new HashSet<Event>(), consumerOf, ancestors)) {
					return null;
				}
			}
			// States are found by event identity, so a producer and consumer pair shared by
			// several runs gets a single state marked for each of those runs.
			for (Event producer : producers) {
				State state = null;
				for (State listed : region.getStates()) {
					if (listed.getInEvent() == producer && listed.getOutEvent() == consumerOf.get(producer)) {
						state = listed;
					}
				}
				if (state == null) {
					state = new State();
					state.setInEvent(producer);
					state.setOutEvent(consumerOf.get(producer));
					region.getStates().add(state);
				}
				state.getMarked().put(i, true);
			}
		}
		return region;
	}

	/**
	 * Gives the consumer an earlier producer, moving other consumers to other producers where
	 * needed (an augmenting path).
	 */
	private static boolean match(Event consumer, ArrayList<Event> producers, HashSet<Event> visited,
			HashMap<Event, Event> consumerOf, HashMap<Event, HashSet<Event>> ancestors) {
		for (Event producer : producers) {
			// The producer must be a causal ancestor of the consumer, and visited stops the search
			// from trying the same producer twice. If p1 feeds c2 but c1 can only use p1, the
			// recursion moves c2 to another earlier producer such as p2 and gives p1 to c1.
			if (ancestors.get(consumer).contains(producer) && visited.add(producer)
					&& (!consumerOf.containsKey(producer)
							|| match(consumerOf.get(producer), producers, visited, consumerOf, ancestors))) {
				consumerOf.put(producer, consumer);
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds a report line per net: its size and, for mined nets, how many cases replay on it.
	 */
	public static void createStatsForDialog(AcceptingPetriNetArray nets, ArrayList<ArrayList<String>> language,
			boolean showHasse) {
		for (int i = 0; i < nets.getSize(); i++) {
			Petrinet net = nets.getNet(i).getNet();
			// For the example log this reads "6 transitions, 7 places, 15 arcs, 4 of 4 cases
			// replay". Only 4 cases count because the prefix case was dropped from the language.
			String line = " ... " + net.getLabel() + ": " + net.getTransitions().size() + " transitions, "
					+ net.getPlaces().size() + " places, " + net.getEdges().size() + " arcs";
			if (!showHasse) {
				int replaying = 0;
				for (ArrayList<String> word : language) {
					if (replays(nets.getNet(i), word)) {
						replaying++;
					}
				}
				line += ", " + replaying + " of " + language.size() + " cases replay";
			}
			PrimeMinerDialog.extendDialogAlgorithmInformationsWithNewLine(line);
		}
	}

	/**
	 * Fires the transition of each complete entry in order from the initial marking; true when
	 * all fire and a final marking is reached.
	 */
	private static boolean replays(AcceptingPetriNet acceptingNet, ArrayList<String> word) {
		Petrinet net = acceptingNet.getNet();
		// The initial marking is copied into a new Marking, so firing never changes the net's own
		// marking.
		Marking marking = new Marking();
		marking.addAll(acceptingNet.getInitialMarking());
		for (String entry : word) {
			if (isComplete(entry)) {
				Transition transition = null;
				// If several transitions share the label, the last one listed is used.
				for (Transition candidate : net.getTransitions()) {
					if (candidate.getLabel().equals(activity(entry))) {
						transition = candidate;
					}
				}
				if (transition == null) {
					return false;
				}
				for (Arc arc : net.getInEdges(transition)) {
					// Each in-arc takes one token from its source place, and a missing token ends
					// the replay as a failure.
					if (!marking.remove(arc.getSource())) {
						return false;
					}
				}
				for (Arc arc : net.getOutEdges(transition)) {
					// Out-arcs of a transition end at places, which makes the cast hold.
					marking.add((Place) arc.getTarget());
				}
			}
		}
		for (Marking finalMarking : acceptingNet.getFinalMarkings()) {
			// Markings are compared as multisets, so token order is ignored but counts per place
			// must match.
			if (tokens(finalMarking).equals(tokens(marking))) {
				return true;
			}
		}
		return false;
	}

	private static Map<Place, Long> tokens(Marking marking) {
		// Counts the tokens on each place, for example a place holding two tokens maps to 2.
		return marking.stream().collect(Collectors.groupingBy(Function.identity(), Collectors.counting()));
	}

	/**
	 * The attribute's value, or "null" when the event has none.
	 */
	private static String attribute(XEvent event, String key) {
		return String.valueOf(event.getAttributes().get(key));
	}

	/**
	 * Entries that HasseDiagram keeps as events.
	 */
	private static boolean isComplete(String entry) {
		// Entries without a lifecycle value end in "null" and count as complete.
		return entry.trim().endsWith("complete") || entry.trim().endsWith("null");
	}

	/**
	 * The activity name, as HasseDiagram takes it.
	 */
	private static String activity(String entry) {
		// Only the part before the first underscore is kept, so "my_task_complete" gives "my".
		return entry.trim().split("_")[0];
	}

	/**
	 * null until calcLanguage runs.
	 */
	public static ArrayList<ArrayList<String>> getLanguage() {
		return language;
	}

	public static int getLogSize() {
		return logSize;
	}

	public static int getLogSizeWithoutPrefixes() {
		return logSizeWithoutPrefixes;
	}

	public static int getLanguageSize() {
		return languageSize;
	}

	public static String getOracleChoice() {
		return oracleChoice;
	}

	/**
	 * null until useConcurrencyOracle runs after the latest calcLanguage.
	 */
	public static HashMap<String, ArrayList<String>> getConcurrent() {
		return concurrent;
	}

	public static ArrayList<HasseDiagram> getPartialLanguage() {
		return partialLanguage;
	}

	public static int getPartialLanguageSize() {
		return partialLanguageSize;
	}

	public static ArrayList<Integer> getPartialLanguageDistribution() {
		return partialLanguageDistribution;
	}

}
