package in.gov.welrono.business;

/**
 * Prepares a validated report for the ministry's prescrutiny web service.
 */
public class Prescrutiny {

	/** the key of the taxonomy of the report, set when its schemaRef is read */
	public static String typeOfTaxonomy;

	public static String getDtoForWebService(BaseBusinessObject baseObj) {
		throw new UnsupportedOperationException("step 8");
	}

	public static void prepareDataFilesForWebService() {
		throw new UnsupportedOperationException("step 8");
	}

	public static BaseBusinessObjectForPrescrutinyDto getBaseBusinessForPrescrutiny(BaseBusinessObject baseObj) {
		throw new UnsupportedOperationException("step 8");
	}
}
