package in.gov.welrono.business;

import com.tcs.xbrl.xml.ResourceLocator;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;

/**
 * Prepares a validated report for the ministry's prescrutiny web service: the items it is sent
 * (the lists itemsForPrescrutinyCAR2015_V2*.txt), its contexts, the digest of the document, the
 * tool's version and the taxonomy.
 */
public class Prescrutiny {

	/** the key of the taxonomy of the report, set when its schemaRef is read */
	public static String typeOfTaxonomy;

	/** the version of the tool the service is told */
	public static final String TOOL_VERSION = "54";

	private static final String[] ITEM_LISTS = { "/in/gov/welrono/resources/itemsForPrescrutinyCAR2015_V2Dynamic.txt",
			"/in/gov/welrono/resources/itemsForPrescrutinyCAR2015_V2Static.txt" };

	/** the names of the items sent, and of those that choose which are sent */
	private static HashSet<String> itemNames = new HashSet<String>();

	/** The request of the V1 service: the report as getBaseBusinessForPrescrutiny gives it, Java-serialised, in Base64. */
	public static String getDtoForWebService(BaseBusinessObject baseObj) {
		prepareDataFilesForWebService();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(getBaseBusinessForPrescrutiny(baseObj));
		} catch (IOException e) {
			throw new IllegalStateException("The report could not be serialised", e);
		}
		return Base64.getEncoder().encodeToString(bytes.toByteArray());
	}

	/** Reads the names of the items sent from the item lists. */
	public static void prepareDataFilesForWebService() {
		itemNames.clear();
		itemNames.add("WhetherManufacturedProductOrServiceCoveredUnderCostAudit");
		for (String list : ITEM_LISTS) {
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(Prescrutiny.class.getResourceAsStream(list),
					StandardCharsets.UTF_8))) {
				String line;
				while ((line = reader.readLine()) != null) {
					line = line.trim();
					if (line.length() > 0 && !line.startsWith("#"))
						itemNames.add(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** What the service is sent of a report: the listed items, all contexts, the SHA-512 of the document, the tool's version and the taxonomy. */
	public static BaseBusinessObjectForPrescrutinyDto getBaseBusinessForPrescrutiny(BaseBusinessObject baseObj) {
		if (itemNames.isEmpty())
			prepareDataFilesForWebService();
		BaseBusinessObjectForPrescrutinyDto dto = new BaseBusinessObjectForPrescrutinyDto();
		for (String name : itemNames) {
			ArrayList<XBRLItemModel> items = baseObj.getItems().get(name);
			if (items != null)
				dto.getItems().put(name, new ArrayList<XBRLItemModel>(items));
		}
		dto.getContexts().putAll(baseObj.getContexts());
		dto.setHashCode(digest(baseObj.getInstanceURL()));
		dto.setStrFormVersion(TOOL_VERSION);
		dto.setStrSection(typeOfTaxonomy);
		return dto;
	}

	private static String digest(URL instance) {
		try {
			return instance == null ? null : ResourceLocator.calculateSHA512(instance);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
