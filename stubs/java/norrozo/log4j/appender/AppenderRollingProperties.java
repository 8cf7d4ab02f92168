/*
 * Stand-in for a class of a log4j add-on (a time and size rolling appender) that no
 * registry serves; written for this project from what norrozo.log4j.appender.AbstractRoller calls.
 */
package norrozo.log4j.appender;

/**
 * The settings of a rolling appender.
 */
class AppenderRollingProperties {
}
