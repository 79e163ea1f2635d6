/*
 * Plays one video file, whose path comes from the launching intent's "videourl" extra, inside a
 * square area sized to the screen width, and offers share buttons plus a rate link. onCreate sets
 * the content view, then binds the views, sizes the layout and attaches the player's prepare,
 * error and completion listeners, in that order. While the video plays, a shared Handler reposts
 * progressUpdater every 100 ms to move the seek bar and the elapsed-time text. The play/pause
 * toggle, onPause, onResume, completion, error and back handling each start or cancel that
 * runnable, and wasPlaying carries the playing state from onPause to onResume. Sharing either
 * targets an installed app's activity whose class name contains a keyword, or opens a chooser
 * after a media scan.
 */
package photo.video.phototovideo.imagegroupview.videoplayer;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import photovideo.janmashtamivideomaker.R;

import unnamed.AdHelper;
import unnamed.BaseActivity;
import unnamed.ScreenUtils;
import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdView;

public class Calender_VideoViewActivity extends BaseActivity implements
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    int defaultDelay = 400;
    /**
     * Sends the on-screen back button through onBackPressed, so it gets the same pause and updater
     * cleanup as the system back key.
     */
    View.OnClickListener backListener = new View.OnClickListener() {

        public void onClick(View view) {
            onBackPressed();
        }
    };
    Context baseContext;
    ImageView backButton;
    /**
     * Length in milliseconds, read from the player once it is prepared and 0 before that. It also
     * becomes the seek bar maximum, so seek bar progress values are player positions in
     * milliseconds.
     */
    int duration = 0;
    Context activityContext;
    /**
     * Set false by the error listener and back to true when the player is prepared.
     */
    boolean isPlayable = true;
    ProgressDialog progressDialog = null;
    ImageView playButton;
    private DisplayMetrics displayMetrics;
    int screenHeight;
    int screenWidth;
    /**
     * Toggles playback for both the screen area and the play button. Pausing removes any pending
     * updater post, so the seek bar stops moving. Starting hides the button and schedules the
     * first update 100 ms later. The null check covers clicks before the video view is bound.
     */
    View.OnClickListener playPauseListener = new View.OnClickListener() {

        public void onClick(View view) {
            if (videoView == null) {
                return;
            }
            if (videoView.isPlaying()) {
                videoView.pause();
                playButton.setVisibility(View.VISIBLE);
                playButton.setImageResource(R.drawable.play);
                handler.removeCallbacks(progressUpdater);
            } else {
                videoView.start();
                playButton.setImageResource(R.drawable.ic_pause);
                playButton.setVisibility(View.GONE);
                handler.postDelayed(progressUpdater, 100L);
            }
        }
    };
    VideoView videoView;
    String videoPath;
    TextView pathText;
    Handler handler = new Handler();
    SeekBar seekBar;
    TextView elapsedText;
    TextView remainingText;
    /**
     * Set in onPause only when the video was actually playing, then consumed and cleared by
     * onResume, so coming back resumes playback only if it had been running.
     */
    boolean wasPlaying = false;
    /**
     * Updates the seek bar and elapsed text from the player position, then reposts itself after
     * 100 ms. Once the video is no longer playing it returns without reposting, so the loop ends
     * by itself even if a cancel was missed. For example, position 65300 gives progress 65300 and
     * the text "01:05".
     */
    Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (videoView == null || !(videoView.isPlaying())) {
                return;
            }
            int progress = videoView.getCurrentPosition();
            seekBar.setProgress(progress);
            try {
                elapsedText.setText(formatTime(progress));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            handler.postDelayed(progressUpdater, 100);
        }
    };
    Toolbar toolbar;
    RelativeLayout screenLayout;
    private ImageView facebookButton;
    private ImageView twitterButton;
    private ImageView instagramButton;
    private ImageView moreButton;
    /**
     * Share target state, rebuilt by each share button click and overwritten by the next one.
     */
    ComponentName shareComponent;
    Intent shareIntent;
    ActivityInfo shareActivityInfo;
    private Uri shareUri;

    /**
     * Whole minutes, then the seconds left over after those minutes, each zero-padded to two
     * digits. Sub-second parts are dropped and minutes are not wrapped into hours. For example,
     * 1999 ms gives "00:01", and 3725000 ms (62 minutes 5 seconds) gives "62:05".
     */
    public static String formatTime(long millis) {
        return String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS
                        .toSeconds(millis) - TimeUnit.MINUTES
                        .toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    /**
     * Any lookup failure, including a missing package, counts as not installed.
     */
    private boolean isPackageInstalled(String packageName) {
        try {
            // Only whether the lookup succeeds matters here; the returned package info is
            // discarded.
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void openMarketPage() {
        if (AdHelper.isOnline(this)) {
            try {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(),
                            " unable to find market app", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(getApplicationContext(),
                    "No Internet Conection Available", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Must run after setContentView, because every lookup is by id in that layout. The screen area
     * and the play button share playPauseListener, while the four share buttons route to this
     * activity's onClick.
     */
    private void bindViews() {
        pathText = (TextView) findViewById(R.id.txtPath);
        backButton = (ImageView) findViewById(R.id.ivBtnBack);
        backButton.setOnClickListener(backListener);
        screenLayout = (RelativeLayout) findViewById(R.id.rlScreenView);
        screenLayout.setOnClickListener(playPauseListener);
        videoView = (VideoView) findViewById(R.id.vvScreen);
        playButton = (ImageView) findViewById(R.id.ivBtnPreview);
        playButton.setOnClickListener(playPauseListener);
        seekBar = (SeekBar) findViewById(R.id.seekVideo);
        seekBar.setOnSeekBarChangeListener(this);
        elapsedText = (TextView) findViewById(R.id.tvSeekLeft);
        remainingText = (TextView) findViewById(R.id.tvSeekRight);
        facebookButton = (ImageView) findViewById(R.id.imgFB);
        instagramButton = (ImageView) findViewById(R.id.imgIN);
        twitterButton = (ImageView) findViewById(R.id.imgTW);
        moreButton = (ImageView) findViewById(R.id.imgMR);
        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }

    /**
     * Depends on bindViews having filled the view fields. Preparation happens asynchronously, so
     * duration, the seek bar range and the remaining-time text are only set once onPrepared fires.
     */
    private void setupVideoPlayer() {
        pathText.setText("Path : " + videoPath);
        videoView.setVideoPath(videoPath);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Show the frame at one second as a still preview
                videoView.start();
                videoView.seekTo(1000);
                videoView.pause();
                playButton.setImageResource(R.drawable.play);
                seekBar.setProgress(0);
                elapsedText.setText("00:00");
                // Read before setMax so the seek bar range matches the position unit. For example,
                // a 90000 ms clip gives max 90000 and the right-hand text "01:30".
                duration = mp.getDuration();
                seekBar.setMax(duration);
                try {
                    remainingText.setText(formatTime(duration));
                } catch (Exception e) {

                }
                isPlayable = true;
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true reports the error as handled, so MediaPlayer does not go on to
                // call the completion listener for it.
                isPlayable = false;
                Toast.makeText(activityContext,
                        "Video Player Supporting issue.", Toast.LENGTH_LONG)
                        .show();
                try {
                    handler.removeCallbacks(progressUpdater);
                } catch (Exception e) {

                }
                return true;
            }
        });

        // Returns to the same one-second still frame shown after preparation. It also shows the
        // play button again, since starting playback hid it, resets the seek bar and elapsed text,
        // and stops the updater.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.start();
                videoView.seekTo(1000);
                videoView.pause();
                playButton.setVisibility(View.VISIBLE);
                playButton.setImageResource(R.drawable.play);
                seekBar.setProgress(0);
                elapsedText.setText("00:00");
                handler.removeCallbacks(progressUpdater);
            }
        });
    }

    /**
     * Makes the video container a square whose side equals the screen width, for example 1080 by
     * 1080 pixels on a 1080-pixel-wide screen. Because the params are LinearLayout params, the
     * container's parent must be a LinearLayout.
     */
    private void setupVideoLayout() {
        LinearLayout.LayoutParams screenLayoutParams = new LinearLayout.LayoutParams(
                ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenWidth(this));
        screenLayout.setLayoutParams(screenLayoutParams);
        RelativeLayout.LayoutParams videoLayoutParams = new RelativeLayout.LayoutParams(
                ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenWidth(this));
        // Matching the parent and aligning all four edges makes the video view fill the square
        // container.
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        videoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        videoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        videoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        videoView.setLayoutParams(videoParams);
    }

    /**
     * Scans the file first so the media store can supply a content URI, then sends that URI
     * through a chooser from the scan callback. If the file is not added to the media store, the
     * callback's URI is null, so the stream extra is null.
     */
    public void shareVideo(String title, String filePath) {
        MediaScannerConnection.scanFile(this, new String[]{filePath}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("video/*");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        // Lets the chooser's activity be cleared from the task when the task is
                        // reset.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        startActivity(Intent.createChooser(intent,
                                getString(R.string.share)));
                    }
                });
    }

    /**
     * Only request code 98 does anything: it shows a toast on RESULT_OK. Code 99 and every other
     * code simply return.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            default:
                return;
            case 99:
                return;
            case 98:
                // Any result other than RESULT_OK only logs.
                if (resultCode == RESULT_OK) {
                    Toast.makeText(activityContext, "Share Successfully",
                            Toast.LENGTH_LONG).show();
                    return;
                }
                Log.i("Share", "Unsccessfully ");
        }
    }

    /**
     * Pauses and zeroes the seek bar only when playing, but cancels the updater in every case, so
     * no update is posted to views after finish.
     */
    public void onBackPressed() {
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.pause();
                seekBar.setProgress(0);
            }
        }
        try {
            handler.removeCallbacks(progressUpdater);
        } catch (Exception e) {

        }
        finish();
    }

    /**
     * Handles the four share buttons. Each app button first checks that the app's package is
     * installed, then builds an ACTION_SEND intent for the file URI. It picks the first resolved
     * activity whose class name contains the app keyword and launches it as an explicit component.
     * When no activity matches, or any step throws, it returns without feedback. When the app is
     * not installed it shows a toast, and the remaining view checks then fail because the view
     * differs.
     */
    public void onClick(View view) {
        ActivityInfo info;
        // The screen-area case only re-shows the play button while a video plays and skips all
        // share handling.
        if ((view == screenLayout) && (videoView.isPlaying())) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            if (view == facebookButton) {
                if (isPackageInstalled("com.facebook.katana")) {
                    try {
                        shareUri = Uri.fromFile(new File(videoPath));
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        // queryIntentActivities matches on this MIME type, so the type decides
                        // which activities are candidates in the loop below.
                        shareIntent.setType("image/png/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                        info = null;
                        // The first matching activity wins and the loop stops; the order follows
                        // the list returned by the package manager.
                        for (ResolveInfo resolveInfo : view.getContext()
                                .getPackageManager()
                                .queryIntentActivities(shareIntent, 0)) {
                            if (resolveInfo.activityInfo.name.contains("facebook")) {
                                info = resolveInfo.activityInfo;
                                break;

                            }
                        }
                        if (info == null) {
                            return;
                        }
                        shareActivityInfo = info;
                        shareComponent = new ComponentName(
                                shareActivityInfo.applicationInfo.packageName,
                                shareActivityInfo.name);
                        shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        // A new task lets the intent be started from the view's context.
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareIntent.setComponent(shareComponent);
                        Toast.makeText(getApplicationContext(), "Share With Facebook",
                                Toast.LENGTH_SHORT).show();
                        view.getContext().startActivity(shareIntent);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    Toast.makeText(this, "Facebook Not Install", Toast.LENGTH_SHORT).show();
                }
            }

            if (view == twitterButton) {
                if (isPackageInstalled("com.twitter.android")) {

                    try {
                        shareUri = Uri.fromFile(new File(videoPath));
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/png/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                        // Follows the same flow as the Facebook branch. Here the loop returns as
                        // soon as the iterator runs out without a "twitter" match.
                        List<ResolveInfo> resolveInfos = view.getContext()
                                .getPackageManager()
                                .queryIntentActivities(shareIntent, 0);
                        Iterator<ResolveInfo> iterator = resolveInfos
                                .iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                return;
                            }
                            ResolveInfo resolveInfo = iterator.next();
                            if (!resolveInfo.activityInfo.name
                                    .contains("twitter")) {
                                continue;
                            }
                            shareActivityInfo = resolveInfo.activityInfo;
                            shareComponent = new ComponentName(
                                    shareActivityInfo.applicationInfo.packageName,
                                    shareActivityInfo.name);
                            shareIntent
                                    .addCategory(Intent.CATEGORY_LAUNCHER);
                            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            shareIntent.setComponent(shareComponent);
                            Toast.makeText(getApplicationContext(),
                                    "Share With Twitter", Toast.LENGTH_SHORT).show();
                            view.getContext().startActivity(shareIntent);
                            return;
                        }

                    } catch (Exception e) {
                        return;
                    }
                } else {
                    Toast.makeText(this, "Twitter Not Install", Toast.LENGTH_SHORT).show();
                }
            }
            if (view == instagramButton) {
                if (isPackageInstalled("com.instagram.android")) {

                    try {
                        shareUri = Uri.fromFile(new File(videoPath));
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/png/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                        // Same selection as the Twitter branch, matching class names that contain
                        // "instagram".
                        List<ResolveInfo> resolveInfos = view.getContext()
                                .getPackageManager()
                                .queryIntentActivities(shareIntent, 0);
                        Iterator<ResolveInfo> iterator = resolveInfos
                                .iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                return;
                            }
                            ResolveInfo resolveInfo = iterator.next();
                            if (!resolveInfo.activityInfo.name
                                    .contains("instagram")) {
                                continue;
                            }
                            shareActivityInfo = resolveInfo.activityInfo;
                            shareComponent = new ComponentName(
                                    shareActivityInfo.applicationInfo.packageName,
                                    shareActivityInfo.name);
                            shareIntent
                                    .addCategory(Intent.CATEGORY_LAUNCHER);
                            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            shareIntent.setComponent(shareComponent);
                            Toast.makeText(getApplicationContext(),
                                    "Share With Instagram", Toast.LENGTH_SHORT).show();
                            view.getContext().startActivity(shareIntent);
                            return;
                        }

                    } catch (Exception e) {
                        return;
                    }
                } else {
                    Toast.makeText(this, "Instagram Not Install", Toast.LENGTH_SHORT).show();
                }
            }
            // Needs no installed-app check, since the system chooser lists whatever apps can
            // receive the scanned video.
            if (view == moreButton) {
                shareVideo("share video", videoPath);
            }
        }
    }

    /**
     * The order matters: setContentView must come before any findViewById, and bindViews must come
     * before setupVideoLayout and setupVideoPlayer, because both use the bound fields. The banner
     * ad is created and added to its container only when AdHelper reports a connection.
     */
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The screen stays on until onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Needed before setupVideoPlayer, which uses it for the path label and for playback. The
        // share buttons read it as well.
        videoPath = getIntent().getStringExtra("videourl");
        baseContext = this;
        setContentView(R.layout.activity_view_share);
        if (AdHelper.isOnline(this)) {
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(AdHelper.adUnitId);
            RelativeLayout wrapperLayout = findViewById(R.id.adView);

            wrapperLayout.addView(mAdView);
            AdRequest adRequest = new AdRequest.AdRequestBuilder().build();

            mAdView.loadAd(adRequest);
        }
        activityContext = this;
        toolbar = findViewById(R.id.maintoolbar);
        bindViews();
        setupVideoLayout();
        setupVideoPlayer();
        // The screen size in pixels is stored in the fields, separately from the ScreenUtils width
        // used for the layout.
        this.displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        this.screenHeight = this.displayMetrics.heightPixels;
        this.screenWidth = this.displayMetrics.widthPixels;
        // The rate image opens the store page, and that page has its own connectivity check.
        findViewById(R.id.rate_us_img).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openMarketPage();
            }
        });
    }

    /**
     * Clears the keep-screen-on flag that onCreate added.
     */
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    /**
     * Acts only when the video is playing. It records wasPlaying so onResume can restart playback,
     * cancels the updater and switches the button icon back to play.
     */
    protected void onPause() {
        super.onPause();
        if ((videoView != null) && (videoView.isPlaying())) {
            videoView.pause();
            this.wasPlaying = true;
            handler.removeCallbacks(this.progressUpdater);
            playButton.setImageResource(R.drawable.play);
        }
    }

    /**
     * Seeks only for user drags. The updater's own setProgress calls arrive with fromUser false,
     * so they do not feed back into seekTo. For example, dragging to 45000 seeks to 45 seconds and
     * shows "00:45".
     */
    public void onProgressChanged(SeekBar bar, int progress,
                                  boolean fromUser) {
        if (fromUser) {
            videoView.seekTo(progress);
            try {
                this.elapsedText.setText(formatTime(progress));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Repeats the start branch of playPauseListener, but only after an onPause that interrupted
     * playback.
     */
    protected void onResume() {
        super.onResume();
        if ((videoView != null) && (this.wasPlaying)) {
            this.wasPlaying = false;
            videoView.start();
            playButton.setImageResource(R.drawable.ic_pause);
            playButton.setVisibility(View.GONE);
            handler.postDelayed(this.progressUpdater, 100);
        }
    }

    /**
     * Required by the seek bar listener interface; seeking already happens on every user change in
     * onProgressChanged.
     */
    public void onStartTrackingTouch(SeekBar bar) {
    }

    public void onStopTrackingTouch(SeekBar bar) {
    }
}
