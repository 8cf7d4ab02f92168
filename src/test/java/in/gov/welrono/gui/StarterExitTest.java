package in.gov.welrono.gui;

import static in.gov.welrono.gui.Gui.await;
import static in.gov.welrono.gui.Gui.click;
import static in.gov.welrono.gui.Gui.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Exit ends the program, so the tool runs in a JVM of its own here, worked by this class's main.
 */
class StarterExitTest {

	@TempDir
	Path dir;

	@Test
	void exitEndsTheProgramAndClearsItsFiles() throws Exception {
		Files.createSymbolicLink(dir.resolve("Taxonomies"), Paths.get("stubs", "Taxonomies").toAbsolutePath());
		Path stale = Files.createFile(dir.resolve("H123"));
		assertEquals(0, run("exit"));
		// Exit's clean-up of the working directory ran before System.exit
		assertFalse(Files.exists(stale));
		assertFalse(Files.exists(dir.resolve("check.as")));
	}

	@Test
	void withoutTaxonomiesTheLoadWindowSaysSo() throws Exception {
		assertEquals(0, run("none"));
		String said = new String(Files.readAllBytes(dir.resolve("out.txt")), StandardCharsets.UTF_8);
		assertTrue(said.contains("No taxonomy is present: the tool looks for its taxonomies in " + dir.toRealPath().resolve("Taxonomies")), said);
	}

	/** Runs main in the directory; gives its exit code. */
	int run(String job) throws Exception {
		File out = dir.resolve("out.txt").toFile();
		Process tool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), StarterExitTest.class.getName(), job).directory(dir.toFile())
				.redirectErrorStream(true).redirectOutput(out).start();
		if (!tool.waitFor(60, TimeUnit.SECONDS)) {
			tool.destroyForcibly();
			throw new AssertionError("the tool did not end:\n" + new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
		}
		return tool.exitValue();
	}

	/** The user: "exit" loads CAR 2015 and chooses Taxonomy > Exit; "none" reads the LoadWindow and presses its Exit. */
	public static void main(String[] args) {
		try {
			Gui.start();
			if (args[0].equals("none")) {
				LoadWindow window = await(LoadWindow.class, w -> w.isVisible());
				System.out.println(find(window, JLabel.class, l -> l.getText() != null && l.getText().contains("No taxonomy")).getText());
				click(find(window, JButton.class, b -> b.getText().equals("Exit")));
			} else {
				MainFrame frame = Gui.load("Cost Audit Report Taxonomy 2015", "English");
				Gui.menu(frame, "Taxonomy", "Exit");
				Gui.answer("Do you really want to exit?", "Yes");
			}
			Thread.sleep(Gui.TIMEOUT);
			System.exit(4);
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(3);
		}
	}
}
