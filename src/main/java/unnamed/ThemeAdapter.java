/*
 * Lists ThemeItem thumbnails through OverlayAdapter, so getItem gives a thumbnail id; the effect
 * ids are not passed on.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shows the thumbnail of each ThemeItem, one per cell.
 */
public class ThemeAdapter extends OverlayAdapter {

	public ThemeAdapter(Context context, ArrayList<ThemeItem> items) {
		super(context, thumbnails(items));
	}

	/**
	 * Static because it runs as the super call's argument, before the instance exists.
	 */
	private static ArrayList<Integer> thumbnails(ArrayList<ThemeItem> items) {
		ArrayList<Integer> resIds = new ArrayList<>();
		for (ThemeItem item : items) {
			resIds.add(item.getThumbResId());
		}
		return resIds;
	}
}
