package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import photovideo.janmashtamivideomaker.R;

/**
 * A movable overlay: one content view inside a border, with a delete control at its top right
 * corner. One finger drags it. A tap first asks the listener to hide the controls of every
 * overlay, then shows this one's. It starts centred in its parent with its controls shown.
 */
public class OverlayView extends FrameLayout {

	public interface OverlayListener {
		void onHideControls();
	}

	private final OverlayListener listener;
	private final ImageView deleteButton;
	private final GradientDrawable border = new GradientDrawable();
	private final int touchSlop;
	private View content;
	private float downX;
	private float downY;
	private float startX;
	private float startY;
	private boolean dragging;

	public OverlayView(Context context, OverlayListener listener) {
		super(context);
		this.listener = listener;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		border.setStroke(getResources().getDimensionPixelSize(R.dimen.overlay_border_width), Color.WHITE);
		int controlSize = getResources().getDimensionPixelSize(R.dimen.overlay_control_size);
		// No id on the inner views: the maker looks overlays up by id and hides any ImageView
		// it finds that way.
		deleteButton = new ImageView(context);
		deleteButton.setImageResource(R.drawable.overlay_delete);
		deleteButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((ViewGroup) getParent()).removeView(OverlayView.this);
			}
		});
		addView(deleteButton, new LayoutParams(controlSize, controlSize, Gravity.TOP | Gravity.END));
	}

	/**
	 * Subclasses call this once with the view that shows them. It is inset by half a control so
	 * the delete control sits on the border's corner.
	 */
	protected void setContent(View content, int width, int height) {
		this.content = content;
		int inset = getResources().getDimensionPixelSize(R.dimen.overlay_control_size) / 2;
		LayoutParams params = new LayoutParams(width, height);
		params.setMargins(inset, inset, inset, inset);
		content.setBackground(border);
		addView(content, 0, params);
	}

	public void setControlItemsHidden(boolean hidden) {
		deleteButton.setVisibility(hidden ? INVISIBLE : VISIBLE);
		content.setBackground(hidden ? null : border);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getRawX();
				downY = event.getRawY();
				startX = getTranslationX();
				startY = getTranslationY();
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = event.getRawX() - downX;
				float dy = event.getRawY() - downY;
				if (Math.hypot(dx, dy) > touchSlop) {
					dragging = true;
				}
				if (dragging) {
					setTranslationX(startX + dx);
					setTranslationY(startY + dy);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (!dragging) {
					performClick();
				}
				break;
			default:
				break;
		}
		return true;
	}

	@Override
	public boolean performClick() {
		super.performClick();
		listener.onHideControls();
		setControlItemsHidden(false);
		return true;
	}
}
