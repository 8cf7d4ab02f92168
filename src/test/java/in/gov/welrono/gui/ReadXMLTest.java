/*
 * Builds a prescrutiny response with its generated Factory, serialises it, and checks that
 * ReadXML.readXMLString returns its error messages in order. Hand-written fragments cover a
 * response with no messages and one with a blank message.
 */
package in.gov.welrono.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.norrozo.ejb.prescrutiny.XbrlcarPrescrutinyServiceResponseDto;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ReadXMLTest {

	@Test
	void theErrorsOfAnAnswerAreRead() throws Exception {
		XbrlcarPrescrutinyServiceResponseDto answer = XbrlcarPrescrutinyServiceResponseDto.Factory.newInstance();
		answer.setFlag((short) 0);
		answer.addErrorMessages("The CIN U99999MH2010PTC999999 is not in the register of companies.");
		// The < and & characters are escaped when serialised and must come back as plain text.
		answer.addErrorMessages("Dates < and & are read as text");
		assertEquals(Arrays.asList("The CIN U99999MH2010PTC999999 is not in the register of companies.", "Dates < and & are read as text"),
				ReadXML.readXMLString(answer.toString()));

		// A response with flag 1 and no messages gives an empty list.
		assertEquals(Arrays.asList(), ReadXML.readXMLString("<xml-fragment xmlns:pres=\"http://prescrutiny.ejb.norrozo.com/\"><flag>1</flag></xml-fragment>"));
		// The whitespace-only message is skipped, leaving only One and Two.
		assertEquals(Arrays.asList("One", "Two"), ReadXML.readXMLString(
				"<xml-fragment xmlns:pres=\"http://prescrutiny.ejb.norrozo.com/\"><flag>0</flag><errorMessages>One</errorMessages><errorMessages> </errorMessages><errorMessages>Two</errorMessages></xml-fragment>"));
	}
}
