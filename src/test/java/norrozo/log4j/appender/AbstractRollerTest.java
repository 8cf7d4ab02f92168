package norrozo.log4j.appender;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AbstractRollerTest {

	@Test
	void rollingRenamesTheLogFileWithTheTimeFragmentAndStartsANewOne(@TempDir Path dir) throws Exception {
		TimeAndSizeRollingAppender appender = new TimeAndSizeRollingAppender();
		appender.setLayout(new SimpleLayout());
		appender.setFile(dir.resolve("tool.log").toString());
		appender.activateOptions();
		Logger logger = Logger.getLogger("roller");
		logger.addAppender(appender);
		AbstractRoller roller = new AbstractRoller(appender) {
		};
		logger.info("before");
		roller.roll(201512101730L);
		logger.info("after");
		appender.close();
		assertEquals("INFO - before", new String(Files.readAllBytes(dir.resolve("tool.log.201512101730")), StandardCharsets.UTF_8).trim());
		assertEquals("INFO - after", new String(Files.readAllBytes(dir.resolve("tool.log")), StandardCharsets.UTF_8).trim());
	}
}
