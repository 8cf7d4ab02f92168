/*
 * Stand-in for a class of a log4j add-on (a time and size rolling appender) that no
 * registry serves; written for this project from what norrozo.log4j.appender.AbstractRoller calls.
 */
package norrozo.log4j.appender;

import org.apache.log4j.FileAppender;

/**
 * A file appender whose file is rolled over by its rollers.
 */
class TimeAndSizeRollingAppender extends FileAppender {

	private final AppenderRollingProperties properties = new AppenderRollingProperties();
	private final FileRoller fileRoller = new FileRoller(this);

	AppenderRollingProperties getProperties() {
		return properties;
	}

	FileRoller getFileRoller() {
		return fileRoller;
	}
}
