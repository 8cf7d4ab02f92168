/*
 * Stand-in for a class of a log4j add-on (a time and size rolling appender) that no
 * registry serves; written for this project from what norrozo.log4j.appender.AbstractRoller calls.
 */
package norrozo.log4j.appender;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.helpers.LogLog;

/**
 * Rolls the appender's log file over: renames it with the time fragment and opens a new one.
 */
class FileRoller {

	private final TimeAndSizeRollingAppender appender;

	FileRoller(TimeAndSizeRollingAppender appender) {
		this.appender = appender;
	}

	void roll(long timeAndDateFragment) {
		synchronized (appender) {
			String fileName = appender.getFile();
			File current = new File(fileName);
			if (!current.renameTo(new File(fileName + "." + timeAndDateFragment)))
				LogLog.warn("Could not roll " + fileName);
			// the new file is opened as the old one is closed, written to its end
			try {
				appender.setFile(fileName, false, appender.getBufferedIO(), appender.getBufferSize());
			} catch (IOException e) {
				LogLog.error("Could not open " + fileName, e);
			}
		}
	}
}
