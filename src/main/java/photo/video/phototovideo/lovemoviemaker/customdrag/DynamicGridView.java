/*
 * Lets the user reorder grid cells by dragging. startEditMode records the held position and tells
 * the listener. Each move over another cell swaps the two items in the ImageGridAdapter and
 * reports the old and new positions, so the listener can keep its own list in step. Lifting the
 * finger or a cancel ends edit mode. The adapter must be an ImageGridAdapter.
 */
package photo.video.phototovideo.lovemoviemaker.customdrag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import unnamed.ImageGridAdapter;

/**
 * A GridView whose items can be dragged to new places. startEditMode picks an item up; while the
 * finger moves, the item swaps places with the cell under it. Lifting the finger ends edit mode.
 */
public class DynamicGridView extends GridView {

    public interface OnDragListener {
        void onDragStarted(int startPosition);

        void onDragPositionsChanged(int oldPosition, int newPosition);
    }

    private OnDragListener dragListener;
    private boolean editMode;
    /**
     * Position of the cell being dragged; INVALID_POSITION while not editing.
     */
    private int dragPosition = INVALID_POSITION;

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragListener(OnDragListener listener) {
        this.dragListener = listener;
    }

    public void startEditMode(int position) {
        editMode = true;
        dragPosition = position;
        if (getParent() != null) {
            // Stops a scrolling parent from taking over the touch stream while the drag runs.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (dragListener != null) {
            dragListener.onDragStarted(position);
        }
    }

    public void stopEditMode() {
        editMode = false;
        dragPosition = INVALID_POSITION;
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (editMode) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    int position = pointToPosition((int) event.getX(), (int) event.getY());
                    // A move over a gap or over the same cell does nothing; a move from cell 2 to
                    // cell 5 swaps those two and leaves cells 3 and 4 in place.
                    if (position != INVALID_POSITION && position != dragPosition) {
                        int oldPosition = dragPosition;
                        ImageGridAdapter adapter = (ImageGridAdapter) getAdapter();
                        adapter.swap(oldPosition, position);
                        adapter.notifyDataSetChanged();
                        // Set before the callback, which may stop edit mode.
                        dragPosition = position;
                        if (dragListener != null) {
                            dragListener.onDragPositionsChanged(oldPosition, position);
                        }
                    }
                    // The move is consumed here, so GridView does not scroll during the drag.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Then falls through to GridView so it can finish its own touch handling.
                    stopEditMode();
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
