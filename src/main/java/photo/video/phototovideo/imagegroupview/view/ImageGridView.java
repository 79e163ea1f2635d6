/*
 * Lets the user pick photos for a new video and opens SelectImage with them. A tap shows a
 * two-choice dialog: the gallery choice asks the system picker for one or more images, and the
 * camera choice starts UserCameraActivity, each under its own request code. The hosting activity
 * receives the result and must pass requestCode and data to handleResult. handleResult turns the
 * answer into MediaItem file paths and starts SelectImage. The view's context must be an Activity,
 * since the results go back to it and not to the view.
 */
package photo.video.phototovideo.imagegroupview.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import photo.video.phototovideo.imagegroupview.activity.SelectImage;
import photo.video.phototovideo.imagegroupview.activity.UserCameraActivity;

import unnamed.MediaItem;
import unnamed.UriUtils;

/**
 * The home screen's start button. A tap asks for the source (gallery or camera) and starts it for
 * a result from the hosting activity, which hands the result back through handleResult.
 */
public class ImageGridView extends ImageView {

    /**
     * Request codes that tell handleResult which source answered; the hosting activity must
     * forward them unchanged.
     */
    private static final int GALLERY_REQUEST = 101;
    private static final int CAMERA_REQUEST = 102;

    public ImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseSource();
            }
        });
    }

    private void chooseSource() {
        new AlertDialog.Builder(getContext())
                .setTitle("Pick photos from")
                .setItems(new String[]{"Gallery", "Camera"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cast is needed because startActivityForResult belongs to Activity;
                        // inflating this view with a context that is not an Activity makes it
                        // throw ClassCastException.
                        Activity activity = (Activity) getContext();
                        // Item 0 is Gallery, as in the array above; any other index means Camera.
                        if (which == 0) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            // Lets the picker return several images, which then arrive as ClipData
                            // for handleResult to read.
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            activity.startActivityForResult(intent, GALLERY_REQUEST);
                        } else {
                            activity.startActivityForResult(new Intent(activity, UserCameraActivity.class), CAMERA_REQUEST);
                        }
                    }
                })
                .show();
    }

    /**
     * Turns a successful pick into MediaItems and opens SelectImage with them. Unknown request
     * codes and picks that resolve to no file do nothing.
     */
    public void handleResult(int requestCode, Intent data) {
        if (data == null) {
            return;
        }
        ArrayList<MediaItem> photos = new ArrayList<>();
        if (requestCode == GALLERY_REQUEST) {
            ClipData clipData = data.getClipData();
            // A multiple pick arrives as ClipData and a single one may come only through getData,
            // so both are checked; three picked images give up to three paths.
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    addPhoto(photos, clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                addPhoto(photos, data.getData());
            }
        } else if (requestCode == CAMERA_REQUEST) {
            // The camera screen returns a file path, not a Uri, so nothing needs resolving.
            String path = data.getStringExtra("extra_photo_url");
            if (path != null) {
                photos.add(new MediaItem(path));
            }
        }
        // A cancel, an unknown code or Uris that all failed to resolve leave the list empty, and
        // SelectImage is not opened.
        if (photos.isEmpty()) {
            return;
        }
        Intent intent = new Intent(getContext(), SelectImage.class);
        intent.putExtra("extra_photos_url", photos);
        getContext().startActivity(intent);
    }

    /**
     * Uris that UriUtils cannot map to a file path are dropped without notice.
     */
    private void addPhoto(ArrayList<MediaItem> photos, Uri uri) {
        String path = UriUtils.getPath(getContext(), uri);
        if (path != null) {
            photos.add(new MediaItem(path));
        }
    }
}
