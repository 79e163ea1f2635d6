/*
 * Checks the camera hand-off screen against a camera that Robolectric only records. Each test
 * instance builds and sets up the activity and takes the capture intent it launched. It then plays
 * the camera's part by writing a JPEG to the file behind EXTRA_OUTPUT, before delivering a result
 * or recreating the activity.
 */
package photo.video.phototovideo.imagegroupview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.awt.Color;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import photovideo.janmashtamivideomaker.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class UserCameraActivityTest {

    /**
     * media.rows maps the capture Uri to the file path that takePhoto writes to.
     */
    private final TestSupport.Media media = TestSupport.media();
    private final ActivityController<UserCameraActivity> controller = Robolectric.buildActivity(UserCameraActivity.class).setup();
    /**
     * Read once per instance: setup has already launched the camera, and JUnit makes a new
     * instance, and so a new activity, for every test.
     */
    private final ShadowActivity.IntentForResult shot = shadowOf(controller.get()).getNextStartedActivityForResult();

    /** The camera app writes its photo into the MediaStore entry it was handed. */
    private File takePhoto() throws Exception {
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        return TestSupport.jpeg(new File(media.rows.get(output)), 64, 48, Color.BLUE);
    }

    @Test
    public void shotReturnsThePhotoPath() throws Exception {
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        File photo = takePhoto();
        // The camera returns an empty intent, so the path in the result cannot come from it.
        shadowOf(controller.get()).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());

        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        assertEquals(photo.getAbsolutePath(), shadowOf(controller.get()).getResultIntent().getStringExtra("extra_photo_url"));
    }

    @Test
    public void cancelledShotDeletesThePreparedPhoto() throws Exception {
        File photo = takePhoto();
        // A null data intent, as a cancelled capture may return.
        shadowOf(controller.get()).receiveResult(shot.intent, Activity.RESULT_CANCELED, null);

        assertFalse(photo.exists());
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
    }

    @Test
    public void recreationChecksTheSavedPhotoInsteadOfReopeningTheCamera() throws Exception {
        File photo = takePhoto();
        // recreate destroys the activity and builds a new one from its saved state. The new one
        // must report the photo already written instead of launching the camera again.
        UserCameraActivity recreated = controller.recreate().get();
        assertNull(shadowOf(recreated).getNextStartedActivityForResult());
        assertEquals(Activity.RESULT_OK, shadowOf(recreated).getResultCode());
        assertEquals(photo.getAbsolutePath(), shadowOf(recreated).getResultIntent().getStringExtra("extra_photo_url"));

        ActivityController<UserCameraActivity> noPhoto = Robolectric.buildActivity(UserCameraActivity.class).setup();
        // Consumes the first launch, so the assertion below sees only launches made by the
        // recreated activity.
        shadowOf(noPhoto.get()).getNextStartedActivityForResult();
        UserCameraActivity again = noPhoto.recreate().get();
        assertNull(shadowOf(again).getNextStartedActivityForResult());
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }
}
