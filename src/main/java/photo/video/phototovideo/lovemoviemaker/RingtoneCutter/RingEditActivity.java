/*
 * Trims an MP3 track to a chosen time range. onCreate reads the file in
 * VideoMakerActivity.audioPath once to time it, and sets both seek bars to that length in ms; the
 * bars are the only state that save reads. save checks the name and the range, then cut reads the
 * file again, and walkFrames copies the frames whose start time falls inside the range. On success
 * the name goes to RingtoneHolder.trackName and the screen closes; on a failure a toast is shown
 * and the screen stays open.
 */
package photo.video.phototovideo.lovemoviemaker.RingtoneCutter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import photo.video.phototovideo.imagegroupview.activity.VideoMakerActivity;

import photovideo.janmashtamivideomaker.R;

import unnamed.BaseActivity;
import unnamed.RingtoneHolder;

/**
 * Cuts a part of the track in VideoMakerActivity.audioPath: the user picks a start, an end and a
 * name, and Save writes those MP3 frames to the ringtones folder and leaves the name in
 * RingtoneHolder for the maker to load.
 */
public class RingEditActivity extends BaseActivity {

    /**
     * Output folder; save creates it before each cut and writes name.mp3 there, replacing a file
     * of the same name.
     */
    static final String RINGTONE_DIR = "/sdcard/media/audio/ringtones";

