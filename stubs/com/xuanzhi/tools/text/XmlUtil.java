/*
 * Stand-in for the XmlUtil of the xuanzhi tools library, which no registry serves: the members
 * that the project calls, over the JDK's DOM parser.
 */
package com.xuanzhi.tools.text;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class XmlUtil {

	public static Document loadString(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}

	/**
	 * The first child element of that name, or null.
	 */
	public static Element getChildByName(Element parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(n.getNodeName())) {
				return (Element) n;
			}
		}
		return null;
	}

	/**
	 * The element's text, or defaultValue for a null element. The project passes null as the
	 * third argument, and nothing is done with it.
	 */
	public static String getValueAsString(Element element, String defaultValue, Object unused) {
		if (element == null) {
			return defaultValue;
		}
		return element.getTextContent();
	}
}
