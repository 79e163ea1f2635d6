/*
 * Shows media items as square thumbnails that the user can reorder by dragging. Touching an image
 * starts a drag at once through the DragStartListener, and onItemMove and onItemDismiss keep the
 * list in step with the view. The delete button only reports its row's position to the
 * ItemClickListener and removes nothing itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import photovideo.janmashtamivideomaker.R;

public class SelectItemAdapter extends RecyclerView.Adapter<SelectItemAdapter.SelectItemViewHolder>
		implements ItemTouchAdapter {

	/**
	 * Static, so all instances share one list and each construction replaces it.
	 */
	public static List<MediaItem> items;
	private final DragStartListener dragStartListener;
	ItemClickListener listener;
	Context context;

	boolean isSelectable;
	public interface ItemClickListener{
		void onItemClick(View view, int position);
	}
	public SelectItemAdapter(Context context, List<MediaItem> items, DragStartListener dragStartListener, boolean isSelectable) {
		this.dragStartListener = dragStartListener;
		this.context = context;
		SelectItemAdapter.items = items;
		this.isSelectable = isSelectable;
	}

	@Override
	public SelectItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_selectitem, parent, false);
		return new SelectItemViewHolder(view);
	}

	public void removeItem(int position)
	{
		items.remove(position);
		notifyItemRemoved(position);
	}
	@Override
	public void onBindViewHolder(final SelectItemViewHolder holder, int position) {
		if (isSelectable) {
			// Selectable mode decodes a bitmap and center-crops it into the square; the other mode
			// uses Glide's default loading.
			Glide.with(context).load(items.get(position).path).asBitmap().placeholder(R.drawable.ic_launcher).centerCrop().into(holder.image);
		} else {
			Glide.with(context).load(items.get(position).path).placeholder(R.drawable.ic_launcher).into(holder.image);
		}

		// The touch listener is set again on each bind so that the captured holder matches the row
		// now shown; returning false leaves the event unconsumed for other handlers.
		holder.image.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEventCompat.getActionMasked(event) ==
					MotionEvent.ACTION_DOWN) {
					dragStartListener.onStartDrag(holder);
				}
				return false;
			}
		});
	}
	public void setListener(ItemClickListener listener){
		this.listener = listener;
	}
	@Override
	public boolean onItemMove(int fromPosition, int toPosition) {
		// This moves the entry, as notifyItemMoved tells the grid, so the list keeps the shown
		// order also when a drag crosses a row.
		items.add(toPosition, items.remove(fromPosition));
		notifyItemMoved(fromPosition, toPosition);
		return true;
	}

	@Override
	public void onItemDismiss(int position) {
		// Does the same as removeItem: it removes the entry and then notifies only that position,
		// so only that row changes.
		items.remove(position);
		notifyItemRemoved(position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public class SelectItemViewHolder extends RecyclerView.ViewHolder implements Highlightable {
		private SimpleDraweeView image;
		private final ImageView deleteButton;
		/**
		 * Side length that fits three square thumbnails per row: the screen width minus four
		 * inline paddings, divided by three. For example, 1080 px with 8 px padding gives
		 * (1080-32)/3 = 349 px after integer division.
		 */
		private int itemSize = (itemView.getResources().getDisplayMetrics().widthPixels - itemView.getResources().getDimensionPixelSize(R.dimen.inline_padding)*4)/3;
		public SelectItemViewHolder(View itemView) {
			super(itemView);
			image = (SimpleDraweeView) itemView.findViewById(R.id.image_album);
			ViewGroup.LayoutParams params = image.getLayoutParams();
			params.height = itemSize;
			params.width = itemSize;
			image.setLayoutParams(params);
			deleteButton = (ImageView) itemView.findViewById(R.id.imgDelete);
			deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(listener != null){
						// The position is read at click time, so it reflects earlier moves and
						// removals; it can be NO_POSITION (-1) while a layout pass is pending.
						listener.onItemClick(v, getAdapterPosition());
					}
				}
			});
			itemView.setTag(itemView);
		}

		@Override
		public void highlight() {
			itemView.setBackgroundColor(Color.LTGRAY);
		}

		@Override
		public void unhighlight() {
			// Color 0 is fully transparent, which clears the gray that highlight set.
			itemView.setBackgroundColor(0);
		}
	}
}
