package unnamed;

import android.content.Context;
import android.widget.ImageView;

import photovideo.janmashtamivideomaker.R;

/**
 * A movable sticker image. It holds an ImageView but is not one, so the maker's hideOverlays
 * only hides its controls.
 */
public class StickerView extends OverlayView {
	private final ImageView image;

	public StickerView(Context context, OverlayView.OverlayListener listener) {
		super(context, listener);
		image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		int size = getResources().getDimensionPixelSize(R.dimen.overlay_sticker_size);
		setContent(image, size, size);
	}

	public void setImageResource(int resId) {
		image.setImageResource(resId);
	}
}
