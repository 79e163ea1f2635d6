/*
 * Thin static wrappers over File.exists and File.delete.
 */
package unnamed;

import java.io.File;

public class FileUtils {

	public static boolean exists(File file) {
		return file.exists();
	}

	public static boolean delete(File file) {
		return file.delete();
	}
}
