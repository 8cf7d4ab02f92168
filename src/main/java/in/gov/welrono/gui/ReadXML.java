package in.gov.welrono.gui;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the errors out of the prescrutiny service's answer: the texts of the errorMessages
 * elements of the XML text of its response DTO.
 */
public class ReadXML {

	public static ArrayList<Object> readXMLString(String xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		ArrayList<Object> errors = new ArrayList<Object>();
		NodeList messages = document.getElementsByTagNameNS("*", "errorMessages");
		for (int i = 0; i < messages.getLength(); i++) {
			String message = messages.item(i).getTextContent().trim();
			if (message.length() > 0)
				errors.add(message);
		}
		return errors;
	}
}
