/*
 * Streams the given input into a file at the destination path, overwriting any file already there.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies an opened asset stream to a file path, closing both.
 */
public class AssetCopier {
	private final InputStream in;
	private final String destination;

	public AssetCopier(InputStream in, String destination) {
		this.in = in;
		this.destination = destination;
	}

	public void copy() throws IOException {
		try (InputStream source = in; OutputStream out = new FileOutputStream(destination)) {
			byte[] buffer = new byte[8192];
			// Copies in 8 KB chunks until read returns -1; try-with-resources closes both streams
			// even when a read or a write throws.
			for (int n; (n = source.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
		}
	}
}
