/*
 * Drives the exit screen that home opens on a back press, under Robolectric, against a loopback
 * feed of 12 entries. It checks the grid of more apps and the exit screen's three buttons. It also
 * checks that the grid falls back to the cached list when the feed server is down, and that
 * offline taps only toast. Each test starts from empty static app lists and a fresh server, and
 * stops that server afterwards. Home is always launched through MainActivityTest.launchHome, so
 * its feed task has finished before the exit screen is opened.
 */
package photovideo.janmashtamivideomaker.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import photovideo.janmashtamivideomaker.R;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    private HttpServer server;

    @Before
    public void freshLists() throws Exception {
        // The lists are static on MainActivity, so they can outlive a test; clearing them keeps
        // one test's fetched apps out of the next.
        MainActivity.topApps.clear();
        MainActivity.moreApps.clear();
        // Twelve entries split into nine top apps (Demo App 1 to 9) and three more apps (10 to
        // 12), as MainActivityTest checks; the grid counts of 3 below rely on that split.
        server = MainActivityTest.serveFeed(12);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Presses back on home and opens the exit screen it asks for.
     */
    private static Exit_Activity backFrom(MainActivity home) {
        home.onBackPressed();
        // The back press must start the exit screen rather than finish home; that same intent is
        // used to build the exit activity, so it gets whatever home passed.
        Intent toExit = shadowOf(home).getNextStartedActivity();
        assertEquals(Exit_Activity.class.getName(), toExit.getComponent().getClassName());
        return Robolectric.buildActivity(Exit_Activity.class, toExit).setup().get();
    }

    /**
     * Taps the grid's first cell, checks that it opened the link of the app it shows; returns that name.
     */
    private static String tapFirstApp(Exit_Activity exit) {
        GridView grid = exit.findViewById(R.id.list_exit);
        View cell = grid.getChildAt(0);
        // performItemClick goes through the grid's item listener with position 0, the same path a
        // tap takes.
        grid.performItemClick(cell, 0, 0);
        String shown = ((TextView) cell.findViewById(R.id.appname)).getText().toString();
        Intent link = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://play.example.invalid/app" + shown.replace("Demo App ", ""), link.getDataString());
        return shown;
    }

    @Test
    public void backShowsMoreAppsAndTheButtonsWork() throws Exception {
        MainActivity home = MainActivityTest.launchHome();
        Exit_Activity exit = backFrom(home);
        GridView grid = exit.findViewById(R.id.list_exit);
        assertEquals(3, grid.getAdapter().getCount());
        // Only membership among Demo App 10 to 12 is checked, so the test does not depend on which
        // of the three lands in the first cell.
        assertTrue(MainActivityTest.demoNames(10, 12).contains(tapFirstApp(exit)));

        exit.findViewById(R.id.btnMore).performClick();
        // The more button opens the account link of the first top app.
        assertEquals(MainActivity.topApps.get(0).getAccountLink(), shadowOf(exit).getNextStartedActivity().getDataString());

        exit.findViewById(R.id.btnno).performClick();
        Intent toHome = shadowOf(exit).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toHome.getComponent().getClassName());
        // CLEAR_TOP brings back the home already on the stack instead of stacking a second one.
        assertTrue((toHome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(exit.isFinishing());

        // The same home is reused after the no button, so each back press must open a fresh exit
        // screen.
        Exit_Activity again = backFrom(home);
        again.findViewById(R.id.btnyes).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void launchWithoutTheFeedServerKeepsHomeUsableAndExitUsesTheCache() throws Exception {
        MainActivityTest.launchHome();
        // The first launch fetched and cached the feed; with the server stopped, the second
        // launch's fetch fails.
        server.stop(0);
        MainActivity home = MainActivityTest.launchHome();
        // Both static lists end empty although the first launch filled them.
        assertTrue(MainActivity.topApps.isEmpty() && MainActivity.moreApps.isEmpty());
        home.findViewById(R.id.serivce_1).performClick();
        // With no top apps, the first service slot has nothing to open.
        assertNull(shadowOf(home).getNextStartedActivity());

        Exit_Activity exit = backFrom(home);
        // The grid still has three apps, which can only come from what the first launch cached,
        // since both static lists are empty.
        assertEquals(3, ((GridView) exit.findViewById(R.id.list_exit)).getAdapter().getCount());
        assertTrue(MainActivityTest.demoNames(10, 12).contains(tapFirstApp(exit)));
    }

    @Test
    public void offlineExitTapsOnlyToast() throws Exception {
        Exit_Activity exit = backFrom(MainActivityTest.launchHome());
        // Connectivity is dropped after the exit screen is up, so the check must happen at tap
        // time, not when the grid is built.
        MainActivityTest.setOnline(false);
        GridView grid = exit.findViewById(R.id.list_exit);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("Start Internet Connection", ShadowToast.getTextOfLatestToast());
        exit.findViewById(R.id.btnMore).performClick();
        assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());
        // Neither tap started an activity; each only showed its toast.
        assertNull(shadowOf(exit).getNextStartedActivity());
    }
}
