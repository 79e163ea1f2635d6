package unnamed;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The app's folders under external storage (rootPath/appFolder, with tempFolder for the rendered
 * frames and videoFolder for the made videos), the file work on them and the audio render.
 */
public class VideoStorage {
	public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
	public static String appFolder = "Janmashtami Video Maker";
	public static String tempFolder = "temp";
	public static String videoFolder = "videos";

	/**
	 * Empties the folder, so that no frame of an earlier render is taken into the next one.
	 */
	public static void prepareDirectory(File dir) {
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursive(child);
			}
		}
	}

	public static void createFolder(String relativePath) {
		new File(rootPath + "/" + relativePath).mkdirs();
	}

	public static void clearFolder(String relativePath) {
		prepareDirectory(new File(rootPath + "/" + relativePath));
	}

	public static void deleteRecursive(File file) {
		prepareDirectory(file);
		file.delete();
	}

	/**
	 * Paths of the files in dir whose MIME type (from the name) is of the given kind, e.g. "video".
	 */
	public static ArrayList<String> listFiles(File dir, String kind) {
		ArrayList<String> paths = new ArrayList<>();
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				String type = URLConnection.guessContentTypeFromName(file.getName());
				if (type != null && type.startsWith(kind + "/")) {
					paths.add(file.getAbsolutePath());
				}
			}
		}
		return paths;
	}

	/**
	 * 83500 ms gives "01:23"; an hour or more gives "1:02:05".
	 */
	public static String formatDuration(long millis) {
		long hours = TimeUnit.MILLISECONDS.toHours(millis);
		long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
		long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
		return hours > 0 ? String.format("%d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
	}

	/**
	 * Writes the frame as image_<number>.jpg in the temp folder, the input pattern of the render.
	 */
	public static void saveFrame(Bitmap bitmap, int number) {
		File dir = new File(rootPath + "/" + appFolder + "/" + tempFolder);
		dir.mkdirs();
		try (OutputStream out = new FileOutputStream(new File(dir, "image_" + number + ".jpg"))) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The same render as VideoMakerActivity.runFfmpeg with the track as sound, taken from
	 * startSeconds on and cut where the pictures end. True when ffmpeg made the video.
	 */
	public static boolean createVideoWithAudio(String imagePath, int slideDuration, int startSeconds, String audioPath, String outputPath) {
		try {
			Process process = new ProcessBuilder("/data/data/photovideo.janmashtamivideomaker/ffmpeg", "-framerate", "1/" + slideDuration, "-i",
					imagePath, "-ss", String.valueOf(startSeconds), "-i", audioPath, "-c:v", "libx264", "-pix_fmt", "yuv420p", "-r", "30", "-vf",
					"scale=320:240", "-c:a", "aac", "-shortest", outputPath)
					.redirectErrorStream(true).start();
			// ffmpeg's log is read until it closes, so that a full pipe never stalls the render.
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			while (reader.readLine() != null) {
			}
			return process.waitFor() == 0;
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
		}
		return false;
	}
}
