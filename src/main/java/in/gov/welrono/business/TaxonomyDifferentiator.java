package in.gov.welrono.business;

import com.tcs.xbrl.light.TaxonomyParser;
import com.tcs.xbrl.light.XBRLProcessorForPDF;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The taxonomies the tool knows, from /in/gov/welrono/gui/texo.xml: for the
 * chosen one it makes the TaxonomyDto that says where its files lie, with the
 * same local locations that the PDF report maps.
 */
public class TaxonomyDifferentiator {

	public static Document document;
	/** keys of the taxonomies whose folder is not in the working directory */
	public static ArrayList<String> unavailableTaxonomy = new ArrayList<String>();
	/** taxonomy key -> its folder */
	public static Map<String, String> folderNames = new HashMap<String, String>();

	private static TaxonomyDto taxonomyDto;

	/** The taxonomy elements of texo.xml, read once. */
	public static NodeList getTaxonomies() throws Exception {
		if (document == null) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			document = factory.newDocumentBuilder().parse(TaxonomyDifferentiator.class.getResourceAsStream("/in/gov/welrono/gui/texo.xml"));
		}
		return document.getElementsByTagName("taxonomy");
	}

	/** Makes the TaxonomyDto of the taxonomy with this key. */
	public static void getIndustryTypeFromUser(String taxonomyKey) throws Exception {
		NodeList taxonomies = getTaxonomies();
		for (int i = 0; i < taxonomies.getLength(); i++) {
			Element taxonomy = (Element) taxonomies.item(i);
			if (!taxonomy.getAttribute("atrribute").equals(taxonomyKey))
				continue;
			TaxonomyParser parser = new TaxonomyParser();
			XBRLProcessorForPDF.prepareTaxonomyParser(parser, taxonomyKey);
			taxonomyDto = new TaxonomyDto();
			taxonomyDto.setUriMap(parser.locationAbstractionMap);
			taxonomyDto.setNamespaceUriMap(parser.namespaceLocationMap);
			String entryPoint = taxonomy.getElementsByTagName("entryPoint").item(0).getTextContent().trim();
			taxonomyDto.setEntryPoint(new URL(parser.locationAbstractionMap.get(entryPoint)));
			NodeList sums = taxonomy.getElementsByTagName("keyForTaxonomyFileMap");
			for (int j = 0; j < sums.getLength(); j++) {
				Element sum = (Element) sums.item(j);
				String file = sum.getAttribute("key").replace('\\', File.separatorChar);
				taxonomyDto.getKeyForTaxonomyStringMap().put(new File(file).getCanonicalFile().toURI().toString(),
						sum.getTextContent().trim());
			}
		}
	}

	/** Hands the TaxonomyDto made last to the validators. */
	public static void setDtoInValidator() {
		BusinessValidator.setTaxonomyDto(taxonomyDto);
	}
}
