/*
 * Callbacks for moving an item between two positions and for removing the item at a position.
 */
package unnamed;

public interface ItemTouchAdapter {
	boolean onItemMove(int fromPosition, int toPosition);

	void onItemDismiss(int position);
}
