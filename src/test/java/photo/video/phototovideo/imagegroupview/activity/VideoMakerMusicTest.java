/*
 * Drives the maker's music flow under Robolectric, using real MP3s made and measured by the
 * machine's ffmpeg and ffprobe. Each test starts from a fresh maker over three generated photos.
 * openMaker resets the shared statics first: the selected items, the slide position, the audio
 * path and the held track name. The media player's shadow is caught through a create listener, so
 * a test reads the state of whichever player the maker built last. A track reaches the maker
 * either through the picker and cutter screens or through loadTrack, which writes the file and
 * sets the held name before a resume.
 */
package photo.video.phototovideo.imagegroupview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import photo.video.phototovideo.lovemoviemaker.RingtoneCutter.RingEditActivity;

import photovideo.janmashtamivideomaker.R;
import photovideo.janmashtamivideomaker.TestSupport;

import unnamed.MediaItem;
import unnamed.RingtoneHolder;
import unnamed.SelectItemAdapter;
import unnamed.SlideIndex;

/**
 * Music for the video, from the Music tab through the system picker and the cutter screen
 * back to the maker's audio bar.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoMakerMusicTest {

    /**
     * A fresh name on each run, so the cut track never meets a file left by an earlier run.
     */
    private final String name = "j11_" + UUID.randomUUID().toString().replace("-", "");
    /**
     * Where the cutter leaves a track saved under that name; the test deletes it afterwards.
     */
    private final File track = new File("/sdcard/media/audio/ringtones/" + name + ".mp3");
    private ActivityController<VideoMakerActivity> controller;
    private VideoMakerActivity maker;
    private ShadowMediaPlayer player;

    @Before
    public void openMaker() throws Exception {
        // The maker reads these static fields on setup, so they must be set before buildActivity.
        SelectItemAdapter.items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File photo = TestSupport.jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/" + i + ".jpg"), 64, 64, Color.RED);
            SelectItemAdapter.items.add(new MediaItem(photo.getAbsolutePath()));
        }
        SlideIndex.position = 0;
        VideoMakerActivity.audioPath = null;
        RingtoneHolder.trackName = null;
        controller = Robolectric.buildActivity(VideoMakerActivity.class).setup();
        maker = controller.get();
        // Registered after setup, so it catches only players created later, when a track is
        // loaded; each new player replaces the last one held.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
    }

    @After
    public void deleteTrack() {
        track.delete();
        VideoMakerActivity.audioPath = null;
    }

    @Test
    public void pickedTrackIsCutLoadedPlayedWithTheSlideshowAndPaused() throws Exception {
        File song = mp3(new File(Environment.getExternalStorageDirectory(), "Music/song.mp3"));
        Uri row = TestSupport.media().add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        maker.findViewById(R.id.imgMusic).performClick();
        maker.findViewById(R.id.btnAddAudio).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(maker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1, pick.requestCode);
        // The maker leaves the foreground while the picker is open, so it is paused and stopped
        // before the result arrives.
        controller.pause().stop();
        shadowOf(maker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(row));
        assertEquals(song.getAbsolutePath(), VideoMakerActivity.audioPath);

        Intent cutterIntent = shadowOf(maker).getNextStartedActivity();
        RingEditActivity cutter = Robolectric.buildActivity(RingEditActivity.class, cutterIntent).setup().get();
        assertEquals("song.mp3", ((TextView) cutter.findViewById(R.id.txtRingFileName)).getText().toString());
        ((SeekBar) cutter.findViewById(R.id.sbRingStart)).setProgress(1000);
        ((SeekBar) cutter.findViewById(R.id.sbRingEnd)).setProgress(3000);
        ((TextView) cutter.findViewById(R.id.edtRingName)).setText(name);
        cutter.findViewById(R.id.btnRingSave).performClick();
        assertTrue(cutter.isFinishing());
        // The cutter kept 1000 to 3000 of the 4 s source, so 2.0 s, within 30 ms.
        assertEquals(2.0, probeSeconds(track), 0.03);

        // The shadow player needs media info for a path before it can prepare it. The 2000 ms
        // given here is what the audio seek bar's max shows below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(maker, Uri.parse(track.getPath())),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Coming back from the cutter; on resume the maker picks up the saved track.
        controller.restart().resume();
        assertEquals(track.getPath(), VideoMakerActivity.audioPath);
        assertEquals(name + ".mp3", ((TextView) maker.findViewById(R.id.audiopathtitle)).getText().toString());
        assertEquals(View.VISIBLE, maker.findViewById(R.id.music_seek_bar).getVisibility());
        assertEquals(2000, ((SeekBar) maker.findViewById(R.id.seekAudio)).getMax());
        assertEquals("Remove", ((Button) maker.findViewById(R.id.btnAddAudio)).getText().toString());

        // Play: the time label counts with the track and the slideshow moves on (2 s a slide).
        maker.findViewById(R.id.imgPlayAudio).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // 1.5 s on the looper clock gives the label 00:01, since whole seconds are shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("00:01", ((TextView) maker.findViewById(R.id.txtDuration)).getText().toString());
        TestSupport.idleUntil(() -> SlideIndex.position == 1);
        // Pause: track and slideshow stay where they are.
        maker.findViewById(R.id.imgPlayAudio).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        // Both wall time and the looper clock move on 2.5 s, more than one 2 s slide. A slideshow
        // driven by either would have reached slide 2 if pause had not held it.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("00:01", ((TextView) maker.findViewById(R.id.txtDuration)).getText().toString());
        assertEquals(1, SlideIndex.position);
    }

    @Test
    public void removeStopsThePlayingTrackAndClearsIt() throws Exception {
        loadTrack(new ShadowMediaPlayer.MediaInfo(2000, 0));
        maker.findViewById(R.id.imgPlayAudio).performClick();

        maker.findViewById(R.id.btnAddAudio).performClick();

        // Remove releases the player rather than only pausing it.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertNull(VideoMakerActivity.audioPath);
        assertEquals("Add Audio", ((Button) maker.findViewById(R.id.btnAddAudio)).getText().toString());
        assertEquals("", ((TextView) maker.findViewById(R.id.audiopathtitle)).getText().toString());
        assertEquals(View.GONE, maker.findViewById(R.id.music_seek_bar).getVisibility());
    }

    @Test
    public void aTrackThatCannotBeLoadedIsReportedAndNotKept() throws Exception {
        // Makes the shadow's setDataSource for this path throw, as a file that is not audio would.
        ShadowMediaPlayer.addException(DataSource.toDataSource(maker, Uri.parse(track.getPath())),
                new IOException("not audio"));
        // Stands for an earlier pick, so the test can show that the failed load clears it.
        VideoMakerActivity.audioPath = "/sdcard/Music/picked.mp3";
        // No media info is given here; the registered exception decides the outcome.
        loadTrack(null);

        assertEquals("Music load failed...Try Agian !!", ShadowToast.getTextOfLatestToast());
        assertNull(VideoMakerActivity.audioPath);
    }

    /**
     * Leaves a cut track as the cutter screen does and returns to the maker.
     */
    private void loadTrack(ShadowMediaPlayer.MediaInfo info) throws Exception {
        // The file must exist at the path the maker builds from the held name.
        mp3(track);
        if (info != null) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(maker, Uri.parse(track.getPath())), info);
        }
        RingtoneHolder.trackName = name;
        // The maker reads the held track name on resume, so a pause and resume is enough to load
        // it.
        controller.pause().resume();
    }

    /**
     * The track's duration in seconds as ffprobe decodes it.
     */
    private static double probeSeconds(File file) throws Exception {
        // csv=p=0 prints the bare duration, so the output parses as one number.
        Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", file.getAbsolutePath()).start();
        String text = new String(ffprobe.getInputStream().readAllBytes()).trim();
        // Read before waitFor, so a full output pipe cannot hold the process.
        assertEquals(0, ffprobe.waitFor());
        return Double.parseDouble(text);
    }

    /**
     * A real 4 s MP3, made with the machine's ffmpeg.
     */
    public static File mp3(File file) throws Exception {
        // ffmpeg does not create missing folders.
        file.getParentFile().mkdirs();
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi",
                "-i", "sine=frequency=440:duration=4", "-b:a", "128k", file.getAbsolutePath())
                .redirectErrorStream(true).start();
        // Draining the merged output keeps ffmpeg from blocking, and shows its errors in the test
        // log.
        ffmpeg.getInputStream().transferTo(System.out);
        assertEquals(0, ffmpeg.waitFor());
        return file;
    }
}
