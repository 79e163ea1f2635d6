/*
 * Backs a list of saved video files, given as path strings, in which each row shows a thumbnail,
 * the file name, the duration, and share and delete buttons. getView reuses rows through the
 * holder kept in the view tag, fills them from videoPaths and rebinds the button listeners for the
 * row's current position. Sharing first runs a media scan on the path, so the chooser gets the URI
 * the scanner reports. Deleting asks for confirmation, then removes the file and its list entry
 * and refreshes the list. videoPaths is the caller's own list object, so removals show up there as
 * well.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import photovideo.janmashtamivideomaker.R;

public class VideoGalleryAdapter extends BaseAdapter {

	private Activity activity;
	ArrayList<String> videoPaths = new ArrayList<>();
	private static LayoutInflater inflater = null;
	int screenWidth;
	SparseBooleanArray selectedItems;
	/**
	 * A single retriever serves the duration lookup for every row; each bind replaces its data
	 * source.
	 */
	MediaMetadataRetriever retriever = new MediaMetadataRetriever();

	public VideoGalleryAdapter(Activity a, ArrayList<String> videoList) {
		activity = a;
		videoPaths = videoList;
		inflater = (LayoutInflater) activity
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		selectedItems = new SparseBooleanArray(videoPaths.size());
	}

	/**
	 * Builds and starts the share chooser only inside the scan callback, once a URI exists for the
	 * path; the title fills both the subject and the title extras.
	 */
	public void shareVideo(final String videoTitle, final String videoPath) {
		MediaScannerConnection.scanFile(activity, new String[]{videoPath}, null,
			new MediaScannerConnection.OnScanCompletedListener() {

				@Override
				public void onScanCompleted(String path, Uri uri) {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("video/*");
					shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						videoTitle);
					shareIntent.putExtra(Intent.EXTRA_TITLE, videoTitle);
					shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
					shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
					activity.startActivity(Intent.createChooser(shareIntent,
						"Share Video"));
				}
			});
	}

	@Override
	public int getCount() {
		return videoPaths.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the path, so callers must read videoPaths for
		// the data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		final VideoViewHolder holder;
		DisplayMetrics displayMetrics;
		int screenHeight;
		// Screen size is read on every call, and new rows are sized to the full screen width.
		displayMetrics = activity.getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		if (vi == null) {
			vi = LayoutInflater.from(activity).inflate(R.layout.list_videogallary, parent, false);
			holder = new VideoViewHolder();

			vi.setLayoutParams(new AbsListView.LayoutParams(screenWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT));
			vi.setPadding(15,15,15,15);
			holder.thumbnail = (ImageView) vi.findViewById(R.id.imgIcon);
			holder.deleteButton = (ImageView) vi.findViewById(R.id.imgDelete);
			holder.shareButton = (ImageView) vi.findViewById(R.id.imgShare);
			holder.titleView = (TextView) vi.findViewById(R.id.txtTitle);
			holder.durationView = (TextView) vi.findViewById(R.id.txtDuration);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				screenWidth/3, screenWidth/3);
			vi.setTag(holder);

		} else {
			holder = (VideoViewHolder) vi.getTag();

		}

		// The row title is the last path segment; for example, "a/b/clip.mp4" shows "clip.mp4".
		holder.titleView.setText(new File(videoPaths.get(position)).getName());
		try {
			//get video duration
			Uri uri = Uri.parse(videoPaths.get(position));
			retriever.setDataSource(activity,uri);
			// Any failure shows "Unknown": an unreadable source, missing duration metadata
			// (parseLong throws on null) or a non-numeric value.
			holder.durationView.setText(VideoStorage.formatDuration(Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))));

		} catch (Exception e) {
			holder.durationView.setText("Unknown");
		}

		// Listeners are replaced on every bind so that a recycled row acts on its new position;
		// sharing from here passes an empty title.
		holder.shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				shareVideo("", videoPaths.get(position));
			}
		});

		holder.deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
					.setTitleText("Are you sure to delete?").setCancelText("No").setConfirmText("Yes").showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog dialog) {
						dialog.cancel();

					}
				}).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog dialog) {
						// This uses the position captured at bind time. The list entry is removed
						// whether or not the file existed.
						File file = new File(videoPaths.get(position));
						if (file.exists()) {
							file.delete();
						}
						videoPaths.remove(position);
						// Rebinds the visible rows, so their captured positions match the
						// shortened list before the next click.
						notifyDataSetChanged();
						if (videoPaths.size() == 0)
							Toast.makeText(activity, "No Video Found..",
								Toast.LENGTH_LONG).show();
						dialog.cancel();
					}
				}).show();

			}
		});

		Glide.with(activity)
			.load(videoPaths.get(position)).asBitmap().placeholder(R.mipmap.ic_launcher).centerCrop()
			.into(holder.thumbnail);

		System.gc();
		return vi;
	}


	/**
	 * Cached in the row's tag so that the findViewById lookups run only when a row is first
	 * inflated.
	 */
	static class VideoViewHolder {
		ImageView thumbnail;
		ImageView shareButton;
		ImageView deleteButton;
		TextView titleView;
		TextView durationView;
	}
}
