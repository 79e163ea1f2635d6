/*
 * Runs the system camera to take one photo and hands its file path back to the caller as a result
 * under extra_photo_url. An empty entry inserted into the external image store gives the camera
 * its output URI. The URI string is saved in the instance state so that, after the activity is
 * recreated, it checks whether the file exists instead of launching the camera again. When the
 * photo is not returned, its file path is deleted before finishing.
 */
package photo.video.phototovideo.imagegroupview.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

import unnamed.BaseActivity;
import unnamed.FileUtils;
import unnamed.UriUtils;

public class UserCameraActivity extends BaseActivity{

    private final String extraPhotoUrlKey = "extra_photo_url";

    private final int requestCode = 2002;
    private String photoUrl;


    private void handleSavedPhoto(String url) {
        String photoPath = UriUtils.getPath(this, Uri.parse(url));
        try {
            if (!TextUtils.isEmpty(photoPath) && FileUtils.exists(new File(photoPath))) {
                returnPhoto(url);
            } else {
                discardPhoto(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void discardPhoto(String url) {
        String photoPath = UriUtils.getPath(this, Uri.parse(url));
        if (!TextUtils.isEmpty(photoPath))
            FileUtils.delete(new File(photoPath));
        finish();
    }

    private void returnPhoto(String url) {
        Intent output = new Intent();
        // The caller gets the filesystem path resolved from the content URI, not the URI string
        // itself.
        output.putExtra(extraPhotoUrlKey, UriUtils.getPath(this, Uri.parse(url)));
        setResult(RESULT_OK, output);
        finish();
    }

    private void launchCamera() {
        Intent photoCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        ContentValues values = new ContentValues();
        Uri photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        photoUrl = photoUri.toString();
        photoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

        startActivityForResult(photoCaptureIntent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture or an unmatched request code both lead to discardPhoto.
        if (this.requestCode == requestCode && resultCode == RESULT_OK) {
            returnPhoto(photoUrl);
        } else {
            discardPhoto(photoUrl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {

            photoUrl = savedInstanceState.getString(extraPhotoUrlKey);
            if (!TextUtils.isEmpty(photoUrl))
                handleSavedPhoto(photoUrl);
        }
        // The camera is launched only on a fresh start, so recreation never opens a second
        // capture.
        if (savedInstanceState == null) {
            launchCamera();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(extraPhotoUrlKey, photoUrl);
    }
}
