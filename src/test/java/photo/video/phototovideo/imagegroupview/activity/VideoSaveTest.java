/*
 * Renders the maker's selected photos through the real ffmpeg binary that the home screen sets up,
 * then checks the output frames and the video file. setUp empties the videos folder, selects a red
 * landscape photo and a blue portrait photo, and clears the audio statics. save and enterName
 * drive the done icon and the name dialog. save then waits, through TestSupport.idleUntil, for the
 * success dialog that marks the end of the render. The temp frames are inspected with ImageIO and
 * the mp4 with ffprobe, and each external command must exit with 0.
 */
package photo.video.phototovideo.imagegroupview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import photo.video.phototovideo.imagegroupview.videoplayer.Calender_VideoViewActivity;
import photovideo.janmashtamivideomaker.R;
import photovideo.janmashtamivideomaker.TestSupport;
import photovideo.janmashtamivideomaker.splash.MainActivity;
import unnamed.MediaItem;
import unnamed.RingtoneHolder;
import unnamed.SelectItemAdapter;
import unnamed.VideoStorage;

/**
 * The maker's done icon, the name dialog and the ffmpeg render of the selected photos.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoSaveTest {
    /**
     * Working folder where the render leaves one 640x640 JPEG per frame.
     */
    private final File temp = new File(VideoStorage.rootPath + "/" + VideoStorage.appFolder + "/" + VideoStorage.tempFolder);
    /**
     * Output folder for the finished mp4s; cleared in setUp, so tests can count its files.
     */
    private final File videos = new File(VideoStorage.rootPath + "/" + VideoStorage.appFolder + "/" + VideoStorage.videoFolder);

    @Before
    public void setUp() throws Exception {
        // Home's start copies ffmpeg to the data folder and makes the app's folders.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Later asserts need exactly one new file, or none, in this folder.
        VideoStorage.clearFolder(VideoStorage.appFolder + "/" + VideoStorage.videoFolder);
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // 800x600 and 600x800, so both orientations must be fitted into a 640x640 frame.
        SelectItemAdapter.items = new ArrayList<>(Arrays.asList(
                new MediaItem(TestSupport.jpeg(new File(dcim, "red.jpg"), 800, 600, Color.RED).getPath()),
                new MediaItem(TestSupport.jpeg(new File(dcim, "blue.jpg"), 600, 800, Color.BLUE).getPath())));
        VideoMakerActivity.audioPath = null;
        RingtoneHolder.trackName = null;
    }

    @Test
    public void doneRendersNamedVideoAndOkOpensThePlayer() throws Exception {
        VideoMakerActivity maker = Robolectric.buildActivity(VideoMakerActivity.class).setup().get();

        save(maker, "my trip");

        // Two photos give three frames, the first one twice, each 640x640.
        assertEquals(Arrays.asList("image_0.jpg", "image_1.jpg", "image_2.jpg"), sorted(temp.list()));
        assertNear(Color.RED, centre(new File(temp, "image_0.jpg")));
        assertNear(Color.RED, centre(new File(temp, "image_1.jpg")));
        assertNear(Color.BLUE, centre(new File(temp, "image_2.jpg")));
        File[] made = videos.listFiles();
        assertEquals(1, made.length);
        // The space in the typed name becomes an underscore, then three two-digit groups are added
        // before .mp4.
        assertTrue(made[0].getName(), made[0].getName().matches("my_trip\\d\\d_\\d\\d_\\d\\d\\.mp4"));
        String probe = probe(made[0]);
        // No track was set, so the file must hold a video stream only.
        assertTrue(probe, probe.contains("codec_type=video") && !probe.contains("codec_type=audio"));
        assertEquals(6.0, duration(probe), 0.2);
        // 6 s at 180 frames is 30 frames a second, allowing two frames either way.
        assertEquals(180, Integer.parseInt(field(probe, "nb_read_frames=")), 2);

        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

        // OK clears the working frames; the folder may be gone or just empty.
        assertFalse(temp.exists() && temp.list().length > 0);
        Intent player = shadowOf(maker).getNextStartedActivity();
        assertEquals(Calender_VideoViewActivity.class.getName(), player.getComponent().getClassName());
        // The player receives the file's full path under the "videourl" extra.
        assertEquals(made[0].getAbsolutePath(), player.getStringExtra("videourl"));
        assertTrue(maker.isFinishing());
    }

    @Test
    public void emptyNameShowsToastAndRendersNothing() throws Exception {
        VideoMakerActivity maker = Robolectric.buildActivity(VideoMakerActivity.class).setup().get();

        maker.findViewById(R.id.imgDone).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("File name can't be Empty", ShadowToast.getTextOfLatestToast());
        // no progress dialog: VideoCreateTask never started
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // Nothing was rendered into the folder that setUp cleared.
        assertEquals(0, videos.list().length);
        assertFalse(new File(temp, "image_0.jpg").exists());
    }

    @Test
    public void trackAddsAudioAndEffectAndFrameAreMergedIntoEveryFrame() throws Exception {
        File track = new File(Environment.getExternalStorageDirectory(), "track.mp3");
        // A 20 s tone, longer than the 6 s video, so the output length shows how the track is cut.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=20", track.getPath());
        VideoMakerActivity maker = Robolectric.buildActivity(VideoMakerActivity.class).setup().get();
        maker.findViewById(R.id.imgFilter).performClick();
        // Picks the first colour effect and, below, the first frame, as a user tapping each list
        // would.
        clickFirst(maker.findViewById(R.id.recyclerviewColorEffct));
        maker.findViewById(R.id.imgTheme).performClick();
        clickFirst(maker.findViewById(R.id.recyclerviewFrame));
        VideoMakerActivity.audioPath = track.getPath();

        save(maker, "song");

        // frame1's red border over the corner; effect e1's translucent red over the blue photo
        int corner = pixel(new File(temp, "image_2.jpg"), 5, 5);
        int middle = centre(new File(temp, "image_2.jpg"));
        // Corner pixel (5,5) must come out mostly red with little blue.
        assertTrue(Integer.toHexString(corner), red(corner) > 180 && blue(corner) < 60);
        // Centre keeps clear blue, but red is raised above what the blue photo alone gives.
        assertTrue(Integer.toHexString(middle), red(middle) > 50 && blue(middle) > 120 && blue(middle) < 200);
        String probe = probe(videos.listFiles()[0]);
        assertTrue(probe, probe.contains("codec_type=video") && probe.contains("codec_type=audio"));
        // The 20 s track does not lengthen the video beyond its 6 s, within half a second.
        assertEquals(6.0, duration(probe), 0.5);
        // A finished render clears the chosen track.
        assertNull(VideoMakerActivity.audioPath);
    }

    @Test
    public void aRenderThatFailsSaysSoAndOpensNoPlayer() throws Exception {
        VideoMakerActivity maker = Robolectric.buildActivity(VideoMakerActivity.class).setup().get();
        // the picked track is gone by the time of the render, so ffmpeg can't open it
        VideoMakerActivity.audioPath = new File(Environment.getExternalStorageDirectory(), "gone.mp3").getPath();

        enterName(maker, "trip");
        // The progress dialog, once created and then hidden, marks the end of the render task.
        TestSupport.idleUntil(() -> maker.progressDialog != null && !maker.progressDialog.isShowing());

        assertEquals("Video not created...Try Again !!", ShadowToast.getTextOfLatestToast());
        // The latest dialog may exist, but must not be the success one.
        assertNotEquals(SweetAlertDialog.SUCCESS_TYPE, ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType());
        assertNull(shadowOf(maker).getNextStartedActivity());
        assertFalse(maker.isFinishing());
    }

    private static void save(VideoMakerActivity maker, String name) throws InterruptedException {
        enterName(maker, name);
        // The render runs off the main thread; a success dialog is the sign it has finished.
        TestSupport.idleUntil(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest instanceof SweetAlertDialog && ((SweetAlertDialog) latest).getAlerType() == SweetAlertDialog.SUCCESS_TYPE;
        });
    }

    /**
     * The done icon, then the name dialog's OK.
     */
    private static void enterName(VideoMakerActivity maker, String name) {
        maker.findViewById(R.id.imgDone).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.userInputDialog)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void clickFirst(View list) {
        RecyclerView recycler = (RecyclerView) list;
        // Under Robolectric the list has no child views until it is measured and laid out.
        // Measuring with 0, an unspecified spec, lets it size freely; the 1000x200 layout gives
        // room for at least the first item.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 200);
        recycler.getChildAt(0).performClick();
    }

    private static List<String> sorted(String[] names) {
        List<String> list = new ArrayList<>(Arrays.asList(names));
        Collections.sort(list);
        return list;
    }

    /**
     * Checks the 640x640 frame size first, then samples the middle pixel.
     */
    private static int centre(File jpeg) throws Exception {
        BufferedImage image = ImageIO.read(jpeg);
        assertEquals(640, image.getWidth());
        assertEquals(640, image.getHeight());
        return pixel(jpeg, 320, 320);
    }

    private static int pixel(File jpeg, int x, int y) throws Exception {
        return ImageIO.read(jpeg).getRGB(x, y);
    }

    /**
     * JPEG moves a solid colour by a few levels.
     */
    private static void assertNear(Color expected, int rgb) {
        Color actual = new Color(rgb);
        assertTrue(actual.toString(), Math.abs(expected.getRed() - actual.getRed()) < 8
                && Math.abs(expected.getGreen() - actual.getGreen()) < 8 && Math.abs(expected.getBlue() - actual.getBlue()) < 8);
    }

    private static int red(int rgb) {
        // ARGB bits 16 to 23; for 0xFFC81E28 this gives 0xC8 = 200, and blue below gives 0x28 =
        // 40.
        return (rgb >> 16) & 0xff;
    }

    private static int blue(int rgb) {
        return rgb & 0xff;
    }

    private static String probe(File video) throws Exception {
        // -count_frames is needed for nb_read_frames to be filled in. default=nw=1 prints bare
        // key=value lines, one per line.
        return run("ffprobe", "-v", "error", "-count_frames", "-show_entries", "stream=codec_type,nb_read_frames:format=duration",
                "-of", "default=nw=1", video.getPath());
    }

    private static double duration(String probe) {
        // Stream entries carry no duration here, so the only "duration=" line is the container's.
        return Double.parseDouble(field(probe, "duration="));
    }

    private static String field(String probe, String key) {
        // Takes the first match, so with both streams present nb_read_frames belongs to the first
        // stream listed.
        int start = probe.indexOf(key) + key.length();
        return probe.substring(start, probe.indexOf('\n', start)).trim();
    }

    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // On a nonzero exit the command's own output becomes the failure message.
        assertEquals(out, 0, process.waitFor());
        return out;
    }
}
