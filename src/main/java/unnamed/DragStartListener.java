/*
 * The adapter calls this callback when a row's image is pressed, to begin a drag.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public interface DragStartListener {

	void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
