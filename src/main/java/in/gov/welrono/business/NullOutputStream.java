package in.gov.welrono.business;

import java.io.OutputStream;

/**
 * An output stream that drops what is written to it.
 */
public class NullOutputStream extends OutputStream {

	public void write(int b) {
	}

	/**
	 * Overridden as well, so bulk writes do not fall back to one call per byte.
	 */
	public void write(byte[] b, int off, int len) {
	}
}
