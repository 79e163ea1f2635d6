package unnamed;

import java.io.Serializable;

/**
 * One picked photo, by file path. Lists of these travel between screens as a Serializable extra.
 */
public class MediaItem implements Serializable {
	public String path;

	public MediaItem(String path) {
		this.path = path;
	}
}
