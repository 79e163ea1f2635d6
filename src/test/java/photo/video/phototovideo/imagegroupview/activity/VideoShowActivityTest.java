/*
 * Drives the creation list screen under Robolectric. Each test seeds the app's video folder with
 * ffmpeg-made clips or plain files, opens the screen through the home's creation icon, waits for
 * the background listing, then checks rows, intents, deletion or the empty-folder text. setUp
 * empties the folder and gives the shared CompletingScanner shadow a fresh media table, which the
 * share check reads back. ListView only builds child rows during measure and layout, so layout()
 * must run after every change to the list's data and before any getChildAt call.
 */
package photo.video.phototovideo.imagegroupview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import photo.video.phototovideo.imagegroupview.videoplayer.Calender_VideoViewActivityTest.CompletingScanner;
import photovideo.janmashtamivideomaker.R;
import photovideo.janmashtamivideomaker.TestSupport;
import photovideo.janmashtamivideomaker.splash.MainActivity;
import unnamed.VideoStorage;

/**
 * Home's creation icon lists the made videos, which open, share and delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CompletingScanner.class)
public class VideoShowActivityTest {
    /**
     * The absolute folder the screen lists. The same path is passed to clearFolder below relative
     * to VideoStorage.rootPath.
     */
    private final File videos = new File(VideoStorage.rootPath + "/" + VideoStorage.appFolder + "/" + VideoStorage.videoFolder);

    @Before
    public void setUp() {
        // mkdirs comes first so that the clip and text files written later have a parent. The row
        // counts below assume the folder holds only what the current test writes.
        videos.mkdirs();
        VideoStorage.clearFolder(VideoStorage.appFolder + "/" + VideoStorage.videoFolder);
        // CompletingScanner.media is static and shared with the scanner shadow, so every test
        // starts with a new table and share Uris from earlier tests do not carry over.
        CompletingScanner.media = TestSupport.media();
    }

    @Test
    public void creationIconListsVideosThatOpenShareAndDelete() throws Exception {
        // trip is a real 3-second clip. broken has the .mp4 name but text content. notes.txt is
        // not an .mp4 and must not appear, so the expected map below has just two entries.
        File trip = video("trip10_00_00.mp4");
        File broken = new File(videos, "broken11_00_00.mp4");
        Files.write(broken.toPath(), "not a video".getBytes());
        Files.write(new File(videos, "notes.txt").toPath(), "not listed".getBytes());
        // Registers a 3000 ms duration for trip's Uri in the retriever shadow, which the row shows
        // as "00:03". broken gets no metadata, so its row shows "Unknown".
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(trip.getPath())),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");

        ListView list = openFromHome();

        assertEquals(View.GONE, list.getRootView().findViewById(R.id.novideotext).getVisibility());
        Map<String, String> durations = new HashMap<>();
        // The map is keyed by title, so the check does not depend on the order in which the screen
        // sorts the rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            durations.put(text(list.getChildAt(i), R.id.txtTitle), text(list.getChildAt(i), R.id.txtDuration));
        }
        Map<String, String> expected = new HashMap<>();
        expected.put("trip10_00_00.mp4", "00:03");
        expected.put("broken11_00_00.mp4", "Unknown");
        assertEquals(expected, durations);
        // The row is found by its title, and its real position is used both as position and id for
        // the click.
        View row = row(list, "trip10_00_00.mp4");
        int position = list.indexOfChild(row);

        list.performItemClick(row, position, position);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(trip), view.getData());
        assertEquals("video/*", view.getType());

        row.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream is not a file Uri. It is the MediaStore Uri that the scanner shadow
        // handed out for trip's path, so looking it up in rows gives back that path.
        assertEquals(trip.getPath(), CompletingScanner.media.rows.get(send.getParcelableExtra(Intent.EXTRA_STREAM)));

        row.findViewById(R.id.imgDelete).performClick();
        // The delete click only opens a warning dialog. The file goes only after the confirm
        // button is pressed.
        confirm(cn.pedant.SweetAlert.R.id.confirm_button);
        // Relayout so that the ListView drops the removed row's child. Without it getChildCount
        // would still count two.
        layout(list);
        assertFalse(trip.exists());
        assertEquals(1, list.getChildCount());
        assertEquals("broken11_00_00.mp4", text(list.getChildAt(0), R.id.txtTitle));
    }

    @Test
    public void emptyFolderShowsTheNoVideoText() throws Exception {
        ListView list = openFromHome();

        // With no videos, the list is made INVISIBLE, not GONE, while the no-video text shows.
        assertEquals(View.VISIBLE, list.getRootView().findViewById(R.id.novideotext).getVisibility());
        assertEquals(View.INVISIBLE, list.getVisibility());
    }

    @Test
    public void deleteAsksFirstAndRemovingTheLastSaysNoVideoFound() throws Exception {
        File trip = video("trip10_00_00.mp4");
        ListView list = openFromHome();

        list.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        // Cancel keeps both the file and the adapter's single entry.
        confirm(cn.pedant.SweetAlert.R.id.cancel_button);
        assertTrue(trip.exists());
        assertEquals(1, list.getAdapter().getCount());

        list.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        confirm(cn.pedant.SweetAlert.R.id.confirm_button);
        assertFalse(trip.exists());
        assertEquals(0, list.getAdapter().getCount());
        // Removing the last video leaves the adapter empty and raises this toast instead of
        // waiting for a reload.
        assertEquals("No Video Found..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingWhileTheListLoadsClosesTheSpinnerAndDropsTheLoad() throws Exception {
        video("trip10_00_00.mp4");
        // setup() runs create, start and resume, so the listing has already begun and its spinner
        // is the latest dialog.
        ActivityController<VideoShowActivity> screen = Robolectric.buildActivity(VideoShowActivity.class).setup();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());

        screen.pause().stop().destroy();

        assertFalse(spinner.isShowing());
        // the load sleeps 500 ms; had it gone on, its result would reach the closed screen by now
        Thread.sleep(1000);
        // Runs whatever the background load may have posted to the main thread while the test
        // slept.
        shadowOf(Looper.getMainLooper()).idle();
        // A null adapter shows that the load's result was never applied to the destroyed screen.
        assertNull(((ListView) screen.get().findViewById(R.id.lstList)).getAdapter());
    }

    /**
     * Renders a 3-second 64x64 solid-colour clip with the ffmpeg on the PATH, overwriting any old
     * file (-y). A non-zero exit fails the test here rather than later in the listing.
     */
    private File video(String name) throws Exception {
        File file = new File(videos, name);
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=blue:s=64x64:d=3",
                "-pix_fmt", "yuv420p", file.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        return file;
    }

    /**
     * Home, then its creation icon; waits for the background listing.
     */
    private static ListView openFromHome() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.img_creation).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The creation icon must target VideoShowActivity. Its intent is reused below so that any
        // extras reach the screen.
        assertEquals(VideoShowActivity.class.getName(), intent.getComponent().getClassName());
        VideoShowActivity shows = Robolectric.buildActivity(VideoShowActivity.class, intent).setup().get();
        ListView list = shows.findViewById(R.id.lstList);
        TextView none = shows.findViewById(R.id.novideotext);
        // Idles until either outcome of the listing appears: an adapter when videos exist, or the
        // visible no-video text when none do.
        TestSupport.idleUntil(() -> list.getAdapter() != null || none.getVisibility() == View.VISIBLE);
        layout(list);
        return list;
    }

    /**
     * Asserts that the latest dialog is a warning-type SweetAlertDialog, presses the given button,
     * and idles so that the work it posts runs before the caller checks files and counts.
     */
    private static void confirm(int button) {
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(SweetAlertDialog.WARNING_TYPE, dialog.getAlerType());
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling first lets posted adapter updates land. The exact 1080x1920 measure and layout then
     * make the ListView create a child for each row that fits, and these tests have at most two.
     */
    private static void layout(ListView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Fails the test with the missing title rather than returning null.
     */
    private static View row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.txtTitle))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Expects id to name a TextView in the row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
