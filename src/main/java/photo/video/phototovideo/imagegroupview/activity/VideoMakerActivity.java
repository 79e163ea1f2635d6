/*
 * Builds a slideshow video from the images listed in SelectItemAdapter.items. onCreate copies
 * their paths into the shared imageUris list, which sets render order, and into slideUris, which
 * drives the preview. The bottom tabs let the user edit single images, choose one frame and one
 * color effect for every image, set a slide duration of one to five seconds, and attach an audio
 * track chosen through the system picker and RingEditActivity. A background thread steps the
 * preview through slideUris, and a main-thread Handler moves the audio seek bar once a second. The
 * done button asks for a file name and runs VideoCreateTask, which layers effect and frame onto
 * each image, saves numbered frames and encodes them, then shows an ad or opens the video viewer.
 */
package photo.video.phototovideo.imagegroupview.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import photo.video.phototovideo.imagegroupview.videoplayer.Calender_VideoViewActivity;
import photo.video.phototovideo.lovemoviemaker.RingtoneCutter.RingEditActivity;
import photo.video.phototovideo.lovemoviemaker.customdrag.DynamicGridView;
import photo.video.phototovideo.lovemoviemaker.view.HorizontalListView;

import photovideo.janmashtamivideomaker.R;

import unnamed.AdEvent;
import unnamed.AdEventListener;
import unnamed.AdHelper;
import unnamed.AdManager;
import unnamed.AdProvider;
import unnamed.AdRequest;
import android.support.v7.app.AlertDialog;
import unnamed.BaseActivity;
import unnamed.ColorDialogBuilder;
import unnamed.ColorPicker;
import unnamed.ColorSelectListener;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.DialogButtonListener;
import unnamed.FontLoader;
import unnamed.FrameAdapter;
import unnamed.ImageGridAdapter;
import unnamed.ImageListAdapter;
import unnamed.SelectItemAdapter;
import unnamed.OverlayAdapter;
import unnamed.OverlayView;
import unnamed.RingtoneHolder;
import unnamed.SlideIndex;
import unnamed.SpacingDecoration;
import unnamed.StickerView;
import unnamed.TextInputDialog;
import unnamed.TextOverlayView;
import unnamed.ThemeAdapter;
import unnamed.ThemeItem;
import unnamed.VideoStorage;

/**
 * Screen for building a video from the images in SelectItemAdapter.items, with an optional frame, color
 * effect, per-image edits and audio. The video is rendered in VideoCreateTask.
 */
