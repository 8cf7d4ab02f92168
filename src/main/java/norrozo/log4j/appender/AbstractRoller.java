/*
 * Base for rollers tied to one TimeAndSizeRollingAppender: the constructor caches that appender's
 * properties and file roller once, and roll passes a time-and-date fragment to that cached roller.
 */
package norrozo.log4j.appender;

abstract class AbstractRoller implements FileRollable {
	
	private final TimeAndSizeRollingAppender appender;
	
	private final AppenderRollingProperties properties;
	
	private final FileRoller fileRoller;

	AbstractRoller( TimeAndSizeRollingAppender aAppender )  {
		appender = aAppender;
		properties = aAppender.getProperties();
		fileRoller = aAppender.getFileRoller();
	}
	
	final TimeAndSizeRollingAppender getAppender() {
		return appender;
	}
	
	final AppenderRollingProperties getProperties() {
		return properties;
	}
	
	final void roll( long aTimeAndDateFragment ) {
		fileRoller.roll( aTimeAndDateFragment );
	}
}
