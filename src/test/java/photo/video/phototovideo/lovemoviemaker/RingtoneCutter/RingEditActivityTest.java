/*
 * Checks that the ringtone cutter's save refuses a blank name, and an end that is not after the
 * start. Each refusal shows a toast, writes no file, leaves RingtoneHolder.trackName null and
 * keeps the screen open. Before each test a song is written with VideoMakerMusicTest.mp3 and the
 * static VideoMakerActivity.audioPath points at it when the cutter is built. After each test the
 * statics are reset and any cut deleted.
 */
package photo.video.phototovideo.lovemoviemaker.RingtoneCutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import photo.video.phototovideo.imagegroupview.activity.VideoMakerActivity;
import photo.video.phototovideo.imagegroupview.activity.VideoMakerMusicTest;

import photovideo.janmashtamivideomaker.R;

import unnamed.RingtoneHolder;

/**
 * The cutter screen's refusals; its cut is tested on the way from the maker, in VideoMakerMusicTest.
 */
@RunWith(RobolectricTestRunner.class)
public class RingEditActivityTest {

    /**
     * A random name keeps the expected output file unique, so a file left from another run cannot
     * decide the exists() check.
     */
    private final String name = "cut_" + UUID.randomUUID().toString().replace("-", "");
    /**
     * Where a save under this name would land in the cutter's ringtone folder.
     */
    private final File out = new File(RingEditActivity.RINGTONE_DIR, name + ".mp3");
    private RingEditActivity cutter;

    @Before
    public void openCutter() throws Exception {
        File song = VideoMakerMusicTest.mp3(new File(Environment.getExternalStorageDirectory(), "Music/song.mp3"));
        VideoMakerActivity.audioPath = song.getAbsolutePath();
        // Starts null so the final check shows that no refused save set it.
        RingtoneHolder.trackName = null;
        cutter = Robolectric.buildActivity(RingEditActivity.class).setup().get();
    }

    @After
    public void deleteCut() {
        out.delete();
        VideoMakerActivity.audioPath = null;
        RingtoneHolder.trackName = null;
    }

    @Test
    public void refusesAnEmptyNameAndAnEndNotAfterTheStart() {
        ((TextView) cutter.findViewById(R.id.edtRingName)).setText(" ");
        cutter.findViewById(R.id.btnRingSave).performClick();
        assertEquals("Enter a name", ShadowToast.getTextOfLatestToast());

        ((TextView) cutter.findViewById(R.id.edtRingName)).setText(name);
        ((SeekBar) cutter.findViewById(R.id.sbRingStart)).setProgress(2000);
        ((SeekBar) cutter.findViewById(R.id.sbRingEnd)).setProgress(2000);
        // Start and end are both 2000, and an equal end is refused just like an earlier one.
        cutter.findViewById(R.id.btnRingSave).performClick();
        assertEquals("The end must be after the start", ShadowToast.getTextOfLatestToast());

        assertFalse(out.exists());
        assertEquals(null, RingtoneHolder.trackName);
        assertFalse(cutter.isFinishing());
    }
}
