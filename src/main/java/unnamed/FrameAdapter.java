/*
 * Shows a list of drawable resource ids as images in a RecyclerView and reports a tap on a row by
 * its adapter position.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import photovideo.janmashtamivideomaker.R;

/**
 * A RecyclerView list of drawables (frames or colour effects). A tap on a row reports its
 * position to the FrameClickListener.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
	private final Context context;
	/**
	 * Stored as passed, not copied, so changes to the caller's list need a notify call before the
	 * rows follow.
	 */
	private final ArrayList<Integer> resIds;
	private FrameClickListener listener;

	public interface FrameClickListener {
		void onItemClick(View v, int pos);
	}

	public FrameAdapter(Context context, ArrayList<Integer> resIds) {
		this.context = context;
		this.resIds = resIds;
	}

	public void setOnItemClickListener(FrameClickListener listener) {
		this.listener = listener;
	}

	@Override
	public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new FrameViewHolder(LayoutInflater.from(context).inflate(R.layout.item_overlay, parent, false));
	}

	@Override
	public void onBindViewHolder(FrameViewHolder holder, int position) {
		// Rows are recycled, so each bind sets the image again for the new position.
		holder.image.setImageResource(resIds.get(position));
	}

	@Override
	public int getItemCount() {
		return resIds.size();
	}

	public class FrameViewHolder extends RecyclerView.ViewHolder {
		private final ImageView image;

		public FrameViewHolder(View itemView) {
			super(itemView);
			// The root of item_overlay must be an ImageView for this cast to work.
			image = (ImageView) itemView;
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						// getAdapterPosition gives the row's current place, which is
						// RecyclerView.NO_POSITION (-1) while the row is being removed.
						listener.onItemClick(v, getAdapterPosition());
					}
				}
			});
		}
	}
}
