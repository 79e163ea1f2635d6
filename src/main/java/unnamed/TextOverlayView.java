/*
 * Wraps a padded TextView as an OverlayView's content, sized to its text, so the inherited border,
 * delete control and dragging apply to it; the setters change its wording, colour and face after
 * creation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import photovideo.janmashtamivideomaker.R;

/**
 * A movable line of text, white in the default face until set otherwise.
 */
public class TextOverlayView extends OverlayView {
	private final TextView textView;

	public TextOverlayView(Context context, OverlayView.OverlayListener listener) {
		super(context, listener);
		textView = new TextView(context);
		// Without a unit, setTextSize takes scaled pixels, so 30 follows the user's font scale.
		textView.setTextSize(30);
		textView.setTextColor(Color.WHITE);
		int padding = getResources().getDimensionPixelSize(R.dimen.overlay_text_padding);
		textView.setPadding(padding, padding, padding, padding);
		setContent(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	public void setText(String text) {
		textView.setText(text);
	}

	public void setColor(int color) {
		textView.setTextColor(color);
	}

	public void setTypeface(Typeface typeface) {
		textView.setTypeface(typeface);
	}
}
