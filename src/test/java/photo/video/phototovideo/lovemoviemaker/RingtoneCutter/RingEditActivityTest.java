package photo.video.phototovideo.lovemoviemaker.RingtoneCutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
 * The cutter screen: the part of VideoMakerActivity.audioPath between the chosen start and end is
 * written under the chosen name.
 */
@RunWith(RobolectricTestRunner.class)
public class RingEditActivityTest {

    private final String name = "cut_" + UUID.randomUUID().toString().replace("-", "");
    private final File out = new File(RingEditActivity.RINGTONE_DIR, name + ".mp3");
    private RingEditActivity cutter;

    @Before
    public void openCutter() throws Exception {
        File song = VideoMakerMusicTest.mp3(new File(Environment.getExternalStorageDirectory(), "Music/song.mp3"));
        VideoMakerActivity.audioPath = song.getAbsolutePath();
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
    public void savesThePartBetweenStartAndEndUnderTheName() throws Exception {
        SeekBar start = (SeekBar) cutter.findViewById(R.id.sbRingStart);
        SeekBar end = (SeekBar) cutter.findViewById(R.id.sbRingEnd);
        assertEquals(4000, end.getProgress(), 60); // with the encoder's padding frames
        start.setProgress(1000);
        end.setProgress(2500);
        assertEquals("00:01", ((TextView) cutter.findViewById(R.id.txtRingStart)).getText().toString());
        ((TextView) cutter.findViewById(R.id.edtRingName)).setText(name);

        cutter.findViewById(R.id.btnRingSave).performClick();

        assertEquals(1.5, probeSeconds(out), 0.03);
        assertEquals(name, RingtoneHolder.trackName);
        assertTrue(cutter.isFinishing());
    }

    @Test
    public void refusesAnEmptyNameAndAnEndNotAfterTheStart() {
        ((TextView) cutter.findViewById(R.id.edtRingName)).setText(" ");
        cutter.findViewById(R.id.btnRingSave).performClick();
        assertEquals("Enter a name", ShadowToast.getTextOfLatestToast());

        ((TextView) cutter.findViewById(R.id.edtRingName)).setText(name);
        ((SeekBar) cutter.findViewById(R.id.sbRingStart)).setProgress(2000);
        ((SeekBar) cutter.findViewById(R.id.sbRingEnd)).setProgress(2000);
        cutter.findViewById(R.id.btnRingSave).performClick();
        assertEquals("The end must be after the start", ShadowToast.getTextOfLatestToast());

        assertFalse(out.exists());
        assertEquals(null, RingtoneHolder.trackName);
        assertFalse(cutter.isFinishing());
    }

    /**
     * The track's duration in seconds as ffprobe decodes it.
     */
    private static double probeSeconds(File file) throws Exception {
        Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", file.getAbsolutePath()).start();
        String text = new String(ffprobe.getInputStream().readAllBytes()).trim();
        assertEquals(0, ffprobe.waitFor());
        return Double.parseDouble(text);
    }
}
