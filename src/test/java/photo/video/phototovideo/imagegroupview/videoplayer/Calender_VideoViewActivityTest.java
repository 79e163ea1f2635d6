/*
 * Tests the player screen for one made video and holds the MediaScannerConnection shadow used by
 * both player and list tests. setUp renders a 3-second red clip with ffmpeg and registers a 3000
 * ms duration for its path in the MediaPlayer shadow. open() starts the player with the path under
 * "videourl". Robolectric's VideoView never prepares on its own, so prepare() builds a real
 * MediaPlayer and passes it to the view's listener; completion is fired the same way. Share checks
 * read the scanner shadow's media table to map the shared Uri back to the file path.
 */
package photo.video.phototovideo.imagegroupview.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import photovideo.janmashtamivideomaker.R;
import photovideo.janmashtamivideomaker.TestSupport;

/**
 * The player of a made video, its seek bar and its share buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Calender_VideoViewActivityTest.CompletingScanner.class)
public class Calender_VideoViewActivityTest {
    /**
     * The Robolectric application, used to build intents and to reach the shadow package manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private File video;

    /**
     * The device's media scanner: it adds the file to the MediaStore and reports its row.
     */
    @Implements(MediaScannerConnection.class)
    public static class CompletingScanner {
        public static TestSupport.Media media;

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                callback.onScanCompleted(path, media.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new File(path)));
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        // The clip lives in the app's "Janmashtami Video Maker/videos" folder on external storage,
        // under the name trip10_00_00.mp4.
        video = new File(Environment.getExternalStorageDirectory(), "Janmashtami Video Maker/videos/trip10_00_00.mp4");
        video.getParentFile().mkdirs();
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=red:s=64x64:d=3",
                "-pix_fmt", "yuv420p", video.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        // MediaInfo(3000, 0) means a 3000 ms duration and no preparation delay. It is keyed by the
        // path, so prepare()'s setDataSource with the same path picks it up.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        CompletingScanner.media = TestSupport.media();
    }

    @Test
    public void playerShowsStillPlaysPausesSeeksRewindsSharesAndLeaves() throws Exception {
        Calender_VideoViewActivity player = open();
        VideoView screen = player.findViewById(R.id.vvScreen);
        SeekBar seek = player.findViewById(R.id.seekVideo);
        View play = player.findViewById(R.id.ivBtnPreview);
        // The path label carries a "Path : " prefix before the full file path.
        assertEquals("Path : " + video.getPath(), text(player, R.id.txtPath));
        assertEquals(video.getPath(), shadowOf(screen).getVideoPath());

        // Once prepared, the screen shows a still: paused at 1000 ms, the seek bar's max set to
        // the 3000 ms duration, and the right label at "00:03".
        MediaPlayer media = prepare(screen);
        assertEquals(ShadowVideoView.PAUSE, shadowOf(screen).getCurrentVideoState());
        assertEquals(1000, screen.getCurrentPosition());
        assertEquals(3000, seek.getMax());
        assertEquals("00:03", text(player, R.id.tvSeekRight));

        // A tap on the screen area toggles playback and hides the play button while playing.
        player.findViewById(R.id.rlScreenView).performClick();
        assertTrue(screen.isPlaying());
        assertEquals(View.GONE, play.getVisibility());
        // Advancing the main looper 150 ms lets the progress updater run. The shadow's position
        // has not moved from 1000, so the progress reads 1000 and the left label "00:01".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(1000, seek.getProgress());
        assertEquals("00:01", text(player, R.id.tvSeekLeft));
        player.findViewById(R.id.rlScreenView).performClick();
        assertFalse(screen.isPlaying());
        assertEquals(View.VISIBLE, play.getVisibility());

        // A tap two-thirds of the way along a 3000 max would give about 2000. Padding and thumb
        // offsets move the exact value, so only a range is checked, and the failure message prints
        // the progress.
        touch(seek, seek.getWidth() * 2 / 3);
        assertTrue(String.valueOf(seek.getProgress()), seek.getProgress() > 1500 && seek.getProgress() < 2500);
        // The seek must move the video to the same millisecond as the bar.
        assertEquals(seek.getProgress(), screen.getCurrentPosition());

        // Completion puts the still back: position 1000, bar at 0, paused.
        shadowOf(screen).getOnCompletionListener().onCompletion(media);
        assertEquals(1000, screen.getCurrentPosition());
        assertEquals(0, seek.getProgress());
        assertEquals(ShadowVideoView.PAUSE, shadowOf(screen).getCurrentVideoState());

        player.findViewById(R.id.imgMR).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        assertEquals(video.getPath(), CompletingScanner.media.rows.get(send.getParcelableExtra(Intent.EXTRA_STREAM)));

        player.findViewById(R.id.ivBtnBack).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void appButtonsSayNotInstalledOrShareToTheInstalledAppAndRateOpensTheMarket() {
        Calender_VideoViewActivity player = open();
        // No sharing apps are installed yet, so each app button only shows its "Not Install"
        // toast.
        player.findViewById(R.id.imgFB).performClick();
        assertEquals("Facebook Not Install", ShadowToast.getTextOfLatestToast());
        player.findViewById(R.id.imgTW).performClick();
        assertEquals("Twitter Not Install", ShadowToast.getTextOfLatestToast());
        player.findViewById(R.id.imgIN).performClick();
        assertEquals("Instagram Not Install", ShadowToast.getTextOfLatestToast());

        install("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandler");
        player.findViewById(R.id.imgFB).performClick();

        Intent share = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Once the package is installed, the send is aimed at that app's resolved share activity.
        // It carries a plain file Uri, not a MediaStore one.
        assertEquals("com.facebook.composer.shareintent.ImplicitShareIntentHandler", share.getComponent().getClassName());
        assertEquals(Uri.fromFile(video), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Share With Facebook", ShadowToast.getTextOfLatestToast());

        player.findViewById(R.id.rate_us_img).performClick();
        // Rate opens a market: Uri built from the package id.
        assertEquals("market://details?id=photovideo.janmashtamivideomaker", shadowOf(player).getNextStartedActivity().getDataString());
    }

    private Calender_VideoViewActivity open() {
        // The player takes the file path from the "videourl" extra.
        Intent intent = new Intent(app, Calender_VideoViewActivity.class).putExtra("videourl", video.getPath());
        return Robolectric.buildActivity(Calender_VideoViewActivity.class, intent).setup().get();
    }

    /**
     * The device's player getting ready: VideoView hands its prepared MediaPlayer to the listener.
     */
    private MediaPlayer prepare(VideoView screen) throws Exception {
        // prepare() runs synchronously and finds the 3000 ms MediaInfo registered in setUp, so the
        // listener sees a ready player with that duration.
        MediaPlayer media = new MediaPlayer();
        media.setDataSource(video.getPath());
        media.prepare();
        shadowOf(screen).getOnPreparedListener().onPrepared(media);
        return media;
    }

    /**
     * Sends a down and an up at the same x, 50 ms apart, at the bar's vertical middle. A SeekBar
     * moves its progress to the tapped spot.
     */
    private static void touch(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
    }

    private void install(String packageName, String shareActivity) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = packageName;
        target.activityInfo.name = shareActivity;
        target.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/png/*"), target);
    }

    private static String text(Calender_VideoViewActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }
}
