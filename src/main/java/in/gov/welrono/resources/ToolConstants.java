/*
 * Keeps the fixed schema location and prescrutiny service endpoint strings in one place.
 */
package in.gov.welrono.resources;

public class ToolConstants {

	public static final String SCHEMA_REFERENCE_LINK_AUD_2015 = "http://www.welrono.gov.in/XBRL/2015/04/01/Taxonomy/CAR/in-cost-aud-2015-04-01.xsd";

	public static final String ENDPOINT_URL = "http://www.welrono.gov.in/FOServicesWeb/XBRLCARPrescrutinyMCAService";
}
