/*
 * PatchProcessing.patchProcess unpacks a zip's entries into the working directory and lists their
 * names in updateFile.txt. The test builds the zip in a temporary folder. After each test, the
 * unpacked in and com trees and the list file are removed.
 */
package in.gov.welrono.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PatchProcessingTest {

	// the patch is unpacked into the working directory
	static final String[] ENTRIES = { "in/gov/welrono/gui/PatchSample.class", "com/tcs/PatchSample.class" };

	@AfterEach
	void removeUnpacked() throws Exception {
		// Sorting paths in reverse puts each child before its parent, so every directory is
		// already empty when it is deleted.
		for (String root : new String[] { "in", "com" })
			if (new File(root).exists())
				Files.walk(Paths.get(root)).sorted((a, b) -> b.compareTo(a)).forEach(path -> path.toFile().delete());
		Files.deleteIfExists(Paths.get("updateFile.txt"));
	}

	@Test
	void aPatchIsUnpackedAndListedForTheJar(@TempDir Path dir) throws Exception {
		// Existing in or com trees would be deleted by the clean-up, so the test requires that
		// neither is present.
		assertFalse(new File("in").exists() || new File("com").exists());
		File patch = dir.resolve("patch.zip").toFile();
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(patch));
		for (String entry : ENTRIES) {
			zip.putNextEntry(new ZipEntry(entry));
			// Each entry's content is its own name, so an unpacked file can be matched to its
			// entry.
			zip.write(entry.getBytes(StandardCharsets.UTF_8));
		}
		zip.close();
		// assertSame holds only if the method returns the interned literal "ok" itself.
		assertSame("ok", PatchProcessing.patchProcess(patch));
		// The list has one line per entry, in the order the entries were written to the zip.
		assertEquals(Arrays.asList(ENTRIES), Files.readAllLines(Paths.get("updateFile.txt")));
		assertEquals(ENTRIES[1], new String(Files.readAllBytes(Paths.get(ENTRIES[1])), StandardCharsets.UTF_8));
	}

	@Test
	void aFileThatIsNoZipIsRefused(@TempDir Path dir) throws Exception {
		File notAZip = dir.resolve("patch.zip").toFile();
		Files.write(notAZip.toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
		// The refusal names the file, and no list file is written.
		assertEquals("The patch patch.zip is not a zip file", PatchProcessing.patchProcess(notAZip));
		assertFalse(new File("updateFile.txt").exists());
	}
}