public class VideoMakerActivity extends BaseActivity implements AdEventListener, View.OnClickListener, View.OnTouchListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Path of the chosen audio track. Any non-null value does two things: VideoCreateTask renders
     * with audio, and the add-audio button acts as Remove. It is set in onActivityResult and
     * loadRingtone. It is cleared on back, on navigation up, on removal, on a failed load and
     * after each video is made.
     */
    public static String audioPath;
    /**
     * Render order of the images, held statically and rebuilt in onCreate. A drag in the grid
     * swaps entries here, a saved edit puts the edited copy in place of the original, and a result
     * with request code 13 replaces the whole list.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    public static boolean isActive = false;
    private Button addAudioButton;
    /**
     * Set only by a tap in the color effect list. Until then createVideo skips the effect layer
     * and never reads selectedColorIndex.
     */
    private boolean colorEffectSelected;
    /**
     * Set only by a tap in the frame list. Until then createVideo skips the frame layer and never
     * reads selectedFrameIndex.
     */
    private boolean frameSelected;
    /**
     * Index into slideUris of the slide the preview thread shows next. startSlideshow seeds it
     * from SlideIndex.position, so a paused slideshow resumes at the slide it last showed.
     */
    private int currentImageIndex;
    private ArrayList<Integer> frameResIds;
    private ArrayList<Integer> stickerResIds;
    /**
     * Length of the loaded track in milliseconds, read from the player in loadAudio.
     */
    private int audioDuration;
    private FrameLayout stickerLayout;
    /**
     * Root of the edit dialog's layered image. showEditDialog reassigns it with each dialog it
     * opens, so overlay lookups and the final capture only see views of the dialog currently open.
     */
    private RelativeLayout savedFrameLayout;
    private DynamicGridView imageGrid;
    private GridView colorEffectGrid;
    private ImageView allFrameImage;
    private ImageView allFrameColorImage;
    private ImageView doneImage;
    private ImageView editImage;
    private ImageView editLineImage;
    private ImageView filterImage;
    private ImageView filterLineImage;
    private ImageView musicImage;
    private ImageView musicLineImage;
    private ImageView playImage;
    private ImageView playAudioImage;
    private ImageView previewImage;
    /**
     * Name typed in the save dialog, with spaces turned into underscores. createVideo appends the
     * time of day and .mp4 to it.
     */
    private String outputFileName;
    /**
     * The video the last render wrote, handed to the viewer under "videourl".
     */
    private String createdVideoPath;
    private ImageView themeImage;
    private ImageView themeLineImage;
    private ImageView timeImage;
    private ImageView timeLineImage;
    private LinearLayout colorFilterLayout;
    private LinearLayout imageEditLayout;
    private LinearLayout musicPlayerLayout;
    private LinearLayout themeLayout;
    private LinearLayout musicBarLayout;
    /**
     * The progress callback last posted to handler. Each run posts a fresh one for as long as
     * audio keeps playing.
     */
    private Runnable updateTimeRunnable;
    /**
     * Position in frameResIds of the frame chosen for the whole video. It is meaningful only once
     * frameSelected is true.
     */
    private int selectedFrameIndex;
    /**
     * Position in colorEffectResIds of the effect chosen for the whole video. It is meaningful
     * only once colorEffectSelected is true.
     */
    private int selectedColorIndex;
    private SegmentedGroup radioGroup;
    private RecyclerView colorEffectRecycler;
    private RecyclerView frameRecycler;
    private RecyclerView imageEditRecycler;
    private FrameLayout snapTextLayout;
    /**
     * Playback position in milliseconds, refreshed by the once-a-second progress callback to build
     * the elapsed-time label.
     */
    private int currentAudioPosition;
    /**
     * Ids of every sticker and text overlay added in any edit dialog, in the order they were
     * added. hideOverlays walks it to hide their controls. Ids whose views lived in a dialog that
     * has closed are still listed, but they find no view and are skipped.
     */
    private ArrayList<Integer> viewIds = new ArrayList<>();
    /**
     * The thread currently advancing preview slides. startSlideshow interrupts it before starting
     * a new one.
     */
    private Thread slideshowThread;
    private ThemeAdapter themeAdapter;
    private TextView imageCountText;
    private TextView durationText;
    private TextView titleText;
    /**
     * Set to 1 by the snap-text tab. While it is 1, the back key no longer dismisses the edit
     * dialog.
     */
    private int editMode;
    /**
     * Slide list read by the preview thread. It is filled alongside imageUris in onCreate. An edit
     * replaces the edited entry here too, found by its value rather than by position.
     */
    ArrayList<Uri> slideUris;
    OverlayAdapter overlayAdapter;
    LinearLayout slideImageLayout;
    /**
     * Created in onPreExecute, dismissed in onVideoCreated, and cancelled in onDestroy if it is
     * still showing when the activity goes away.
     */
    SweetAlertDialog progressDialog;
    SeekBar audioSeekBar2;
    LinearLayout musicSeekBarLayout;
    ArrayList<ThemeItem> themeItems;
    /**
     * Effect drawables shared by the filter tab lists and createVideo. Its positions are the
     * indices stored in selectedColorIndex.
     */
    private ArrayList<Integer> colorEffectResIds;
    private AdManager adManager;
    /**
     * Distance between the raw touch point and the dragged field's left and top margins, taken on
     * ACTION_DOWN. It keeps the field at the same offset under the finger while it moves.
     */
    private int dragOffsetX;
    private int dragOffsetY;
    private TextView audioPathText;
    /**
     * Bound in loadAudio. Its max is the track length, so its progress is a playback position in
     * milliseconds, which onPreExecute divides down to seconds.
     */
    private SeekBar audioSeekBar;
    /**
     * Receives the same ids as viewIds in every place that adds an overlay. hideStickers walks it
     * just before the dialog content is captured.
     */
    private ArrayList<Integer> stickerViewIds = new ArrayList<>();
    /**
     * The request code of the audio pick in pickAudio.
     */
    private int switchAudioRequestCode = 1;
    /**
     * Receives results from TextInputDialog. addTextView places a finished text overlay on the
     * sticker layer. pickColor detours through a color wheel and then reopens the text dialog with
     * the chosen color.
     */
    VideoMakerActivity.TextCallback textCallback = new VideoMakerActivity.TextCallback() {
        @Override
        public void addTextView(String text, int color, String fontName, String fontPath) {
            TextOverlayView overlayText = new TextOverlayView(VideoMakerActivity.this, VideoMakerActivity.this.overlayListener);
            overlayText.setText(text);
            overlayText.setColor(color);
            if(fontName.equalsIgnoreCase("BLACKJAR"))  {
                overlayText.setTypeface(FontLoader.blackJar(VideoMakerActivity.this));
            }

            if (fontName.equalsIgnoreCase("Black Jar")) {
                overlayText.setTypeface(FontLoader.blackJar(VideoMakerActivity.this));
            }
            if(fontName.equalsIgnoreCase("BLK CHCRY")) {
                overlayText.setTypeface(FontLoader.blkChcry(VideoMakerActivity.this));
            }
            if(fontName.equalsIgnoreCase("Constanb")) {
                overlayText.setTypeface(FontLoader.constanb(VideoMakerActivity.this));
            }
            if(fontName.equalsIgnoreCase("Sans serif")) {
                overlayText.setTypeface(Typeface.SANS_SERIF);
            }
            if(fontName.equalsIgnoreCase("Monospace")) {
                overlayText.setTypeface(Typeface.MONOSPACE);
            }
            if(fontName.equalsIgnoreCase("Serif")) {
                overlayText.setTypeface(Typeface.SERIF);
            }
            if(fontName.equalsIgnoreCase("Normal")) {
                overlayText.setTypeface(Typeface.DEFAULT);
            }
            if (fontName.equalsIgnoreCase("hemi_head")) {
                overlayText.setTypeface(FontLoader.hemiHead(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("hotpizza")) {
                overlayText.setTypeface(FontLoader.hotPizza(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("RINGM")) {
                overlayText.setTypeface(FontLoader.ringm(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("SFSportsNightNS")) {
                overlayText.setTypeface(FontLoader.sfSportsNight(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("ShindlerFont")) {
                overlayText.setTypeface(FontLoader.shindler(VideoMakerActivity.this));
            }

            if (fontName.equalsIgnoreCase("Font Style1")) {
                overlayText.setTypeface(FontLoader.fontStyle1(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("Font Style2")) {
                overlayText.setTypeface(FontLoader.fontStyle2(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("Font Style3")) {
                overlayText.setTypeface(FontLoader.fontStyle3(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("Font Style4")) {
                overlayText.setTypeface(FontLoader.fontStyle4(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("Font Style5")) {
                overlayText.setTypeface(FontLoader.fontStyle5(VideoMakerActivity.this));
            }

            if (fontName.equalsIgnoreCase("Font Style6")) {
                overlayText.setTypeface(FontLoader.fontStyle6(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("Font Style7")) {
                overlayText.setTypeface(FontLoader.fontStyle7(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("Font Style8")) {
                overlayText.setTypeface(FontLoader.fontStyle8(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("Font Style9")) {
                overlayText.setTypeface(FontLoader.fontStyle9(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("Font Style10")) {
                overlayText.setTypeface(FontLoader.fontStyle10(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("Font Style11")) {
                overlayText.setTypeface(FontLoader.fontStyle11(VideoMakerActivity.this));
            }

            // random view id, made positive
            int viewId = (new Random()).nextInt();
            // Subtracting twice a negative value negates it: -7 becomes -7 - (-14) = 7, giving a
            // positive id for setId.
            if (viewId < 0) {
                viewId -= viewId * 2;
            }

            // The id goes into both lists, so both hideOverlays and hideStickers can reach this
            // view through savedFrameLayout. The overlay lands on stickerLayout of the dialog
            // currently open.
            VideoMakerActivity.this.stickerViewIds.add(viewId);
            overlayText.setId(viewId);
            VideoMakerActivity.this.viewIds.add(viewId);
            VideoMakerActivity.this.stickerLayout.addView(overlayText);
        }

        @Override
        public void pickColor(final String text, final String tag) {
            ColorDialogBuilder.with(VideoMakerActivity.this.context).setTitle("Choose color").initialColor(VideoMakerActivity.this.selectedColor).wheelType(ColorPicker.ColorPickerStyle.FLOWER).density(12).setOnColorSelectedListener(new ColorSelectListener() {
                @Override
                public void onColorSelected(int color) {
                }
            }).setPositiveButton("ok", new DialogButtonListener() {
                @Override
                public void onClick(DialogInterface dialog, int color, Integer[] allColors) {
                    (new TextInputDialog(VideoMakerActivity.this, VideoMakerActivity.this.textCallback, color, text, tag)).show();
                    // Builds a listing of each non-null color as an uppercase hex code. For
                    // example, opaque red 0xFFFF0000 is listed as #FFFF0000. Null entries in the
                    // array are passed over.
                    if (allColors != null) {
                        StringBuilder sb = null;
                        for (Integer listedColor : allColors) {
                            if (listedColor != null) {
                                if (sb == null) {
                                    sb = new StringBuilder("Color List:");
                                }

                                sb.append("\r\n#" + Integer.toHexString(listedColor).toUpperCase());
                            }
                        }
                    }

                }
            }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).showColorEdit(true).setColorEditTextColor(VideoMakerActivity.this.getResources().getColor(android.R.color.holo_blue_bright)).build().show();
        }
    };
    /**
     * The activity itself, kept so anonymous classes and the inner task can reach a Context and
     * its resources without qualifying this.
     */
    final Context context = this;
    /**
     * Starting color of the wheel opened by pickColor.
     */
    private int selectedColor = Color.WHITE;
    /**
     * Loop flag of the preview thread. Clearing it stops the thread only after its current sleep
     * and index step have finished.
     */
    private boolean isSlideshowRunning = true;
    /**
     * Created on the main thread along with the activity, so its callbacks run on the UI thread
     * and may touch views. onDestroy removes every pending callback.
     */
    private final Handler handler = new Handler();
    public int pendingCount = 0;
    public int selectedIndex = 0;
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Starts as an idle player so isPlaying checks made before any track loads have an object to
     * act on. loadAudio releases it and puts a new player in its place.
     */
    private MediaPlayer audioPlayer = new MediaPlayer();
    /**
     * Passed to every sticker and text overlay. Its callback hides the controls of all overlays
     * listed in viewIds.
     */
    OverlayView.OverlayListener overlayListener = new OverlayView.OverlayListener() {
        @Override
        public void onHideControls() {
            VideoMakerActivity.this.hideOverlays();
        }
    };
    /**
     * Counts taps on the play button, where an odd count means playing. The slideshow decrements
     * it when it shows the last slide, so the next tap makes the count odd again and starts a new
     * run.
     */
    int playToggleCount = 0;
    /**
     * Seconds each slide stays on screen. The radio group sets it from 1 to 5, and both the
     * preview sleep and the ffmpeg input frame rate use it.
     */
    int slideDuration = 2;

    /**
     * Returns a new bitmap with bit1's size and config. It draws bit1 and then bit2 at the origin
     * with an identity matrix, so bit2 lies on top and is neither scaled nor moved. Callers scale
     * both to 640 by 640 first so the overlay covers the photo exactly. A larger bit2 would be cut
     * off at the right and bottom edges.
     */
    private Bitmap mergeBitmaps(Bitmap bit1, Bitmap bit2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bit1.getWidth(), bit1.getHeight(), bit1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bit1, new Matrix(), null);
        canvas.drawBitmap(bit2, new Matrix(), null);
        return bmOverlay;
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap at the view's current size: first the background
     * drawable if there is one, then the view and its children. The view must already be laid out,
     * because a width or height of zero makes createBitmap throw.
     */
    public static Bitmap captureView(View v) {
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = v.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }

        v.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the app folder on external storage, creating
     * the folder first if needed. It returns the file path, or null when compression fails or the
     * stream throws.
     */
    private String saveBitmap(Bitmap bmp) {
        File myDir = new File(Environment.getExternalStorageDirectory().toString() + "/" + VideoStorage.appFolder);
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        // The hh pattern is a 12-hour clock and the date is part of the name. The random suffix
        // from 0 to 9999 makes it unlikely that two saves in the same second share a name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh_mm_ss_dd_MM_yyyy");
        String currentDateandTime = dateFormat.format(new Date());
        String fileName = "Image-" + currentDateandTime + "_" + (new Random()).nextInt(10000) + ".jpg";
        File file = new File(myDir, fileName);
        // Asks the media scanner to index the file path so gallery apps can list the image.
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A photo that can't be written gives null, so no list points at a missing file.
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return file.toString();
    }

    /**
     * The first argument gets the yellow background and the other four get white. Callers
     * therefore pass the tab to mark first, and the order of the rest does not matter.
     */
    private void highlightTab(ImageView editTab, ImageView musicTab, ImageView themeTab, ImageView filterTab, ImageView timeTab) {
        editTab.setBackgroundResource(R.color.yellow);
        musicTab.setBackgroundResource(R.color.white);
        themeTab.setBackgroundResource(R.color.white);
        filterTab.setBackgroundResource(R.color.white);
        timeTab.setBackgroundResource(R.color.white);
    }

    /**
     * The first layout becomes visible and the other four are removed from layout. Callers
     * therefore pass the panel to show first.
     */
    private void showOnlyLayout(LinearLayout selectedLayout, LinearLayout second, LinearLayout third, LinearLayout fourth, LinearLayout fifth) {
        selectedLayout.setVisibility(View.VISIBLE);
        second.setVisibility(View.GONE);
        third.setVisibility(View.GONE);
        fourth.setVisibility(View.GONE);
        fifth.setVisibility(View.GONE);
    }
    /**
     * Runs the ffmpeg binary from the app's private data directory as a child process. It reads
     * the numbered images matched by the printf-style pattern in imagePath and encodes them with
     * libx264 into outputPath. The result is true only when the process exits with code 0.
     */
    public static boolean runFfmpeg(String imagePath, int slideDuration, String outputPath) {
        Process process = null;
        boolean made = false;
        try {

            // With -framerate 1/N each input image lasts N seconds, and -r 30 sets the output to
            // 30 frames per second. With slideDuration 2, each image therefore fills 60 output
            // frames. The scale filter sizes every frame to 320 by 240, and yuv420p is the pixel
            // format most players decode.
            ProcessBuilder processBuilder =
                    new ProcessBuilder("/data/data/photovideo.janmashtamivideomaker/ffmpeg", "-framerate", "1/"+slideDuration, "-i",
                            imagePath, "-c:v", "libx264", "-pix_fmt", "yuv420p", "-r", "30", "-vf",
                            "scale=320:240", outputPath);
            // Merges stderr into stdout so one reader drains everything ffmpeg prints. A pipe that
            // is never read could otherwise fill up and stall the process.
            processBuilder.redirectErrorStream(true);

            process = processBuilder.start();

            BufferedReader reader;
            String line;

            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            Log.v("LOGTAG", "---Starting FFMPEG---");

            // The loop ends only when ffmpeg closes its output; its exit code then tells whether
            // the video was made. An exception is only printed and counts as a failure.
            while ((line = reader.readLine()) != null) {
                Log.v("LOGTAG", "---" + line + "---");
            }

            Log.v("LOGTAG", "---Ending FFMPEG---");
            made = process.waitFor() == 0;

        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        // Runs after both success and failure, so the child process does not outlive the call.
        if (process != null) {
            process.destroy();
        }
        return made;
    }
        private void resetTabs(ImageView editTab, ImageView musicTab, ImageView themeTab, ImageView filterTab, ImageView timeTab) {
    }

    /**
     * While audio plays, a touch seeks the player to the bar's progress and returns false, so the
     * SeekBar still handles the touch. While paused it returns true, which consumes the touch so
     * the bar does not move.
     */
    private boolean handleAudioTouch(View v) {
        boolean intercept = false;
        if (this.audioPlayer.isPlaying()) {
            this.audioPlayer.seekTo(((SeekBar)v).getProgress());
        } else {
            intercept = true;
        }

        return intercept;
    }

    private void dimTabs(ImageView t1, ImageView t2, ImageView t3, ImageView t4, ImageView t5) {
    }

    /**
     * Called on each resume to pick up a track named in RingtoneHolder.trackName. It clears the
     * name after reading it, so a track is loaded only once per pick. It then loads the matching
     * MP3 from the ringtones folder without starting playback, shows the music seek bar and hides
     * the play button. When no such file exists, only a log line is printed.
     */
    private void loadRingtone() {
        String Track_Name = String.valueOf(RingtoneHolder.trackName);
        RingtoneHolder.trackName = "";
        String str_pathToSdcard = "/sdcard/media/audio/ringtones/" + Track_Name + ".mp3";
        File test_file = new File(str_pathToSdcard);
        System.out.println("DD=" + test_file);
        if (test_file.exists()) {
            try {
                System.out.println("DD=" + str_pathToSdcard);
                VideoMakerActivity.audioPath = str_pathToSdcard;
                VideoMakerActivity.this.loadAudio(Uri.parse(str_pathToSdcard), false);
                musicSeekBarLayout.setVisibility(View.VISIBLE);
                playImage.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "try again..", Toast.LENGTH_SHORT).show();
            }
        } else {
            System.out.println("DD=null");
        }

    }

    /**
     * Runs on each visit to the filter tab, giving the grid and the recycler fresh adapters over a
     * freshly built effect list. A tap in the recycler shows the effect over the preview and
     * records its position for createVideo.
     */
    private void setupColorEffects() {
        this.colorEffectGrid = (GridView) findViewById(R.id.grid_coloreffect);
        this.colorEffectResIds = new ArrayList<>();
        this.colorEffectResIds.clear();
        this.colorEffectResIds = getColorEffectResIds();


        this.colorEffectGrid.setAdapter(new OverlayAdapter(VideoMakerActivity.this, this.colorEffectResIds));
        FrameAdapter colorEffectListAdapter = new FrameAdapter(VideoMakerActivity.this, this.colorEffectResIds);
        colorEffectListAdapter.setOnItemClickListener(new FrameAdapter.FrameClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                VideoMakerActivity.this.allFrameColorImage.setImageResource(VideoMakerActivity.this.colorEffectResIds.get(pos));
                VideoMakerActivity.this.selectedColorIndex = pos;
                VideoMakerActivity.this.colorEffectSelected = true;
            }
        });
        this.colorEffectRecycler.setAdapter(colorEffectListAdapter);
    }

    private void hideStickers() {
        for(int i = 0; i < this.stickerViewIds.size(); ++i) {
            // findViewById returns null for ids whose views belong to an earlier dialog. null
            // fails every instanceof test, so such ids are skipped. Any child that is an ImageView
            // is also taken out of layout before the capture.
            View child = this.savedFrameLayout.findViewById(this.stickerViewIds.get(i));
            if (child instanceof StickerView) {
                ((StickerView)child).setControlItemsHidden(true);
            }

            if (child instanceof TextOverlayView) {
                ((TextOverlayView)child).setControlItemsHidden(true);
            }

            if (child instanceof ImageView) {
                child.setVisibility(View.GONE);
            }
        }

    }

    private void hideOverlays() {
        for(int i = 0; i < this.viewIds.size(); ++i) {
            // Same lookup as hideStickers, run over viewIds. It is called from the overlay
            // listener, from taps on the empty image area and from every tab switch in the edit
            // dialog.
            View child = this.savedFrameLayout.findViewById(this.viewIds.get(i));
            if (child instanceof StickerView) {
                ((StickerView)child).setControlItemsHidden(true);
            }

            if (child instanceof TextOverlayView) {
                ((TextOverlayView)child).setControlItemsHidden(true);
            }

            if (child instanceof ImageView) {
                child.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sticker drawables in the order the sticker tab lists them. A tapped position indexes
     * straight into this list.
     */
    private ArrayList<Integer> getStickerResIds() {
        ArrayList<Integer> list = new ArrayList<>();
        list.clear();
        list.add(R.drawable.s1);
        list.add(R.drawable.s2);
        list.add(R.drawable.s3);
        list.add(R.drawable.s4);
        list.add(R.drawable.s5);
        list.add(R.drawable.s6);
        list.add(R.drawable.s7);
        list.add(R.drawable.s8);
        list.add(R.drawable.s9);
        list.add(R.drawable.s10);
        list.add(R.drawable.s11);
        list.add(R.drawable.s12);
        list.add(R.drawable.s13);
        list.add(R.drawable.s14);
        list.add(R.drawable.s15);
        list.add(R.drawable.s16);
        list.add(R.drawable.s17);
        list.add(R.drawable.s18);
        list.add(R.drawable.s19);
        list.add(R.drawable.s20);
        list.add(R.drawable.s21);
        list.add(R.drawable.s22);
        list.add(R.drawable.s23);
        list.add(R.drawable.s24);
        list.add(R.drawable.s25);
        return list;
    }

    /**
     * Frame drawables. initViews and the edit dialog's frame tab both build their lists here, so a
     * position means the same frame in both. createVideo reads selectedFrameIndex back against
     * this order.
     */
    private ArrayList<Integer> getFrameResIds() {
        ArrayList<Integer> list = new ArrayList<>();
        list.clear();
        list.add(R.drawable.frame1);
        list.add(R.drawable.frame2);
        list.add(R.drawable.frame3);
        list.add(R.drawable.frame4);
        list.add(R.drawable.frame5);
        list.add(R.drawable.frame6);
        list.add(R.drawable.frame7);
        list.add(R.drawable.frame8);
        list.add(R.drawable.frame9);
        list.add(R.drawable.frame10);
        return list;
    }

    /**
     * Effect drawables in the order the filter tab lists them. buildThemeItems pairs the same e1
     * to e15 with thumbnails, offset by one for its leading none entry.
     */
    private ArrayList<Integer> getColorEffectResIds() {
        ArrayList<Integer> list = new ArrayList<>();
        list.clear();
        list.add(R.drawable.e1);
        list.add(R.drawable.e2);
        list.add(R.drawable.e3);
        list.add(R.drawable.e4);
        list.add(R.drawable.e5);
        list.add(R.drawable.e6);
        list.add(R.drawable.e7);
        list.add(R.drawable.e8);
        list.add(R.drawable.e9);
        list.add(R.drawable.e10);
        list.add(R.drawable.e11);
        list.add(R.drawable.e12);
        list.add(R.drawable.e13);
        list.add(R.drawable.e14);
        list.add(R.drawable.e15);
        return list;
    }

    /**
     * generateViewId needs API 17, which the TargetApi note covers. The new field is centered
     * across the snap-text layer, takes focus and forces the soft keyboard open when focus
     * succeeds. The activity's onTouch then lets the user drag the field up and down.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void addEditText() {
        EditText editText = new EditText(this);
        editText.setId(EditText.generateViewId());
        editText.setIncludeFontPadding(false);
        editText.setPadding(10, 10, 10, 10);
        editText.setTextSize(20);
        editText.setBackgroundColor(getResources().getColor(R.color.black_trans));
        editText.requestFocus();
        editText.setTextColor(getResources().getColor(R.color.white));
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        if (editText.requestFocus()) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
        FrameLayout.LayoutParams tvps = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvps.gravity = Gravity.CENTER;
        editText.setLayoutParams(tvps);
        editText.setGravity(Gravity.CENTER);
        editText.setOnTouchListener(this);
        snapTextLayout.addView(editText);
    }


    /**
     * Entry 0 is the none panel, which the theme click handler treats as clearing the overlay.
     * Entries 1 to 15 each pair a thumbnail with the effect it applies, so position p above 0 uses
     * effect e followed by p. For example, position 3 applies e3.
     */
    private void buildThemeItems() {
        this.themeItems = new ArrayList<>();
        this.themeItems.clear();
        this.themeItems.add(new ThemeItem(R.drawable.ic_panel_none, R.drawable.ic_panel_none));
        this.themeItems.add(new ThemeItem(R.drawable.et1, R.drawable.e1));
        this.themeItems.add(new ThemeItem(R.drawable.et2, R.drawable.e2));
        this.themeItems.add(new ThemeItem(R.drawable.et3, R.drawable.e3));
        this.themeItems.add(new ThemeItem(R.drawable.et4, R.drawable.e4));
        this.themeItems.add(new ThemeItem(R.drawable.et5, R.drawable.e5));
        this.themeItems.add(new ThemeItem(R.drawable.et6, R.drawable.e6));
        this.themeItems.add(new ThemeItem(R.drawable.et7, R.drawable.e7));
        this.themeItems.add(new ThemeItem(R.drawable.et8, R.drawable.e8));
        this.themeItems.add(new ThemeItem(R.drawable.et9, R.drawable.e9));
        this.themeItems.add(new ThemeItem(R.drawable.et10, R.drawable.e10));
        this.themeItems.add(new ThemeItem(R.drawable.et11, R.drawable.e11));
        this.themeItems.add(new ThemeItem(R.drawable.et12, R.drawable.e12));
        this.themeItems.add(new ThemeItem(R.drawable.et13, R.drawable.e13));
        this.themeItems.add(new ThemeItem(R.drawable.et14, R.drawable.e14));
        this.themeItems.add(new ThemeItem(R.drawable.et15, R.drawable.e15));
    }

    /**
     * When an interstitial is ready it is shown, and onAdClosed opens the viewer afterwards.
     * Otherwise the viewer opens at once. Both paths pass createdVideoPath under videourl with
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    private void showAdThenOpenViewer() {
        if (this.adManager.isLoaded()) {
            this.adManager.show();
        } else {
            Intent i = new Intent(this, Calender_VideoViewActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("videourl", this.createdVideoPath);
            this.startActivity(i);
        }

    }

    /**
     * Requests an ad only when none is loaded, so calls from both onCreate and onAdClosed do not
     * stack requests.
     */
    private void loadAd() {
        if (!this.adManager.isLoaded()) {
            this.adManager.loadAd("ca-app-pub-0000000000000000/0000000000", (new AdRequest.AdRequestBuilder()).build());
        }
    }

    /**
     * Resolves a content Uri to a file path by querying its DATA column. loadInBackground runs the
     * query on the calling thread, here the main thread. Only the first row is read, and
     * getColumnIndexOrThrow throws if the provider has no such column.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String[] proj = new String[]{MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this.getApplicationContext(), contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String s = cursor.getString(column_index);
        cursor.close();
        return s;
    }


    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
    }

    /**
     * Contract between TextInputDialog and this activity: one call adds finished styled text, the
     * other asks for a color before the text dialog comes back.
     */
    public interface TextCallback {
        void addTextView(String text, int color, String fontName, String fontPath);

        void pickColor(String text, String tag);
    }

    /**
     * Raw AsyncTask whose work and result go through createVideo and onVideoCreated, with the
     * overridden hooks only casting. onPreExecute runs first on the UI thread: it shows the
     * progress dialog, reads the audio start position and sets repeatPending for the doubled first
     * frame.
     */
    class VideoCreateTask extends AsyncTask {
        /**
         * True only until the first image is saved. It makes that image be written twice.
         */
        boolean repeatPending;
        /**
         * Next number to pass to VideoStorage.saveFrame. It rises by one for each frame written.
         */
        int frameNumber;
        /**
         * Offset in whole seconds into the track where the audio render starts. It is read from
         * the seek bar in onPreExecute.
         */
        private int audioPositionSeconds;
        private String outputPath = "";

        private VideoCreateTask() {
        }

        /**
         * Runs off the UI thread and reads the activity's selection fields as they stand. The
         * params are ignored, and imageUris is read in render order. It returns the output path
         * only when the render reports success, otherwise null.
         */
        protected String createVideo(String... params) {
            for(int i = 0; i < imageUris.size(); ++i) {
                // Each image is decoded as ARGB_8888 and resized to 640 by 640 without filtering,
                // so non-square photos are stretched to a square.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap bitmap = BitmapFactory.decodeFile(imageUris.get(i).toString(), options);
                bitmap = Bitmap.createScaledBitmap(bitmap, 640, 640, false);
                Bitmap effectBitmap = null;
                if (colorEffectSelected) {
                    Bitmap colorEffect = BitmapFactory.decodeResource(context.getResources(), colorEffectResIds.get(selectedColorIndex));
                    colorEffect = Bitmap.createScaledBitmap(colorEffect, 640, 640, false);
                    effectBitmap = mergeBitmaps(bitmap, colorEffect);
                }

                // There are four outcomes: frame over effect over photo, frame over photo, effect
                // over photo, or, with nothing chosen, the scaled photo alone.
                if (frameSelected) {
                    Bitmap frame = BitmapFactory.decodeResource(context.getResources(), frameResIds.get(selectedFrameIndex));
                    frame = Bitmap.createScaledBitmap(frame, 640, 640, false);
                    if (effectBitmap != null) {
                        bitmap = mergeBitmaps(effectBitmap, frame);
                    } else {
                        bitmap = mergeBitmaps(bitmap, frame);
                    }
                } else if (effectBitmap != null) {
                    bitmap = effectBitmap;
                }

                // the first image is written twice
                if (this.repeatPending) {
                    this.frameNumber = i;
                }

                VideoStorage.saveFrame(bitmap, this.frameNumber);
                ++this.frameNumber;
                if (this.repeatPending) {
                    VideoStorage.saveFrame(bitmap, this.frameNumber);
                    ++this.frameNumber;
                }

                // Cleared after the first pass, so only the first image is doubled.
                this.repeatPending = false;
            }

            SimpleDateFormat sdf = new SimpleDateFormat("HH_mm_ss");
            String currentDateTimeString = sdf.format(new Date());
            // ffmpeg fills %d with successive numbers and reads the frames from the temp folder in
            // numeric order.
            String inputImage = VideoStorage.rootPath + "/" + VideoStorage.appFolder + "/" + VideoStorage.tempFolder + "/image_%d.jpg";
            // The time of day is appended directly after the typed name. For example, my_trip at
            // 14:05:09 gives my_trip14_05_09.mp4 in the video folder, and two saves with one name
            // in the same second map to one path.
            this.outputPath = VideoStorage.rootPath + "/" + VideoStorage.appFolder + "/" + VideoStorage.videoFolder + "/" + VideoMakerActivity.this.outputFileName + currentDateTimeString + ".mp4";

            System.out.println("inputImage.............." + inputImage);
            Log.e("img", inputImage);
            System.out.println("outputVideo....................." + this.outputPath);
            // A non-null audioPath selects the audio render, which also receives
            // audioPositionSeconds. Otherwise the silent ffmpeg command above is used.
            boolean made;
            if (VideoMakerActivity.audioPath != null) {
                made = VideoStorage.createVideoWithAudio(inputImage, VideoMakerActivity.this.slideDuration, this.audioPositionSeconds, VideoMakerActivity.audioPath, this.outputPath);
            } else {
                made = VideoMakerActivity.runFfmpeg(inputImage, VideoMakerActivity.this.slideDuration, this.outputPath);
            }

            // null tells onVideoCreated that ffmpeg made no video.
            return made ? this.outputPath : null;
        }

        /**
         * Runs on the UI thread. A null result only dismisses the progress dialog and shows a
         * toast. Otherwise it stores the path and shows a success dialog. Its confirm button
         * deletes the temp frame folder, shows an ad or opens the viewer, and finishes the
         * activity.
         */
        protected void onVideoCreated(String s) {
            super.onPostExecute(s);
            VideoMakerActivity.this.progressDialog.dismiss();
            if (s == null) {
                Toast.makeText(VideoMakerActivity.this, "Video not created...Try Again !!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Stored before the dialog appears, because both showAdThenOpenViewer and onAdClosed
            // read it when passing the video on.
            VideoMakerActivity.this.createdVideoPath = this.outputPath;
            final SweetAlertDialog dialog = new SweetAlertDialog(VideoMakerActivity.this);
            dialog.setTitleText("Successfully created.!").setConfirmText("OK").changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            dialog.show();
            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog self) {
                    // The temp frames are removed only after a successful render, once the user
                    // confirms.
                    VideoStorage.deleteRecursive(new File(VideoStorage.rootPath + "/" + VideoStorage.appFolder + "/" + VideoStorage.tempFolder));
                    VideoStorage.clearFolder(VideoStorage.appFolder + "/" + VideoStorage.tempFolder);
                    showAdThenOpenViewer();
                    finish();
                    dialog.dismiss();
                }
            });
            // Cleared on every video made, so the next session starts without audio unless a track
            // is picked again.
            VideoMakerActivity.audioPath = null;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return this.createVideo((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object object) {
            this.onVideoCreated((String) object);
        }

        /**
         * Runs on the UI thread before doInBackground. The dialog cannot be cancelled, so the user
         * waits for the render to finish.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            VideoMakerActivity.this.progressDialog = new SweetAlertDialog(VideoMakerActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            VideoMakerActivity.this.progressDialog.getProgressHelper().setBarColor(VideoMakerActivity.this.getResources().getColor(R.color.colorPrimary));
            VideoMakerActivity.this.progressDialog.setTitleText("Creating Video...");
            VideoMakerActivity.this.progressDialog.setCancelable(false);
            VideoMakerActivity.this.progressDialog.show();
            if (VideoMakerActivity.audioPath != null) {
                try {
                    // Progress is in milliseconds, so 95,400 becomes 95 seconds through integer
                    // division. If loadAudio never ran, the bar is still null, and the exception
                    // path falls back to 0.
                    this.audioPositionSeconds = VideoMakerActivity.this.audioSeekBar.getProgress() / 1000;
                } catch (Exception e) {
                    this.audioPositionSeconds = 0;
                }
            }

            // Marks the coming first pass of createVideo as the one that writes its image twice.
            this.repeatPending = true;
        }
    }


    /**
     * Opens a full-screen editor for one image that can't be cancelled by touching outside. The
     * photo is shown with theme, frame and sticker layers above it. Five tabs switch between snap
     * text, a theme overlay with an opacity control, frames, stickers and styled text. The
     * dialog's views replace the activity's savedFrameLayout, snapTextLayout and stickerLayout
     * fields, so every method that adds or hides overlays works on the dialog currently open. Done
     * flattens everything in savedFrameLayout into a new JPEG, while cancel and back close the
     * dialog without saving.
     */
    public void showEditDialog(final Activity activity, final Uri filePath, final int position) {
        final Dialog dialog = new Dialog(activity, R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_editimage);
        final ImageView previevImage = (ImageView) dialog.findViewById(R.id.imgEditPrievr);
        final ImageView frameImage = (ImageView) dialog.findViewById(R.id.imgSetFrame);
        final ImageView themeImage = (ImageView) dialog.findViewById(R.id.iv_Theme);
        final ImageView doneButton = (ImageView) dialog.findViewById(R.id.btnDone);
        ImageView cancelButton = (ImageView) dialog.findViewById(R.id.btnCancle);
        final ImageView stickerTabButton = (ImageView) dialog.findViewById(R.id.btnSticker);
        final ImageView textTabButton = (ImageView) dialog.findViewById(R.id.btnText);
        final ImageView frameTabButton = (ImageView) dialog.findViewById(R.id.btnFrame);
        final ImageView snapTexttabButton = (ImageView) dialog.findViewById(R.id.btnSnapText);
        final ImageView themeTabButton = (ImageView) dialog.findViewById(R.id.btnEffect);
        this.savedFrameLayout = (RelativeLayout) dialog.findViewById(R.id.frameSavedLayout);
        this.snapTextLayout = (FrameLayout) dialog.findViewById(R.id.snaptext_layout);
        this.stickerLayout = (FrameLayout) dialog.findViewById(R.id.fl_Sticker);
        final HorizontalListView themeListView = (HorizontalListView) dialog.findViewById(R.id.grid_Theme);
        final SeekBar themeSeekBar = (SeekBar) dialog.findViewById(R.id.sb_Theme_Opacity);
        // decodeFile treats the Uri's string form as a file path, which matches the path-style
        // Uris that onCreate and the save step build.
        previevImage.setImageBitmap(BitmapFactory.decodeFile(filePath.toString()));
        // A tap on an empty part of the image hides the handles of every overlay.
        this.savedFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoMakerActivity.this.hideOverlays();
            }
        });
        snapTexttabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoMakerActivity.this.dimTabs(snapTexttabButton, themeTabButton, textTabButton, stickerTabButton, frameTabButton);
                VideoMakerActivity.this.editMode = 1;
                VideoMakerActivity.this.hideOverlays();
                themeListView.setVisibility(View.INVISIBLE);
                if (themeSeekBar.getVisibility() == View.VISIBLE) {
                    themeSeekBar.setVisibility(View.INVISIBLE);
                }

                VideoMakerActivity.this.addEditText();
            }
        });
        themeTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoMakerActivity.this.dimTabs(themeTabButton, textTabButton, stickerTabButton, frameTabButton, snapTexttabButton);
                VideoMakerActivity.this.hideOverlays();
                themeListView.setVisibility(View.VISIBLE);
                themeSeekBar.setVisibility(View.VISIBLE);
                themeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Alpha runs from 0 to 255, and each progress step adds 2.5 before
                        // truncation. The progress of 50 set just below gives an alpha of 125.
                        themeImage.setAlpha((int)(progress * 2.5));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                themeSeekBar.setProgress(50);
                // The theme entries and their adapter are rebuilt on every tap of this tab and
                // replace whatever list the view showed before.
                VideoMakerActivity.this.buildThemeItems();
                VideoMakerActivity.this.themeAdapter = new ThemeAdapter(activity, VideoMakerActivity.this.themeItems);
                themeListView.setAdapter(VideoMakerActivity.this.themeAdapter);
                themeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is the none entry and removes the overlay image. Every other
                        // position shows its effect stretched over the whole layer.
                        if (position == 0) {
                            themeImage.setImageDrawable(null);
                        } else {
                            themeImage.setImageDrawable(VideoMakerActivity.this.getResources().getDrawable((VideoMakerActivity.this.themeItems.get(position)).getEffectResId()));
                            themeImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                    }
                });
            }
        });
        frameTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoMakerActivity.this.dimTabs(frameTabButton, stickerTabButton, themeTabButton, textTabButton, snapTexttabButton);
                themeListView.setVisibility(View.VISIBLE);
                VideoMakerActivity.this.hideOverlays();
                if (themeSeekBar.getVisibility() == View.VISIBLE) {
                    themeSeekBar.setVisibility(View.INVISIBLE);
                }

                // The frame list is rebuilt and swapped into the same horizontal list that the
                // theme and sticker tabs use. A tap shows the frame on this dialog's frame layer
                // only, not on the whole video.
                VideoMakerActivity.this.frameResIds = new ArrayList<>();
                VideoMakerActivity.this.frameResIds.clear();
                VideoMakerActivity.this.frameResIds = VideoMakerActivity.this.getFrameResIds();
                VideoMakerActivity.this.overlayAdapter = new OverlayAdapter(VideoMakerActivity.this, VideoMakerActivity.this.frameResIds);
                themeListView.setAdapter(VideoMakerActivity.this.overlayAdapter);
                themeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        frameImage.setImageResource(VideoMakerActivity.this.frameResIds.get(position));
                    }
                });
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handles are hidden first so they do not appear in the captured image.
                VideoMakerActivity.this.hideStickers();
                Bitmap bitmapX = VideoMakerActivity.captureView(VideoMakerActivity.this.savedFrameLayout);
                String savedImagePath = VideoMakerActivity.this.saveBitmap(bitmapX);
                // The lists change only if the edited copy was written and the original Uri is
                // still present. Each list has the copy where it had the original, as a drag
                // reorders only imageUris, so render and preview stay in step.
                if (savedImagePath != null && VideoMakerActivity.imageUris.contains(filePath)) {
                    VideoMakerActivity.imageUris.set(position, Uri.parse(savedImagePath));
                    VideoMakerActivity.this.slideUris.set(VideoMakerActivity.this.slideUris.indexOf(filePath), Uri.parse(savedImagePath));
                    // The edit tab is then shown, and both thumbnail views get new adapters that
                    // read the updated imageUris.
                    VideoMakerActivity.this.showOnlyLayout(imageEditLayout, musicPlayerLayout, themeLayout, colorFilterLayout, slideImageLayout);
                    VideoMakerActivity.this.setupImageGrid();
                }

                dialog.dismiss();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Returns true for every key, so the dialog never runs its own key handling. Back
                // dismisses the dialog only outside snap-text mode, that is, when editMode is not
                // 1.
                if (keyCode == KeyEvent.KEYCODE_BACK && VideoMakerActivity.this.editMode != 1) {
                    dialog.dismiss();
                }

                return true;
            }
        });
        stickerTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoMakerActivity.this.dimTabs(themeTabButton, textTabButton, stickerTabButton, frameTabButton, snapTexttabButton);
                themeListView.setVisibility(View.VISIBLE);
                VideoMakerActivity.this.hideOverlays();
                if (themeSeekBar.getVisibility() == View.VISIBLE) {
                    themeSeekBar.setVisibility(View.INVISIBLE);
                }

                // The sticker list is rebuilt and swapped into the shared horizontal list. Each
                // tap adds another sticker rather than replacing the last one.
                VideoMakerActivity.this.stickerResIds = new ArrayList<>();
                VideoMakerActivity.this.stickerResIds.clear();
                VideoMakerActivity.this.stickerResIds = VideoMakerActivity.this.getStickerResIds();
                VideoMakerActivity.this.overlayAdapter = new OverlayAdapter(VideoMakerActivity.this, VideoMakerActivity.this.stickerResIds);
                themeListView.setAdapter(VideoMakerActivity.this.overlayAdapter);
                themeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Handles of the overlays already placed are hidden before the new sticker
                        // is created and added.
                        VideoMakerActivity.this.hideOverlays();
                        StickerView mSticker = new StickerView(VideoMakerActivity.this, VideoMakerActivity.this.overlayListener);
                        mSticker.setImageResource(VideoMakerActivity.this.stickerResIds.get(position));
                        int viewId = (new Random()).nextInt();
                        if (viewId < 0) {
                            viewId -= viewId * 2;
                        }

                        mSticker.setId(viewId);
                        VideoMakerActivity.this.viewIds.add(viewId);
                        VideoMakerActivity.this.stickerViewIds.add(viewId);
                        VideoMakerActivity.this.stickerLayout.addView(mSticker);
                    }
                });
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        textTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoMakerActivity.this.dimTabs(themeTabButton, textTabButton, stickerTabButton, frameTabButton, snapTexttabButton);
                themeListView.setVisibility(View.INVISIBLE);
                VideoMakerActivity.this.hideOverlays();
                if (themeSeekBar.getVisibility() == View.VISIBLE) {
                    themeSeekBar.setVisibility(View.INVISIBLE);
                }

                VideoMakerActivity.this.hideOverlays();
                (new TextInputDialog(VideoMakerActivity.this, "", VideoMakerActivity.this.textCallback)).show();
            }
        });
        dialog.show();
    }

    /**
     * Releases the current player, creates one for audioUri and binds the music views, setting the
     * seek bar's max to the track length in milliseconds. autoPlay starts playback and the
     * once-a-second progress updates. Any failure, including MediaPlayer.create returning null for
     * a source it cannot play, ends in the catch: a fresh idle player, a toast, and audioPath
     * cleared so the next render is silent.
     */
    public void loadAudio(Uri audioUri, final boolean autoPlay) {
        try {
            this.audioPlayer.release();
            this.audioPlayer = MediaPlayer.create(this, audioUri);
            this.audioSeekBar = (SeekBar) this.findViewById(R.id.seekAudio);
            this.audioSeekBar2 = (SeekBar) this.findViewById(R.id.seekAudio2);
            this.audioPathText = (TextView) this.findViewById(R.id.audiopathtitle);
            this.durationText = (TextView) this.findViewById(R.id.txtDuration);
            this.audioSeekBar.setMax(this.audioPlayer.getDuration());
            audioDuration = this.audioPlayer.getDuration();
            currentAudioPosition = this.audioPlayer.getCurrentPosition();
            this.addAudioButton.setText("Remove");
            if (autoPlay) {
                this.audioPlayer.start();
                this.updateAudioProgress();
                this.addAudioButton.setText("Add Audio");
                this.audioPathText.setText("");
            }

            // Touches on the seek bar go through handleAudioTouch, which seeks only while the
            // track plays.
            this.audioSeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return VideoMakerActivity.this.handleAudioTouch(v);
                }
            });
            // Shows only the last path segment. For example,
            // /sdcard/media/audio/ringtones/song.mp3 is shown as song.mp3.
            this.audioPathText.setText((new File(audioUri.toString())).getName());
            this.musicBarLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            this.audioPlayer = new MediaPlayer();
            Toast.makeText(this.getApplicationContext(), "Music load failed...Try Agian !!", Toast.LENGTH_SHORT).show();
            VideoMakerActivity.audioPath = null;
            this.audioPathText.setText("");
            this.audioPlayer.stop();
        }

    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdStarted() {
    }

    /**
     * Binds the main screen: three horizontal recyclers with the same item spacing and half of it
     * as side padding, the tab listeners, and the play and done buttons. It needs doneImage to
     * have been found first, as onCreate does. Here doneImage's click listener is replaced by the
     * save dialog listener.
     */
    public void initViews() {
        this.musicImage = (ImageView) this.findViewById(R.id.imgMusic);
        this.themeImage = (ImageView) this.findViewById(R.id.imgTheme);
        this.filterImage = (ImageView) this.findViewById(R.id.imgFilter);
        this.timeImage = (ImageView) this.findViewById(R.id.imgTime);
        this.editImage = (ImageView) this.findViewById(R.id.imgEdit);
        this.playImage = (ImageView) this.findViewById(R.id.imgPlay);
        this.allFrameImage = (ImageView) this.findViewById(R.id.imgAllFrame);
        this.allFrameColorImage = (ImageView) this.findViewById(R.id.imgAllFrameColor);
        this.previewImage = (ImageView) this.findViewById(R.id.imgPreview);
        this.playAudioImage = (ImageView) this.findViewById(R.id.imgPlayAudio);
        this.radioGroup = (SegmentedGroup) this.findViewById(R.id.radioGroup);
        this.imageEditLayout = (LinearLayout) this.findViewById(R.id.llImageEdit);
        this.imageEditRecycler = (RecyclerView) this.findViewById(R.id.recyclerviewImageEdit);
        LinearLayoutManager layoutManager = new LinearLayoutManager(VideoMakerActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.imageEditRecycler.addItemDecoration(new SpacingDecoration(this.getResources().getDimensionPixelSize(R.dimen.inline_paddingtheme)));
        this.imageEditRecycler.setPadding(this.getResources().getDimensionPixelSize(R.dimen.inline_paddingtheme) / 2, 0, this.getResources().getDimensionPixelSize(R.dimen.inline_paddingtheme) / 2, 0);
        this.imageEditRecycler.setLayoutManager(layoutManager);
        this.musicPlayerLayout = (LinearLayout) this.findViewById(R.id.llMusicPlayer);
        this.themeLayout = (LinearLayout) this.findViewById(R.id.lltheme);
        this.colorFilterLayout = (LinearLayout) this.findViewById(R.id.llColorFilter);
        this.slideImageLayout = (LinearLayout) this.findViewById(R.id.llSlideImage);
        this.musicBarLayout = (LinearLayout) this.findViewById(R.id.musicbar);
        this.musicSeekBarLayout = (LinearLayout) this.findViewById(R.id.music_seek_bar);
        this.addAudioButton = (Button) this.findViewById(R.id.btnAddAudio);
        this.frameRecycler = (RecyclerView) this.findViewById(R.id.recyclerviewFrame);
        this.frameResIds = new ArrayList<>();
        this.frameResIds.clear();
        this.frameResIds = this.getFrameResIds();
        layoutManager = new LinearLayoutManager(VideoMakerActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.frameRecycler.addItemDecoration(new SpacingDecoration(this.getResources().getDimensionPixelSize(R.dimen.inline_paddingtheme)));
        this.frameRecycler.setPadding(this.getResources().getDimensionPixelSize(R.dimen.inline_paddingtheme) / 2, 0, this.getResources().getDimensionPixelSize(R.dimen.inline_paddingtheme) / 2, 0);
        this.frameRecycler.setLayoutManager(layoutManager);
        FrameAdapter frameListAdapter = new FrameAdapter(VideoMakerActivity.this, this.frameResIds);
        frameListAdapter.setOnItemClickListener(new FrameAdapter.FrameClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // The chosen frame is drawn over the preview so the user sees it on every slide.
                // Its position is kept for createVideo.
                VideoMakerActivity.this.allFrameImage.setImageResource(VideoMakerActivity.this.frameResIds.get(pos));
                VideoMakerActivity.this.selectedFrameIndex = pos;
                VideoMakerActivity.this.frameSelected = true;
            }
        });
        this.frameRecycler.setAdapter(frameListAdapter);
        this.colorEffectRecycler = (RecyclerView) this.findViewById(R.id.recyclerviewColorEffct);
        layoutManager = new LinearLayoutManager(VideoMakerActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.colorEffectRecycler.addItemDecoration(new SpacingDecoration(this.getResources().getDimensionPixelSize(R.dimen.inline_paddingtheme)));
        this.colorEffectRecycler.setPadding(this.getResources().getDimensionPixelSize(R.dimen.inline_paddingtheme) / 2, 0, this.getResources().getDimensionPixelSize(R.dimen.inline_paddingtheme) / 2, 0);
        this.colorEffectRecycler.setLayoutManager(layoutManager);
        this.showOnlyLayout(this.imageEditLayout, this.musicPlayerLayout, this.themeLayout, this.colorFilterLayout, this.slideImageLayout);
        this.musicBarLayout.setVisibility(View.VISIBLE);
        this.musicImage.setOnClickListener(this);
        this.themeImage.setOnClickListener(this);
        this.filterImage.setOnClickListener(this);
        this.timeImage.setOnClickListener(this);
        this.editImage.setOnClickListener(this);
        this.playImage.setOnClickListener(this);
        this.previewImage.setOnClickListener(this);
        this.addAudioButton.setOnClickListener(this);
        this.radioGroup.setOnCheckedChangeListener(this);
        this.playAudioImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles audio and slideshow together. Pausing also stops the slideshow loop and
                // stores the playback position on the bar. Playing restarts the slideshow from
                // SlideIndex.position and starts the progress updates.
                if (VideoMakerActivity.this.audioPlayer.isPlaying()) {
                    VideoMakerActivity.this.isSlideshowRunning = false;
                    VideoMakerActivity.this.playAudioImage.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                    VideoMakerActivity.this.audioSeekBar.setProgress(VideoMakerActivity.this.audioPlayer.getCurrentPosition());
                    VideoMakerActivity.this.audioPlayer.pause();
                } else {
                    VideoMakerActivity.this.isSlideshowRunning = true;
                    VideoMakerActivity.this.startSlideshow();
                    VideoMakerActivity.this.audioPlayer.start();
                    VideoMakerActivity.this.playAudioImage.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                    VideoMakerActivity.this.updateAudioProgress();
                }

            }
        });
        this.doneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Playback is paused before the prompt so the track does not keep playing
                    // under the dialog or during the render.
                    if (VideoMakerActivity.this.audioPlayer.isPlaying()) {
                        VideoMakerActivity.this.audioPlayer.pause();
                    }
                } catch (Exception e) {
                }

                View promptsView = LayoutInflater.from(VideoMakerActivity.this).inflate(R.layout.save_dialog, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(VideoMakerActivity.this);
                alertDialogBuilder.setView(promptsView);
                final EditText userInput = (EditText) promptsView.findViewById(R.id.userInputDialog);
                alertDialogBuilder.setCancelable(false).setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty name only shows a toast, and the dialog still closes because
                        // the positive button dismisses it. Spaces become underscores, so my trip
                        // turns into my_trip before the task starts.
                        VideoMakerActivity.this.outputFileName = userInput.getText().toString();
                        if (TextUtils.isEmpty(VideoMakerActivity.this.outputFileName)) {
                            Toast.makeText(VideoMakerActivity.this, "File name can't be Empty", Toast.LENGTH_SHORT).show();
                        } else {
                            VideoMakerActivity.this.outputFileName = VideoMakerActivity.this.outputFileName.replaceAll(" ", "_");
                            (new VideoMakerActivity.VideoCreateTask()).execute(new String[0]);
                        }

                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });
    }

    /**
     * Builds fresh adapters over imageUris for both the horizontal thumbnail list and the
     * draggable grid. Tapping an item in either opens showEditDialog with that Uri and position,
     * and a long press puts the grid into drag mode.
     */
    public void setupImageGrid() {
        ImageListAdapter thumbnailAdapter = new ImageListAdapter(VideoMakerActivity.this, imageUris);
        thumbnailAdapter.setOnItemClickListener(new ImageListAdapter.ImageClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                VideoMakerActivity.this.showEditDialog(VideoMakerActivity.this, VideoMakerActivity.imageUris.get(pos), pos);
            }
        });
        this.imageEditRecycler.setAdapter(thumbnailAdapter);
        this.imageGrid = (DynamicGridView) this.findViewById(R.id.gridview);
        this.imageGrid.setAdapter(new ImageGridAdapter(VideoMakerActivity.this, imageUris, 3));
        System.out.println("DD-" + imageUris);
        System.out.println("DD-" + imageUris.size());
        this.imageGrid.setOnDragListener(new DynamicGridView.OnDragListener() {
            @Override
            public void onDragStarted(int startPosition) {
                Log.e("position", "drag started at position " + startPosition);
            }

            @Override
            public void onDragPositionsChanged(int originalPosition, int newPosition) {
                Log.d("drag position", String.format("drag item position changed from %d to %d", originalPosition, newPosition));
                if (VideoMakerActivity.this.imageGrid.isEditMode()) {
                    VideoMakerActivity.this.imageGrid.stopEditMode();
                }

                // Each reported move swaps the two positions in imageUris, so the list follows the
                // grid one step at a time. For example, dragging A from 0 to 1 turns A, B, C into
                // B, A, C.
                Collections.swap(imageUris, originalPosition, newPosition);
            }
        });
        this.imageGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                VideoMakerActivity.this.imageGrid.startEditMode(position);
                return true;
            }
        });
        this.imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VideoMakerActivity.this.showEditDialog(VideoMakerActivity.this, imageUris.get(position), position);
            }
        });
    }

    public void updateAudioBar() {
        if (VideoMakerActivity.audioPath != null) {
            this.musicBarLayout.setVisibility(View.VISIBLE);
        } else {
            this.musicBarLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Launches the system audio picker with switchAudioRequestCode, and pauses any playing track
     * so it does not run behind the picker. The result arrives in onActivityResult.
     */
    public void pickAudio() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        this.startActivityForResult(intent, this.switchAudioRequestCode);

        try {
            if (this.audioPlayer.isPlaying()) {
                this.audioPlayer.pause();
                this.playAudioImage.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each call moves the seek bar to the player position. While the track plays, it also posts a
     * runnable one second later that calls this method again and updates the elapsed-time label.
     * Once playback stops, the next call posts nothing and the chain ends. onDestroy also removes
     * any pending post.
     */
    public void updateAudioProgress() {
        try {
            this.audioSeekBar.setProgress(this.audioPlayer.getCurrentPosition());
        } catch (Exception e) {
        }
        try {
            if (this.audioPlayer.isPlaying()) {
                this.updateTimeRunnable = new Runnable() {
                    @Override
                    public void run() {
                        VideoMakerActivity.this.updateAudioProgress();
                        try {
                            VideoMakerActivity.this.currentAudioPosition = VideoMakerActivity.this.audioPlayer.getCurrentPosition();
                            // Gives the seconds within the current minute: total seconds minus the
                            // whole minutes expressed in seconds. For example, 75,000 ms gives 75
                            // - 60 = 15 and shows 01:15, while 65,000 ms gives 5 and shows 01:05
                            // with a padding zero.
                            long seconds = TimeUnit.MILLISECONDS.toSeconds(VideoMakerActivity.this.currentAudioPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(VideoMakerActivity.this.currentAudioPosition));
                            if (seconds < 10L) {
                                VideoMakerActivity.this.durationText.setText(String.format("0%d:0%d", TimeUnit.MILLISECONDS.toMinutes(VideoMakerActivity.this.currentAudioPosition), seconds));
                            } else {
                                VideoMakerActivity.this.durationText.setText(String.format("0%d:%d", TimeUnit.MILLISECONDS.toMinutes(VideoMakerActivity.this.currentAudioPosition), seconds));
                            }
                        } catch (Exception e) {
                        }
                    }
                };
                this.handler.postDelayed(this.updateTimeRunnable, 1000L);
            } else {
                this.audioPlayer.pause();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs a background thread that, while isSlideshowRunning holds, posts the current slide to
     * the UI thread, sleeps slideDuration seconds and then advances. With three slides and
     * slideDuration 2, it shows slides 0, 1 and 2 at 0, 2 and 4 seconds and stops at 6. It then
     * resets SlideIndex.position so the next start begins at the first slide.
     */
    public void startSlideshow() {
        Log.i("TIMER", "START");
        // A slideshow paused within its slide is still waiting: it is stopped, so that only one
        // thread advances the slides.
        if (this.slideshowThread != null) {
            this.slideshowThread.interrupt();
        }
        this.currentImageIndex = SlideIndex.position;
        this.slideshowThread = new Thread() {
            @Override
            public void run() {
                while (VideoMakerActivity.this.isSlideshowRunning) {
                    VideoMakerActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.v("Image Set", "Start");
                            VideoMakerActivity.this.previewImage.setImageURI(VideoMakerActivity.this.slideUris.get(VideoMakerActivity.this.currentImageIndex));
                            // Saving the index here lets a pause and a later restart continue from
                            // the slide on screen.
                            SlideIndex.position = VideoMakerActivity.this.currentImageIndex;
                            // On the last slide the play icon returns and the toggle count drops
                            // by one, so the next tap on play starts a new run.
                            if (VideoMakerActivity.this.currentImageIndex + 1 == VideoMakerActivity.this.slideUris.size()) {
                                Log.e("in run imageset", "in run imageset");
                                VideoMakerActivity.this.playImage.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                                VideoMakerActivity.this.playToggleCount--;
                            }

                        }
                    });

                    try {
                        Log.w("In TRY METHOD", "TRY");
                        Thread.sleep(VideoMakerActivity.this.slideDuration * 1000);
                        VideoMakerActivity.this.currentImageIndex = VideoMakerActivity.this.currentImageIndex + 1;
                        if (VideoMakerActivity.this.currentImageIndex == VideoMakerActivity.this.slideUris.size()) {
                            VideoMakerActivity.this.isSlideshowRunning = false;
                            SlideIndex.position = 0;
                        }

                        Log.d("Image Change", "value" + VideoMakerActivity.this.currentImageIndex);
                    } catch (InterruptedException e) {
                        Log.w("In CATCH METHOD", "CATCH");
                        e.printStackTrace();
                        return;
                    }
                }

            }
        };
        this.slideshowThread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick changes nothing.
        if (resultCode == RESULT_OK) {
            // Code 13 delivers a new image list under the image_uris key and replaces imageUris as
            // a whole. If that extra is absent, the field becomes null.
            if (requestCode == 13) {
                VideoMakerActivity.imageUris = data.getParcelableArrayListExtra("image_uris");
                if (VideoMakerActivity.imageUris != null) {
                    System.out.println("DD-" + VideoMakerActivity.imageUris);
                }
            } else if (requestCode == this.switchAudioRequestCode) {
                try {
                    if (this.audioPlayer.isPlaying()) {
                        this.audioPlayer.pause();
                        this.playAudioImage.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                    }
                } catch (Exception e) {
                }

                Log.d("Switch Audio Case", "Start");

                // The picked content Uri is resolved to a file path and kept as audioPath before
                // RingEditActivity opens. On the next resume loadRingtone reads
                // RingtoneHolder.trackName.
                VideoMakerActivity.audioPath = this.getRealPathFromUri(data.getData());
                Log.d("File Audio--" + VideoMakerActivity.audioPath, "Select File" + VideoMakerActivity.audioPath);
                Log.d("Activity Audio select", "Start");
                this.startActivity(new Intent(this, RingEditActivity.class));

                try {
                    if (this.audioPlayer.isPlaying()) {
                        this.audioPlayer.pause();
                        this.playAudioImage.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                    }
                } catch (Exception e) {
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // audioPath is static, so it is cleared here to keep a track from carrying over into the
        // next session of this screen.
        super.onBackPressed();
        VideoMakerActivity.audioPath = null;

        try {
            if (this.audioPlayer.isPlaying()) {
                this.audioPlayer.pause();
                this.playAudioImage.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
            }
        } catch (Exception e) {
        }

        this.finish();
        this.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked button sets the slide time from 1 to 5 seconds. The next preview sleep and
        // the next render both use it.
        switch(checkedId) {
            case R.id.button1:
                this.slideDuration = 1;
                break;
            case R.id.button2:
                this.slideDuration = 2;
                break;
            case R.id.button3:
                this.slideDuration = 3;
                break;
            case R.id.button4:
                this.slideDuration = 4;
                break;
            case R.id.button5:
                this.slideDuration = 5;
        }

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.imgEdit:
                this.showOnlyLayout(this.imageEditLayout, this.musicPlayerLayout, this.themeLayout, this.colorFilterLayout, this.slideImageLayout);
                this.setupImageGrid();
                this.resetTabs(this.editImage, this.timeImage, this.themeImage, this.musicImage, this.filterImage);
                this.highlightTab(this.editLineImage, this.musicLineImage, this.themeLineImage, this.filterLineImage, this.timeLineImage);
                break;
            case R.id.imgFilter:
                this.showOnlyLayout(this.colorFilterLayout, this.imageEditLayout, this.musicPlayerLayout, this.themeLayout, this.slideImageLayout);
                this.resetTabs(this.filterImage, this.editImage, this.timeImage, this.themeImage, this.musicImage);
                this.highlightTab(this.filterLineImage, this.timeLineImage, this.themeLineImage, this.musicLineImage, this.editLineImage);
                this.setupColorEffects();
                break;
            case R.id.imgMusic:
                this.showOnlyLayout(this.musicPlayerLayout, this.imageEditLayout, this.themeLayout, this.colorFilterLayout, this.slideImageLayout);
                this.resetTabs(this.musicImage, this.themeImage, this.timeImage, this.editImage, this.filterImage);
                this.highlightTab(this.musicLineImage, this.themeLineImage, this.filterLineImage, this.timeLineImage, this.editLineImage);
                // Opening the music tab sends the slide index back to the first slide.
                this.currentImageIndex = 0;
                this.updateAudioBar();
                break;
            case R.id.imgPlay:
                ++this.playToggleCount;
                if (this.playToggleCount % 2 == 0) {
                    this.isSlideshowRunning = false;
                    this.playImage.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                } else {
                    this.isSlideshowRunning = true;
                    this.startSlideshow();
                    this.playImage.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                }
                break;
            case R.id.imgTheme:
                this.showOnlyLayout(this.themeLayout, this.musicPlayerLayout, this.imageEditLayout, this.colorFilterLayout, this.slideImageLayout);
                this.resetTabs(this.themeImage, this.musicImage, this.timeImage, this.editImage, this.filterImage);
                this.highlightTab(this.themeLineImage, this.musicLineImage, this.filterLineImage, this.timeLineImage, this.editLineImage);
                break;
            case R.id.imgTime:
                this.showOnlyLayout(this.slideImageLayout, this.imageEditLayout, this.musicPlayerLayout, this.themeLayout, this.colorFilterLayout);
                this.resetTabs(this.timeImage, this.themeImage, this.musicImage, this.editImage, this.filterImage);
                this.highlightTab(this.timeLineImage, this.themeLineImage, this.musicLineImage, this.filterLineImage, this.editLineImage);
                break;
            case R.id.btnAddAudio:
                // With a track set, this button acts as Remove: it pauses playback, clears
                // audioPath, releases the player, hides the music seek bar and restores the play
                // button. Without a track it opens the picker. On Android 6 and later it first
                // checks READ_EXTERNAL_STORAGE, and only asks for it, with request code 1, when it
                // has not been granted.
                if (VideoMakerActivity.audioPath != null) {
                    try {
                        if (this.audioPlayer.isPlaying()) {
                            this.isSlideshowRunning = false;
                            this.playAudioImage.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                            this.audioSeekBar.setProgress(this.audioPlayer.getCurrentPosition());
                            this.audioPlayer.pause();
                        }
                    } catch (Exception e) {
                    }

                    VideoMakerActivity.audioPath = null;

                    try {
                        this.audioPlayer.release();
                    } catch (Exception e) {
                    }

                    this.musicBarLayout.setVisibility(View.VISIBLE);
                    this.musicSeekBarLayout.setVisibility(View.GONE);
                    this.playImage.setVisibility(View.VISIBLE);
                    this.addAudioButton.setText("Add Audio");

                    try {
                        this.audioPathText.setText("");
                    } catch (Exception e) {
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    this.pickAudio();
                } else if (this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    this.pickAudio();
                } else if (this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_video_maker);
        // The ad manager must have its listener before loadAd, so that onAdClosed can later open
        // the viewer.
        this.adManager = AdProvider.getAdManager(this);
        this.adManager.setListener(this);
        this.loadAd();
        AdHelper.loadBanner(this, (RelativeLayout)this.findViewById(R.id.adViewContainer_Banner));
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.main_toolbar);
        this.setSupportActionBar(toolbar);
        this.setTitle("");
        this.titleText = (TextView)toolbar.findViewById(R.id.txtTitle);
        this.titleText.setText(this.getResources().getString(R.string.app_name));
        this.imageCountText = (TextView)toolbar.findViewById(R.id.tvImageCount);
        this.imageCountText.setVisibility(View.GONE);
        this.doneImage = (ImageView)toolbar.findViewById(R.id.imgDone);
        this.doneImage.setOnClickListener(this);
        this.doneImage.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_white);
        // Navigation up leaves the screen the same way back does: the track is paused, audioPath
        // is cleared and a slide-out animation plays.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (VideoMakerActivity.this.audioPlayer.isPlaying()) {
                        VideoMakerActivity.this.audioPlayer.pause();
                    }
                } catch (Exception e) {
                }

                VideoMakerActivity.audioPath = null;
                VideoMakerActivity.this.finish();
                VideoMakerActivity.this.overridePendingTransition(R.anim.left_in, R.anim.right_out);
            }
        });
        this.slideUris = new ArrayList<>();
        this.slideUris.clear();
        // The shared list is rebuilt from SelectItemAdapter.items on every create, dropping any order or
        // edits from a previous session, and the preview starts again at the first slide.
        VideoMakerActivity.imageUris.clear();
        SlideIndex.position = 0;

        for(int i = 0; i < SelectItemAdapter.items.size(); ++i) {
            System.out.println("SelectImageName............" + SelectItemAdapter.items.get(i).path);
            VideoMakerActivity.imageUris.add(Uri.parse(SelectItemAdapter.items.get(i).path));
            this.slideUris.add(Uri.parse(SelectItemAdapter.items.get(i).path));
        }

        this.frameSelected = false;
        this.colorEffectSelected = false;
        this.initViews();
        this.imageEditLayout.setVisibility(View.VISIBLE);
        this.setupImageGrid();
        // Precondition: SelectItemAdapter.items holds at least one entry, otherwise get(0) throws on
        // an empty list.
        this.previewImage.setImageURI(VideoMakerActivity.imageUris.get(0));
        // The tab underline views are found only here, after initViews and setupImageGrid and
        // before the first highlightTab call that needs them.
        this.editLineImage = (ImageView)this.findViewById(R.id.imgEditLine);
        this.musicLineImage = (ImageView)this.findViewById(R.id.imgMusicLine);
        this.themeLineImage = (ImageView)this.findViewById(R.id.imgThemeLine);
        this.filterLineImage = (ImageView)this.findViewById(R.id.imgFilterLine);
        this.timeLineImage = (ImageView)this.findViewById(R.id.imgTimeLine);
        this.highlightTab(this.editLineImage, this.musicLineImage, this.themeLineImage, this.filterLineImage, this.timeLineImage);
        this.resetTabs(this.editImage, this.musicImage, this.themeImage, this.timeImage, this.filterImage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.cancel();
        }

        if (AdHelper.bannerView != null) {
            AdHelper.bannerView.destroy();
        }

        // Stops the self-posting progress chain before the player it reads is released.
        this.handler.removeCallbacksAndMessages(null);
        this.audioPlayer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.adManager.pause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.adManager.resume(this);
        // Resuming after RingEditActivity is how a trimmed track reaches this screen, so
        // loadRingtone runs on every resume. System.gc only asks the runtime to collect.
        this.loadRingtone();
        System.gc();
    }

    // drags the touched text field vertically
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // For example, a press at raw y 500 on a field with topMargin 100 stores an offset of 400.
        // A move to raw y 650 then sets topMargin to 250. The horizontal offset is recorded but
        // never applied.
        int touchX = (int)event.getRawX();
        int touchY = (int)event.getRawY();
        switch(event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)v.getLayoutParams();
                this.dragOffsetX = touchX - layoutParams.leftMargin;
                this.dragOffsetY = touchY - layoutParams.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)v.getLayoutParams();
                params.topMargin = touchY - this.dragOffsetY;
                params.bottomMargin = -50;
                v.setLayoutParams(params);
                break;
            default:
                break;
        }

        this.snapTextLayout.invalidate();
        // Returning true consumes every event, so the field's own touch handling does not run
        // while this listener is set.
        return true;
    }

    @Override
    public void onAdClosed() {
        // Opens the viewer with the last rendered video once the interstitial closes, then
        // requests the next ad.
        Intent i = new Intent(this, Calender_VideoViewActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("videourl", this.createdVideoPath);
        this.startActivity(i);
        this.loadAd();
    }

    @Override
    public void onAdLeftApplication() {
    }
}
