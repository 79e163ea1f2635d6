/*
 * Tests home, the launcher activity, under Robolectric. A loopback HTTP server serves a trimmed
 * copy of the stub app feed and its icons, and launchHome starts the activity and waits for its
 * feed fetch. The tests then check the folders and ffmpeg copy made at start-up, how the feed
 * splits into top and more apps and their cached copies, the three service slots and their links,
 * the rate button, and the offline and no-market toasts. serveFeed must run before launchHome,
 * because it sets the static AdHelper.appListUrl that the fetch reads. ExitActivityTest reuses
 * these static helpers.
 */
package photovideo.janmashtamivideomaker.splash;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import photovideo.janmashtamivideomaker.R;
import photovideo.janmashtamivideomaker.TestSupport;
import unnamed.AdHelper;
import unnamed.AppItem;
import unnamed.VideoStorage;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set by each test through serveFeed and stopped after it.
     */
    private HttpServer server;

    @Before
    public void freshLists() {
        // topApps and moreApps are static, so they are emptied before each test to keep results
        // from an earlier launch out.
        MainActivity.topApps.clear();
        MainActivity.moreApps.clear();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Serves the first entries of the stub feed (stubs/feed) and its icons on a loopback port, and
     * points AdHelper.appListUrl at it.
     */
    static HttpServer serveFeed(int entries) throws Exception {
        // Port 0 lets the system pick a free port, which is read back on the next line to build
        // the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String stub = new String(Files.readAllBytes(Paths.get("stubs/feed/applist.json")), UTF_8);
        // The stub feed names its icons under a fixed localhost base; swapping that prefix for
        // this server's base makes the app fetch the icons from here too.
        JSONArray all = new JSONObject(stub.replace("http://localhost:8089/", base)).getJSONArray("data");
        JSONArray kept = new JSONArray();
        // Keeps entries 0 to entries-1: with 12 the app gets Demo App 1 to 12, with 8 only Demo
        // App 1 to 8.
        for (int i = 0; i < entries; i++) {
            kept.put(all.get(i));
        }
        byte[] feed = new JSONObject().put("data", kept).toString().getBytes(UTF_8);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Any path other than the feed is read from under stubs/feed, so a request for /p
            // serves the file stubs/feed/p.
            byte[] body = path.equals("/applist.json") ? feed : Files.readAllBytes(Paths.get("stubs/feed" + path));
            // Status 200 with the exact body length, so the client reads a fixed-length body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Static, so every activity launched after this fetches from this server until another
        // call replaces the URL.
        AdHelper.appListUrl = base + "applist.json";
        return server;
    }

    /**
     * Launches home from the launcher intent and waits until its feed task has run (fetched or failed).
     */
    static MainActivity launchHome() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("photovideo.janmashtamivideomaker");
        // The manifest's launcher entry must resolve to MainActivity, so this also checks which
        // screen the app opens first.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        CountDownLatch fetched = new CountDownLatch(1);
        // AsyncTask.SERIAL_EXECUTOR runs its tasks one at a time in order, so this countDown runs
        // only after any task queued before it has finished, fetched or failed; that includes a
        // feed task the activity started with AsyncTask.execute.
        AsyncTask.SERIAL_EXECUTOR.execute(fetched::countDown);
        assertTrue(fetched.await(20, TimeUnit.SECONDS));
        // Idling the main looper then delivers the task's result on the UI thread, where the lists
        // and slots are filled.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    static List<String> names(List<AppItem> apps) {
        List<String> names = new ArrayList<>();
        for (AppItem app : apps) {
            names.add(app.getName());
        }
        return names;
    }

    /**
     * Both ends are included: demoNames(10, 12) gives Demo App 10, 11 and 12.
     */
    static List<String> demoNames(int from, int to) {
        List<String> names = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            names.add("Demo App " + i);
        }
        return names;
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network is what the app sees as offline; online is a connected Wi-Fi
        // network.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void launchMakesFoldersCopiesFfmpegAndShowsTheFeed() throws Exception {
        server = serveFeed(12);
        Path ffmpeg = Paths.get("/data/data/photovideo.janmashtamivideomaker/ffmpeg");
        // Deleting the ffmpeg copy and the app folder first makes the launch create them again
        // instead of finding them left by an earlier test.
        Files.deleteIfExists(ffmpeg);
        File appDir = new File(VideoStorage.rootPath, VideoStorage.appFolder);
        VideoStorage.deleteRecursive(appDir);

        MainActivity home = launchHome();

        assertTrue(new File(appDir, VideoStorage.tempFolder).isDirectory());
        assertTrue(new File(appDir, VideoStorage.videoFolder).isDirectory());
        // The binary must be copied byte for byte from the assets, then marked executable for its
        // owner.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/assets/ffmpeg")), Files.readAllBytes(ffmpeg));
        assertTrue(Files.getPosixFilePermissions(ffmpeg).contains(PosixFilePermission.OWNER_EXECUTE));
        // Twelve entries split into the first nine as top apps and the last three as more apps.
        assertEquals(demoNames(1, 9), names(MainActivity.topApps));
        assertEquals(demoNames(10, 12), names(MainActivity.moreApps));
        // loadAppList reads back what the launch saved under each key, so the cache must match the
        // static lists.
        assertEquals(demoNames(1, 9), names(MainActivity.loadAppList(home, "applistmain")));
        assertEquals(demoNames(10, 12), names(MainActivity.loadAppList(home, "appgridback")));
        int[] icons = {R.id.serivce_1, R.id.serivce_2, R.id.serivce_3};
        int[] titles = {R.id.txtS_1, R.id.txtS_2, R.id.txtS_3};
        for (int slot = 0; slot < 3; slot++) {
            ImageView icon = home.findViewById(icons[slot]);
            // Icons load on background threads, so each slot waits until its drawable arrives.
            TestSupport.idleUntil(() -> icon.getDrawable() != null);
            assertEquals(View.VISIBLE, icon.getVisibility());
            // The three slots show top apps at indices 6, 7 and 8, so slot 0 shows Demo App 7 and
            // slot 2 shows Demo App 9.
            assertEquals("Demo App " + (7 + slot), ((TextView) home.findViewById(titles[slot])).getText().toString());
        }
    }

    @Test
    public void serviceIconsOpenTheirLinksAndRateOpensTheMarket() throws Exception {
        server = serveFeed(12);
        MainActivity home = launchHome();
        int[] icons = {R.id.serivce_1, R.id.serivce_2, R.id.serivce_3};
        for (int slot = 0; slot < 3; slot++) {
            home.findViewById(icons[slot]).performClick();
            Intent link = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            // Each slot opens the link of the app it shows, which ends in that app's number.
            assertEquals("https://play.example.invalid/app" + (7 + slot), link.getDataString());
        }
        home.findViewById(R.id.img_rate).performClick();
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // Rate opens the market page for this app's own package id.
        assertEquals("market://details?id=photovideo.janmashtamivideomaker", market.getDataString());
    }

    @Test
    public void offlineIconsAndAMissingMarketAppOnlyToast() throws Exception {
        server = serveFeed(12);
        MainActivity home = launchHome();
        setOnline(false);
        // Both a service icon and rate check connectivity before starting anything.
        for (int id : new int[]{R.id.serivce_1, R.id.img_rate}) {
            home.findViewById(id).performClick();
            assertEquals("Start Internet Connection", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
        setOnline(true);
        // With activity checks on, starting an intent that no installed activity handles throws
        // ActivityNotFoundException, as on a device without a market app; the next lines check
        // that the app shows a toast for it instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.img_rate).performClick();
        // The toast text begins with a space, as the app writes it.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortFeedFillsOnlyTheSlotsItHasAndNoMoreApps() throws Exception {
        // With 8 entries, all go to top apps, which take up to nine, so none are left for more
        // apps.
        server = serveFeed(8);
        MainActivity home = launchHome();
        assertEquals(demoNames(1, 8), names(MainActivity.topApps));
        assertTrue(MainActivity.moreApps.isEmpty());
        // With no more apps, loadAppList finds nothing under appgridback and gives null.
        assertNull(MainActivity.loadAppList(home, "appgridback"));
        // Slot 1 shows index 7, Demo App 8, the last entry; slot 2 would need index 8, which is
        // missing.
        assertEquals("Demo App 8", ((TextView) home.findViewById(R.id.txtS_2)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.serivce_2).getVisibility());
        assertEquals("", ((TextView) home.findViewById(R.id.txtS_3)).getText().toString());
        // The empty slot's icon is hidden but keeps its space (INVISIBLE, not GONE), and its title
        // is blank.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.serivce_3).getVisibility());
        home.findViewById(R.id.serivce_3).performClick();
        // Tapping the empty slot starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
