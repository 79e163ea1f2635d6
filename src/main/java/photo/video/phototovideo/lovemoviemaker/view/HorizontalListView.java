/*
 * Shows an adapter's items side by side in one row that scrolls sideways. populate builds one view
 * per item whenever the adapter is set or changes. onMeasure gives each child the row's height,
 * onLayout places the children left to right and records the total width, and scrolling is held
 * within that width. The row takes every touch itself: a move past the touch slop scrolls, and a
 * touch that never became a drag is matched to the child under it and reported through
 * performItemClick.
 */
package photo.video.phototovideo.lovemoviemaker.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays every adapter view out in one row, scrolls it with a finger drag and reports taps as item
 * clicks. It builds all item views at once (no recycling), which suits short lists.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Distance in px a finger must move before a touch counts as a drag rather than a tap.
     */
    private final int touchSlop;
    /**
     * Sum of the child widths from the last layout; clampScroll bounds the scrolling by it.
     */
    private int contentWidth;
    /**
     * downX is where the touch began, for the slop test; lastX is the previous move, for each
     * scroll step.
     */
    private float downX;
    private float lastX;
    private boolean dragging;

    /**
     * Any adapter change rebuilds every child from scratch.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Detaching from the old adapter stops its changes from rebuilding this row.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void populate() {
        // The old children are removed and the row goes back to its start, so a change cannot
        // leave the row scrolled past its new end.
        removeAllViewsInLayout();
        scrollTo(0, 0);
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // No convertView is passed, so each item gets a fresh view.
                View child = adapter.getView(i, null, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // Children without params wrap their width and fill the row's height.
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child gets exactly the row's height.
        int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Fixed widths are kept; wrap and match widths take what the child wants.
            int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, child.getLayoutParams().width);
            child.measure(widthSpec, heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are placed in content coordinates; scrollX shifts them on screen.
            child.layout(x, 0, x + child.getMeasuredWidth(), bottom - top);
            x += child.getMeasuredWidth();
        }
        contentWidth = x;
        // Keeps the scroll inside the new content width, for example after items were removed.
        scrollTo(clampScroll(getScrollX()), 0);
    }

    private int clampScroll(int scrollX) {
        // Keeps scrollX between 0 and contentWidth - width: with 900 px of content in a 400 px row
        // it stays within 0..500, and content narrower than the row pins it at 0.
        return Math.max(0, Math.min(scrollX, contentWidth - getWidth()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every touch is handled here: drags scroll the row, taps become item clicks.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                lastX = downX;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger passes the slop, the parent may no longer intercept, so it
                // cannot take over the drag.
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    // A finger moving left by 30 px raises scrollX by 30, which moves the content
                    // left with it.
                    scrollTo(clampScroll(getScrollX() + (int) (lastX - event.getX())), 0);
                }
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // Touch x plus the scroll gives the content x, which is compared with the
                    // child bounds set in onLayout.
                    int x = (int) event.getX() + getScrollX();
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        if (x >= child.getLeft() && x < child.getRight()) {
                            performItemClick(child, i, adapter.getItemId(i));
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Always true, so the row keeps receiving the rest of the gesture.
        return true;
    }
}
