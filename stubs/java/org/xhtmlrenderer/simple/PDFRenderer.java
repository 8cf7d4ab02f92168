/*
 * STAND-IN: the report (com.tcs.xbrl.light.PDFRenderer) was written against a
 * patched Flying Saucer whose org.xhtmlrenderer.simple.PDFRenderer could
 * render into an iText document that is already open; no published Flying
 * Saucer has that. This class takes the place of flying-saucer-pdf's own
 * class of this name (filtered out of the shaded jar) and hands the work to
 * the served Flying Saucer's ITextRenderer.
 */
package org.xhtmlrenderer.simple;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.net.URL;

import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.ContentNode;
import org.htmlcleaner.DomSerializer;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;
import org.htmlcleaner.Utils;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xhtmlrenderer.pdf.ITextRenderer;

/**
 * Renders an (X)HTML page into an open iText document, on A4 pages that leave
 * room for the document's header and footer.
 */
public class PDFRenderer {

	private static final String PAGE = "@page { size: A4; margin: 45pt 20pt 45pt 20pt; }";

	/** Renders the page at url onto the current page of the document and the pages after it. */
	public static void renderToPDF(String url, Document document, PdfWriter writer) throws Exception {
		CleanerProperties props = new CleanerProperties();
		props.setOmitComments(true);
		props.setNamespacesAware(false);
		props.setAdvancedXmlEscape(false);
		TagNode html = new HtmlCleaner(props).clean(new URL(url), "UTF-8");
		TagNode style = new TagNode("style");
		style.addChild(new ContentNode(PAGE));
		html.findElementByName("head", false).addChild(style);
		org.w3c.dom.Document page = new DomSerializer(props, true).createDOM(html);
		unescape(page);

		ITextRenderer renderer = new ITextRenderer();
		renderer.setDocument(page, url);
		renderer.layout();
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		renderer.createPDF(pdf);

		PdfReader reader = new PdfReader(pdf.toByteArray());
		for (int i = 1; i <= reader.getNumberOfPages(); i++) {
			if (i > 1)
				document.newPage();
			writer.getDirectContent().addTemplate(writer.getImportedPage(reader, i), 0, 0);
		}
	}

	// the serializer leaves text and attribute values escaped once: take that back
	private static void unescape(Node node) {
		if (node.getNodeType() == Node.TEXT_NODE)
			node.setNodeValue(Utils.deserializeEntities(node.getNodeValue(), true));
		NamedNodeMap attributes = node.getAttributes();
		for (int i = 0; attributes != null && i < attributes.getLength(); i++)
			attributes.item(i).setNodeValue(Utils.deserializeEntities(attributes.item(i).getNodeValue(), true));
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
			unescape(child);
	}
}
