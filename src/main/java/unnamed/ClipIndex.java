package unnamed;

/**
 * Holds a clip together with an int. The constructor checks neither, so clip may be null.
 */
public class ClipIndex {
	public Clip clip;
	public int index;

	public ClipIndex(Clip clip, int index) {
		this.clip = clip;
		this.index = index;
	}

}
