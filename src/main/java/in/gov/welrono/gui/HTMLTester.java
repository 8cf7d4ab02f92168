package in.gov.welrono.gui;

/**
 * Beside it lies /in/gov/welrono/resources/compliantHRML.xsd, the HTML that
 * text blocks and footnotes may hold, which the validators load through this class.
 */
public class HTMLTester {
}
