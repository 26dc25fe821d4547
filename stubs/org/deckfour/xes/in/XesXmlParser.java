package org.deckfour.xes.in;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.deckfour.xes.model.XAttribute;
import org.deckfour.xes.model.XEvent;
import org.deckfour.xes.model.XLog;
import org.deckfour.xes.model.XTrace;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Stand-in for the XES library's reader: reads the traces of a plain .xes file, their events and
 * each event's attributes (key and value), with the JDK's XML parser.
 */
public class XesXmlParser {

	public List<XLog> parse(File file) throws Exception {
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		// Reports a malformed file only through the exception, not on the console.
		builder.setErrorHandler(new DefaultHandler());
		Element root = builder.parse(file).getDocumentElement();
		XLog log = new XLog();
		for (Element t : children(root, "trace")) {
			XTrace trace = new XTrace();
			for (Element e : children(t, "event")) {
				XEvent event = new XEvent();
				for (Element a : children(e, null)) {
					event.getAttributes().put(a.getAttribute("key"), new XAttribute(a.getAttribute("key"), a.getAttribute("value")));
				}
				trace.add(event);
			}
			log.add(trace);
		}
		List<XLog> logs = new ArrayList<XLog>();
		logs.add(log);
		return logs;
	}

	/**
	 * The child elements with the given tag, or all of them for null.
	 */
	private static List<Element> children(Element parent, String tag) {
		List<Element> elements = new ArrayList<Element>();
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node instanceof Element && (tag == null || tag.equals(node.getNodeName()))) {
				elements.add((Element) node);
			}
		}
		return elements;
	}

}
