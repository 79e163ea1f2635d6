/*
 * Shows a list of photo thumbnails in a RecyclerView, loading each through Glide, and reports a
 * tap on a row by its adapter position to the listener.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import photovideo.janmashtamivideomaker.R;

/**
 * A RecyclerView list of photo thumbnails. Each Uri holds a plain file path. A tap on a row
 * reports its position to the ImageClickListener.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {
	private final Context context;
	/**
	 * Stored as passed, not copied, so the caller's later changes show up once the matching notify
	 * call is made.
	 */
	private final ArrayList<Uri> uris;
	private ImageClickListener listener;

	public interface ImageClickListener {
		void onItemClick(View v, int pos);
	}

	public ImageListAdapter(Context context, ArrayList<Uri> uris) {
		this.context = context;
		this.uris = uris;
	}

	public void setOnItemClickListener(ImageClickListener listener) {
		this.listener = listener;
	}

	@Override
	public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_list, parent, false));
	}

	@Override
	public void onBindViewHolder(ImageViewHolder holder, int position) {
		// Glide gets the Uri's string form as a path; the launcher icon shows while the image
		// loads, and centerCrop fills the cell.
		Glide.with(context).load(uris.get(position).toString()).asBitmap().placeholder(R.drawable.ic_launcher).centerCrop().into(holder.image);
	}

	@Override
	public int getItemCount() {
		return uris.size();
	}

	public class ImageViewHolder extends RecyclerView.ViewHolder {
		private final ImageView image;

		public ImageViewHolder(View itemView) {
			super(itemView);
			// The root of item_image_list must be an ImageView for this cast to work.
			image = (ImageView) itemView;
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						// The position is read at tap time, so it follows moves; it is
						// RecyclerView.NO_POSITION (-1) while the row is being removed.
						listener.onItemClick(v, getAdapterPosition());
					}
				}
			});
		}
	}
}
