package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import photovideo.janmashtamivideomaker.R;

/**
 * Shows a list of drawables (stickers, frames, colour effects), one image per cell, for a
 * GridView or a HorizontalListView. getItem gives the drawable id.
 */
public class OverlayAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final ArrayList<Integer> resIds;

	public OverlayAdapter(Context context, ArrayList<Integer> resIds) {
		this.inflater = LayoutInflater.from(context);
		this.resIds = resIds;
	}

	@Override
	public int getCount() {
		return resIds.size();
	}

	@Override
	public Object getItem(int position) {
		return resIds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = (ImageView) inflater.inflate(R.layout.item_overlay, parent, false);
		}
		image.setImageResource(resIds.get(position));
		return image;
	}
}
