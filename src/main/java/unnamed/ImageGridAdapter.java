package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;

import photovideo.janmashtamivideomaker.R;

/**
 * Square image cells for the maker's DynamicGridView. It keeps its own copy of the list, so
 * swapping here leaves the caller's list for the caller to reorder.
 */
public class ImageGridAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Uri> uris;
    private final int columnCount;

    public ImageGridAdapter(Context context, ArrayList<Uri> uris, int columnCount) {
        this.context = context;
        this.uris = new ArrayList<>(uris);
        this.columnCount = columnCount;
    }

    @Override
    public int getCount() {
        return uris.size();
    }

    @Override
    public Object getItem(int position) {
        return uris.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false);
        }
        // Before the first layout the parent has no width yet: the screen width stands in.
        int width = parent.getWidth() > 0 ? parent.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        int size = width / columnCount;
        image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        Glide.with(context).load(uris.get(position).toString()).asBitmap().placeholder(R.drawable.ic_launcher).centerCrop().into(image);
        return image;
    }

    public void swap(int first, int second) {
        Collections.swap(uris, first, second);
    }
}
