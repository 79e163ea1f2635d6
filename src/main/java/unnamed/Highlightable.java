package unnamed;

/**
 * A list row that shows it is being dragged. ItemTouchCallback calls highlight when the row is
 * picked up and unhighlight when it is let go.
 */
public interface Highlightable {
	void highlight();

	void unhighlight();
}
