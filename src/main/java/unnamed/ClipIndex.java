/*
 * Pairs a media item with an integer index; both fields are public and mutable.
 */
package unnamed;

public class ClipIndex {
	public MediaItem clip;
	public int index;

	public ClipIndex(MediaItem clip, int index) {
		this.clip = clip;
		this.index = index;
	}

}
