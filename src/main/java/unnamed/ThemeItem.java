package unnamed;

/**
 * One entry of the effect strip: the thumbnail shown in the list and the effect drawable laid
 * over the photo when it is picked.
 */
public class ThemeItem {
	private final int thumbResId;
	private final int effectResId;

	public ThemeItem(int thumbResId, int effectResId) {
		this.thumbResId = thumbResId;
		this.effectResId = effectResId;
	}

	public int getThumbResId() {
		return thumbResId;
	}

	public int getEffectResId() {
		return effectResId;
	}
}
