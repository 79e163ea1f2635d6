/*
 * Holds an album record: a name, path, title, duration and a mutable list of clips. Equality and
 * hash code use only name and title, so path, duration and clips never affect set or map lookup.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Album implements Serializable {
	public String name;
	public String path;
	public String title;
	public int duration;
	public List<MediaItem> clips = new ArrayList<>();

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Album album = (Album) o;

		if (name != null ? !name.equals(album.name) : album.name != null)
			return false;
		return !(title != null ? !title.equals(album.title) : album.title != null);

	}

	@Override
	public int hashCode() {
		int result = name != null ? name.hashCode() : 0;
		result = 31 * result + (title != null ? title.hashCode() : 0);
		return result;
	}
}
