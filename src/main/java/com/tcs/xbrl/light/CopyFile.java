/*
 * Copies a file from one path to another, replacing any existing target; any failure is thrown as
 * an IOException.
 */
package com.tcs.xbrl.light;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies a file.
 */
public class CopyFile {

	public static void copyfile(String from, String to) throws IOException {
		Files.copy(new File(from).toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
