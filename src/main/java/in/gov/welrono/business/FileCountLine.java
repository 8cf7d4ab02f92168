package in.gov.welrono.business;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Counts the lines of a text resource, to show the progress of reading it.
 */
public class FileCountLine {

	/** The number of lines in the stream, which it reads to its end and closes. */
	public static int getLine(InputStream stream) {
		int lines = 0;
		try {
			// The stream is read in the platform's default charset.
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
			try {
				while (reader.readLine() != null)
					lines++;
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			// After an IOException the count of lines read so far is returned.
			e.printStackTrace();
		}
		return lines;
	}
}