    /**
     * Kbit/s for each value of the header's 4-bit bitrate index, one table for MPEG-1 and one for
     * MPEG-2/2.5 Layer III; walkFrames rejects indexes 0 and 15 before the lookup.
     */
    private static final int[] BITRATES_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] BITRATES_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    /**
     * MPEG-1 sample rates by the 2-bit rate index; walkFrames halves them for MPEG-2 and quarters
     * them for MPEG-2.5.
     */
    private static final int[] SAMPLE_RATES_V1 = {44100, 48000, 32000};

    private File sourceFile;
    private SeekBar startSeekBar;
    private SeekBar endSeekBar;
    private TextView startText;
    private TextView endText;
    private EditText nameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ring_edit);
        sourceFile = new File(VideoMakerActivity.audioPath);

        TextView fileNameText = (TextView) findViewById(R.id.txtRingFileName);
        startSeekBar = (SeekBar) findViewById(R.id.sbRingStart);
        endSeekBar = (SeekBar) findViewById(R.id.sbRingEnd);
        startText = (TextView) findViewById(R.id.txtRingStart);
        endText = (TextView) findViewById(R.id.txtRingEnd);
        nameEdit = (EditText) findViewById(R.id.edtRingName);
        Button saveButton = (Button) findViewById(R.id.btnRingSave);
        Button cancelButton = (Button) findViewById(R.id.btnRingCancel);

        String fileName = sourceFile.getName();
        fileNameText.setText(fileName);
        int dot = fileName.lastIndexOf('.');
        // The default name is the file name without its extension; a name whose only dot is its
        // first character (dot == 0) is kept whole.
        nameEdit.setText(dot > 0 ? fileName.substring(0, dot) : fileName);

        int durationMs = 0;
        // If the read fails, the duration stays 0, so both bars get max 0 and save refuses the
        // range.
        try {
            durationMs = (int) duration(sourceFile);
        } catch (IOException e) {
            Toast.makeText(this, "Cannot read this track", Toast.LENGTH_SHORT).show();
        }
        startSeekBar.setMax(durationMs);
        endSeekBar.setMax(durationMs);
        startSeekBar.setProgress(0);
        // The start is at 0 and the end at the full length, so saving without moving the bars
        // copies the whole track.
        endSeekBar.setProgress(durationMs);
        startText.setText(formatTime(0));
        endText.setText(formatTime(durationMs));

        SeekBar.OnSeekBarChangeListener timeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // One listener serves both bars and only refreshes the label of the bar that
                // moved.
                if (seekBar == startSeekBar) {
                    startText.setText(formatTime(progress));
                } else {
                    endText.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        startSeekBar.setOnSeekBarChangeListener(timeListener);
        endSeekBar.setOnSeekBarChangeListener(timeListener);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void save() {
        String name = nameEdit.getText().toString().trim();
        int startMs = startSeekBar.getProgress();
        int endMs = endSeekBar.getProgress();
        if (name.isEmpty()) {
            Toast.makeText(this, "Enter a name", Toast.LENGTH_SHORT).show();
            return;
        }
        // Equal positions would give an empty file, so the end must be strictly later than the
        // start.
        if (endMs <= startMs) {
            Toast.makeText(this, "The end must be after the start", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = new File(RINGTONE_DIR);
        dir.mkdirs();
        try {
            cut(sourceFile, new File(dir, name + ".mp3"), startMs, endMs);
        } catch (IOException e) {
            Toast.makeText(this, "Cannot save the track", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set only after the file has been written.
        RingtoneHolder.trackName = name;
        finish();
    }

    private static String formatTime(int ms) {
        // Whole seconds split into minutes and seconds: 75500 ms gives 75 s and "01:15"; past 99
        // minutes the minutes show three digits.
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Duration in ms of the MP3 file, from its frames.
     */
    static long duration(File in) throws IOException {
        // A range from 0 to Long.MAX_VALUE takes in every frame, and a null stream writes nothing,
        // so the sum is the full length.
        return walkFrames(read(in), 0, Long.MAX_VALUE, null);
    }

    /**
     * Writes to out the frames of in that start within [startMs, endMs) and returns their
     * duration in ms.
     */
    static long cut(File in, File out, long startMs, long endMs) throws IOException {
        // The whole file is read before the output is opened, so a read failure creates no output
        // file.
        byte[] data = read(in);
        try (OutputStream os = new FileOutputStream(out)) {
            return walkFrames(data, startMs, endMs, os);
        }
    }

    private static byte[] read(File in) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(in, "r")) {
            // The whole file goes into one array, sized by an int cast of its length.
            byte[] data = new byte[(int) file.length()];
            file.readFully(data);
            return data;
        }
    }

    /**
     * Walks the MPEG audio Layer III frames after a leading ID3v2 tag. Frames that start within
     * [startMs, endMs) are written to out (when not null); their summed duration is returned.
     * Bytes that are not a frame header are skipped one at a time. A Xing/Info header frame holds
     * no audio and is neither timed nor copied.
     */
    private static long walkFrames(byte[] data, long startMs, long endMs, OutputStream out) throws IOException {
        int pos = 0;
        // An ID3v2 tag starts with "ID3" and has a 10-byte header; the audio frames begin after
        // the tag.
        if (data.length >= 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
            // The tag size is syncsafe, 7 bits per byte: bytes 00 00 02 01 give (2 << 7) | 1 =
            // 257, so the frames start at 10 + 257 = 267.
            int size = ((data[6] & 0x7f) << 21) | ((data[7] & 0x7f) << 14) | ((data[8] & 0x7f) << 7) | (data[9] & 0x7f);
            // Flag bit 0x10 marks a 10-byte footer after the tag, which is skipped too.
            pos = 10 + size + ((data[5] & 0x10) != 0 ? 10 : 0);
        }
        // Times are kept as doubles because a frame lasts a fractional number of ms; rounding each
        // frame would make the total drift.
        double timeMs = 0;
        double copiedMs = 0;
        boolean firstFrame = true;
        while (pos + 4 <= data.length) {
            int header = ((data[pos] & 0xff) << 24) | ((data[pos + 1] & 0xff) << 16)
                    | ((data[pos + 2] & 0xff) << 8) | (data[pos + 3] & 0xff);
            int version = (header >>> 19) & 3;        // 0: MPEG-2.5, 1: reserved, 2: MPEG-2, 3: MPEG-1
            int layer = (header >>> 17) & 3;          // 1: Layer III
            int bitrateIndex = (header >>> 12) & 15;
            int rateIndex = (header >>> 10) & 3;
            // A header needs its 11 sync bits set, a defined version, Layer III and a usable
            // bitrate and rate index; anything else moves ahead one byte to find the next sync.
            if ((header & 0xffe00000) != 0xffe00000 || version == 1 || layer != 1
                    || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                pos++;
                continue;
            }
            boolean mpeg1 = version == 3;
            // For example, rate index 0 gives 44100 Hz for MPEG-1, 22050 Hz for MPEG-2 and 11025
            // Hz for MPEG-2.5.
            int sampleRate = SAMPLE_RATES_V1[rateIndex] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
            int bitrate = (mpeg1 ? BITRATES_V1 : BITRATES_V2)[bitrateIndex] * 1000;
            int padding = (header >>> 9) & 1;
            // Layer III frame size in bytes: MPEG-1 at 128 kbit/s and 44100 Hz gives 144 * 128000
            // / 44100 = 417 by integer division, or 418 with padding.
            int length = (mpeg1 ? 144 : 72) * bitrate / sampleRate + padding;
            // A frame cut off by the end of the file ends the walk; its bytes are neither timed
            // nor copied.
            if (pos + length > data.length) {
                break;
            }
            // Only the first valid frame is checked for a Xing/Info tag, which sits right after
            // the side information.
            if (firstFrame) {
                firstFrame = false;
                boolean mono = ((header >>> 6) & 3) == 3;
                // The side information is 32 bytes for MPEG-1 stereo, 17 for MPEG-1 mono or MPEG-2
                // stereo and 9 for MPEG-2 mono; channel mode 3 means mono.
                int tagPos = pos + 4 + (mpeg1 ? (mono ? 17 : 32) : (mono ? 9 : 17));
                if (tagPos + 4 <= pos + length && isInfoTag(data, tagPos)) {
                    pos += length;
                    continue;
                }
            }
            // An MPEG-1 frame holds 1152 samples and an MPEG-2/2.5 frame holds 576, so at 44100 Hz
            // a frame lasts about 26.12 ms.
            double frameMs = (mpeg1 ? 1152 : 576) * 1000.0 / sampleRate;
            // A frame is kept by its start time, so the copy can run up to one frame past endMs.
            if (timeMs >= startMs && timeMs < endMs) {
                if (out != null) {
                    out.write(data, pos, length);
                }
                copiedMs += frameMs;
            }
            // Time advances for every audio frame, copied or not, so the range is measured from
            // the start of the track.
            timeMs += frameMs;
            pos += length;
        }
        return Math.round(copiedMs);
    }

    private static boolean isInfoTag(byte[] data, int pos) {
        // ISO-8859-1 maps each byte to one char, so the four tag bytes compare exactly.
        String tag = new String(data, pos, 4, StandardCharsets.ISO_8859_1);
        return tag.equals("Xing") || tag.equals("Info");
    }
}
