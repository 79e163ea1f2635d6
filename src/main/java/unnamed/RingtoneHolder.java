package unnamed;

/**
 * Name of the track the cutter screen last wrote, read once by the maker on its next resume.
 */
public class RingtoneHolder {
	public static String trackName;
}
