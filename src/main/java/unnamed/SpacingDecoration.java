package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts half the spacing on every side of each item, so two neighbours are one spacing apart.
 * Callers pad the list by half the spacing at its ends to get the same gap at the edges.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
	private final int halfSpacing;

	public SpacingDecoration(int spacing) {
		this.halfSpacing = spacing / 2;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
	}
}
