package com.tcs.xbrl;

/**
 * Told how far the loading of a taxonomy has come.
 */
public interface TaxonomyProgressReader {

	/**
	 * The argument is a percentage of the load done so far.
	 */
	void updateProgress(int percent);
}
