package org.ralvovik.primeminer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.deckfour.xes.model.XAttribute;
import org.deckfour.xes.model.XEvent;
import org.deckfour.xes.model.XLog;
import org.deckfour.xes.model.XTrace;
import org.ralvovik.acceptingpetrinet.models.AcceptingPetriNet;
import org.ralvovik.petrinet.Arc;
import org.ralvovik.petrinet.Place;

/**
 * Builds logs for the tests and describes nets.
 */
public class TestLogs {

	/**
	 * One case per string of space-separated activities; "a_start" gives a start event, "a" a
	 * complete one.
	 */
	public static XLog log(String... cases) {
		XLog log = new XLog();
		for (String c : cases) {
			XTrace trace = new XTrace();
			for (String entry : c.split(" ")) {
				String[] parts = (entry + "_complete").split("_");
				XEvent event = new XEvent();
				event.getAttributes().put("concept:name", new XAttribute("concept:name", parts[0]));
				event.getAttributes().put("lifecycle:transition", new XAttribute("lifecycle:transition", parts[1]));
				trace.add(event);
			}
			log.add(trace);
		}
		return log;
	}

	/**
	 * Each place as "inputs > outputs", for instance "a > b c", sorted; the initial and final
	 * places show as "> a" and "e >".
	 */
	public static List<String> places(AcceptingPetriNet net) {
		List<String> places = new ArrayList<String>();
		for (Place place : net.getNet().getPlaces()) {
			String text = "";
			for (Arc arc : net.getNet().getInEdges(place)) {
				text += arc.getSource() + " ";
			}
			text += ">";
			for (Arc arc : net.getNet().getOutEdges(place)) {
				text += " " + arc.getTarget();
			}
			places.add(text);
		}
		Collections.sort(places);
		return places;
	}

}
