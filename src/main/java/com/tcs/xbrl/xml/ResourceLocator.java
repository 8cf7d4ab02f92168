/*
 * Resolves schema resources and XML entities to concrete locations and checks each location
 * against a registered SHA-512 digest before it is used. resolveEntity and resolveResource both go
 * through resolveResourceHelper. That method makes the system ID absolute, replaces it with a
 * registered location if one exists, and verifies the digest the first time that location appears.
 * Resolved system IDs are stored per namespace, so a later request that gives only the namespace
 * reuses them. main walks a folder and prints one digest entry per file.
 */
package com.tcs.xbrl.xml;

import com.tcs.xbrl.ValidationException;
import com.tcs.xbrl.org.apache.xerces.dom.DOMInputImpl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;

import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSResourceResolver;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class ResourceLocator implements LSResourceResolver, EntityResolver {
	private HashMap<String, String> uriLocationMap = new HashMap<String, String>();
	private HashMap<String, String> nameSpaceURIMap = new HashMap<String, String>();

	/**
	 * Keyed by the final location after mapping, not by the requested URI; a location with no
	 * entry is never checked.
	 */
	private HashMap<String, String> fileSha512Map = new HashMap<String, String>();

	/**
	 * A location is added only after validateFileHash returns, so a failed check runs again on the
	 * next request.
	 */
	private HashSet<String> validateFiles = new HashSet<String>();

	public void setSHA512(String url, String sha512) {
		fileSha512Map.put(url, sha512);

	}

	public void addURILocation(String uri, String location) {
		uri = uri.replace("file:///", "file:/");
		uriLocationMap.put(uri, location);
	}

	public void addNamespaceURI(String namespace, String uri) {
		nameSpaceURIMap.put(namespace, uri);

	}

	public LSInput resolveResourceHelper(String type, String namespaceURI,
			String publicId, String systemId, String baseURI)
			throws ValidationException {

		URI absoluteSysID = null;
		if (systemId == null) {
			// With no system ID, the location recorded earlier for this namespace is used; it is
			// null if the namespace has not been seen.
			return new DOMInputImpl(publicId, nameSpaceURIMap.get(namespaceURI),
					nameSpaceURIMap.get(namespaceURI));
		}

		if (baseURI != null) {
			// Keeps everything before the last slash, so baseURI must contain a '/' or substring
			// throws.
			String baseDir = baseURI
					.substring(0, baseURI.lastIndexOf('/'));
			absoluteSysID = XMLUtil.getAbsoluteURI(systemId, baseDir);
		} else {
			try {
				absoluteSysID = new URI(systemId);
			} catch (URISyntaxException e) {

				throw new ValidationException("Invalid location " + systemId, e);
			}
		}

		String realLocation = uriLocationMap.get(absoluteSysID
				.toString().replace("file:///", "file:/"));

		if (realLocation == null) {
			realLocation = absoluteSysID.toString();
		}

		if (!validateFiles.contains(realLocation)) {
			validateFileHash(realLocation);

			validateFiles.add(realLocation);
		}
		return new DOMInputImpl(publicId, realLocation, realLocation);
	}

	private void validateFileHash(String location) {
		if (fileSha512Map.containsKey(location))
			try {
				String calcSum = calculateSHA512(new URL(location));
				// A mismatch throws an unchecked exception, which resolveResource does not catch.
				if (!calcSum.equals(fileSha512Map.get(location)))
					throw new RuntimeException(
							"The taxonomy files have been modified");
			} catch (MalformedURLException e) {
				throw new RuntimeException(
						"The taxonomy files could not be verified", e);
			} catch (IOException e) {
				throw new RuntimeException(
						"The taxonomy files could not be verified", e);
			}
	}

	public LSInput resolveResource(String type, String namespaceURI,
			String publicId, String systemId, String baseURI) {
		try {
			LSInput input = resolveResourceHelper(type, namespaceURI, publicId,
					systemId, baseURI);
			// Stores where this namespace resolved, which feeds the systemId-null branch of
			// resolveResourceHelper.
			if ((namespaceURI != null) && (namespaceURI.length() > 0))
				nameSpaceURIMap.put(namespaceURI, input.getSystemId());
			else if (type != null)
				if (type.equals("http://www.w3.org/2001/XMLSchema"));
			return input;
		} catch (ValidationException e) {

			// An invalid system ID gives null, which the LSResourceResolver contract treats as a
			// request for default resolution.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public InputSource resolveEntity(String publicId, String systemID) {
		LSInput input = resolveResource(null, null, publicId, systemID, null);
		return input == null ? null : new InputSource(input.getSystemId());
	}

	public static String calculateSHA512(URL url) throws IOException {

		URLConnection con = url.openConnection();

		InputStream input = con.getInputStream();
		byte[] buffer = new byte[1024];

		String digest = null;
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-512");
			int numRead;
			// Reads 1024 bytes at a time until the end of the stream, so a file is never loaded
			// whole.
			while (true) {
				numRead = input.read(buffer);
				if (numRead < 0)
					break;
				md.update(buffer, 0, numRead);
			}

			byte[] digestBytes = md.digest();
			digest = getHexString(digestBytes);
		} catch (NoSuchAlgorithmException e) {
			// If SHA-512 is unavailable, the method returns null.
			e.printStackTrace();
		} finally {
			input.close();
		}
		return digest;
	}

	private static String getHexString(byte bytes[]) {
		StringBuilder hexString = new StringBuilder();

		for (byte b : bytes) {
			// The shift acts on a sign-extended int, and the mask keeps only the high nibble; for
			// example, byte 0xA3 gives 10 and 3, written as a3.
			int upperBits = b >>> 4 & 0xF;
			int lowerBits = b & 0xF;

			char upperChar = getHexCharForBits(upperBits);
			char lowerChar = getHexCharForBits(lowerBits & 0xF);

			hexString.append(upperChar).append(lowerChar);
		}

		return hexString.toString();
	}

	private static char getHexCharForBits(int bits) {
		if ((bits >= 0) && (bits <= 9)) {
			// 48 and 97 are the character codes of '0' and 'a', so the output is lowercase hex.
			return (char) (48 + bits);
		}
		return (char) (97 + (bits - 10));
	}

	public static void main(String[] args) throws Exception, IOException {
	    	
		String folderPath = "C:\\Taxonomies";
	
		File folder = new File(folderPath);
		
		folder.mkdir();
		generate(folder);
		
	}

	static void generate(File folder) {
		// folder must be a directory, since listFiles returns null otherwise; paths that contain
		// .svn are skipped.
		for (File file : folder.listFiles())
			if (!file.getAbsolutePath().contains(".svn")) {
				if (file.isDirectory())
					generate(file);
				else
					try {
						// The key is the path from the first "Taxonomies" onward, so every file
						// path must contain that name or substring throws.
						System.out
								.println("<keyForTaxonomyFileMap key=\""
										+ file.getAbsolutePath().substring(
												file.getAbsolutePath().indexOf(
														"Taxonomies"))
										+ "\">" + calculateSHA512(file.toURL())
										+ "</keyForTaxonomyFileMap>");
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
	}
}
