package unnamed;

/**
 * The preview slideshow's current slide, kept across pauses.
 */
public class SlideIndex {
	public static int position = 0;
}
