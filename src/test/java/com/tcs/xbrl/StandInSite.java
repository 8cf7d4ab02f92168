/*
 * Starts MinistrySite.java as a separate Java process on a free local port, waits until its log
 * says it is listening, and builds URLs on that port; stop ends the process and removes the log.
 */
package com.tcs.xbrl;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The stand-in for the ministry's site (stubs/ministry/MinistrySite.java), run on a free port.
 */
public class StandInSite {

	public final int port;
	private final Process process;
	private final Path log;

	public StandInSite() throws Exception {
		// Port 0 lets the system pick a free port; the socket is closed again before the child
		// process binds that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		log = Files.createTempFile("ministry", ".log");
		// Launched as a single source file with the same JDK's java binary; stderr is merged into
		// stdout, and both go to the log file that is polled below.
		process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "stubs/ministry/MinistrySite.java",
				String.valueOf(port)).redirectErrorStream(true).redirectOutput(log.toFile()).start();
		// Polls the log every 100 ms for up to 60 seconds and fails at once if the process exits
		// before printing its listening line.
		long until = System.currentTimeMillis() + 60000;
		while (!new String(Files.readAllBytes(log), StandardCharsets.UTF_8).contains("listening on port " + port)) {
			assertTrue(process.isAlive() && System.currentTimeMillis() < until, "the stand-in did not start");
			Thread.sleep(100);
		}
	}

	public String url(String path) {
		return "http://localhost:" + port + path;
	}

	/**
	 * waitFor makes sure the process has ended before its log is deleted.
	 */
	public void stop() throws Exception {
		process.destroy();
		process.waitFor();
		Files.deleteIfExists(log);
	}
}
