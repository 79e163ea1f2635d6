package photo.video.phototovideo.imagegroupview.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import java.awt.Color;
import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import photo.video.phototovideo.imagegroupview.activity.SelectImage;
import photo.video.phototovideo.imagegroupview.activity.UserCameraActivity;
import photovideo.janmashtamivideomaker.R;
import photovideo.janmashtamivideomaker.TestSupport;
import photovideo.janmashtamivideomaker.splash.MainActivity;
import unnamed.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class ImageGridViewTest {

    /**
     * JUnit builds a new test instance for each test, so every test gets a freshly set-up home.
     */
    private final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** Taps the start view and picks the chooser's row; returns the request the home started. */
    private ShadowActivity.IntentForResult choose(int row) {
        home.findViewById(R.id.img_start).performClick();
        // Idling lays out the dialog's list so that getChildAt returns the row to click.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(row), row, row);
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // Clears the remaining started activities so that selectImagePaths reads only what the
        // result starts.
        shadowOf(home).clearNextStartedActivities();
        return request;
    }

    private static File photo(String name) throws Exception {
        // A 40x30 red JPEG under DCIM on external storage.
        return TestSupport.jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/" + name), 40, 30, Color.RED);
    }

    @SuppressWarnings("unchecked")
    private String[] selectImagePaths() {
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectImage.class.getName(), next.getComponent().getClassName());
        List<MediaItem> photos = (List<MediaItem>) next.getSerializableExtra("extra_photos_url");
        return photos.stream().map(p -> p.path).toArray(String[]::new);
    }

    @Test
    public void galleryMultiPickOpensSelectImageWithThePhotos() throws Exception {
        TestSupport.Media media = TestSupport.media();
        File a = photo("a.jpg");
        File b = photo("b.jpg");
        ShadowActivity.IntentForResult pick = choose(0);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        // Both picks arrive as MediaStore Uris in ClipData, and the home must turn them back into
        // absolute file paths, a before b.
        ClipData clip = ClipData.newRawUri("photos", media.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, a));
        clip.addItem(new ClipData.Item(media.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, b)));
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, result);

        assertArrayEquals(new String[]{a.getAbsolutePath(), b.getAbsolutePath()}, selectImagePaths());
    }

    @Test
    public void cameraShotAndSinglePickReachSelectImageButACancelledPickDoesNothing() throws Exception {
        File shot = photo("shot.jpg");
        ShadowActivity.IntentForResult camera = choose(1);
        assertEquals(UserCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The camera screen hands back its shot as a path in "extra_photo_url".
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("extra_photo_url", shot.getAbsolutePath()));
        assertArrayEquals(new String[]{shot.getAbsolutePath()}, selectImagePaths());

        ShadowActivity.IntentForResult gallery = choose(0);
        // A single pick comes as the result's data Uri, with no ClipData.
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        assertArrayEquals(new String[]{shot.getAbsolutePath()}, selectImagePaths());

        gallery = choose(0);
        // A cancel with null data must not start SelectImage or anything else.
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
