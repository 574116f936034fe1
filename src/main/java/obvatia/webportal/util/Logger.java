/*
 * Sends all portal log lines to one java.util.logging logger: plain messages at INFO, messages
 * with a throwable at SEVERE and debug text at FINE.
 */
package obvatia.webportal.util;

/**
 * Writes the portal's log lines through java.util.logging.
 */
public class Logger {
	private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("obvatia.webportal");

	public static void log(String message) {
		LOG.info(message);
	}

	public static void log(String message, Throwable t) {
		LOG.log(java.util.logging.Level.SEVERE, message, t);
	}

	public static void debug(String message) {
		LOG.fine(message);
	}
}
