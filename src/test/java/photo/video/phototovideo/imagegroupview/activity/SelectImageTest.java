/*
 * Drives the photo-ordering screen in Robolectric with real JPEG files and checks that deletes and
 * touch drags change both what the grid shows and SelectItemAdapter.items, the list the maker is
 * opened with. open must run first, since every helper reads the grid and paths it sets. Each test
 * then deletes, drags or switches layout, and compares the on-screen order, read through cells and
 * shown, with that list.
 */
package photo.video.phototovideo.imagegroupview.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import photovideo.janmashtamivideomaker.R;
import photovideo.janmashtamivideomaker.TestSupport;
import photovideo.janmashtamivideomaker.splash.MainActivity;
import unnamed.MediaItem;
import unnamed.SelectItemAdapter;

@RunWith(RobolectricTestRunner.class)
public class SelectImageTest {

    private final List<String> paths = new ArrayList<>();
    private SelectImage screen;
    private RecyclerView grid;

    /** Opens the home screen, then SelectImage as the home opens it, on n real photos. */
    private void open(int n) throws Exception {
        // SelectImage gets the home activity as the intent's source, and the extra carries the
        // MediaItem list as a Serializable. File i passes i into its jpeg arguments, so no two
        // files are alike.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<MediaItem> photos = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File file = new File(Environment.getExternalStorageDirectory(), "DCIM/p" + i + ".jpg");
            TestSupport.jpeg(file, 60, 40 + i, new java.awt.Color(40 * i, 0, 0));
            paths.add(file.getAbsolutePath());
            photos.add(new MediaItem(file.getAbsolutePath()));
        }
        screen = Robolectric.buildActivity(SelectImage.class,
                new Intent(home, SelectImage.class).putExtra("extra_photos_url", photos)).setup().get();
        grid = screen.findViewById(R.id.recyclerview_selected_photos);
        settle();
    }

    private static void settle() {
        // Advances the paused main looper by one second of clock time, running whatever was posted
        // or scheduled in it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private View row(int position) {
        // Only laid-out positions have a holder; any other position gives null here and the call
        // throws.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private void touch(long down, int action, float x, float y) {
        // All events of one gesture share the down time and carry their own event time. The 50 ms
        // idle after each lets work scheduled by the touch handling run before the next event.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        grid.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Presses the photo at from and drags it a little past the cell at to, then lets go. */
    private void drag(int from, int to) {
        View source = row(from);
        View target = row(to);
        float x = source.getLeft() + source.getWidth() / 2f;
        float y = source.getTop() + source.getHeight() / 2f;
        // Each of the four moves goes a third of the way, so the finger ends 4/3 of the distance
        // out, past the target's centre; a source at left 0 and a target at left 240 give dx 80
        // and a final x 320 px right of the start.
        float dx = (target.getLeft() - source.getLeft()) / 3f;
        float dy = (target.getTop() - source.getTop()) / 3f;
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x, y);
        // The row must turn light grey on the press itself, before any move.
        assertEquals(Color.LTGRAY, ((ColorDrawable) source.getBackground()).getColor());
        for (int step = 1; step <= 4; step++) {
            touch(down, MotionEvent.ACTION_MOVE, x + dx * step, y + dy * step);
        }
        touch(down, MotionEvent.ACTION_UP, x + dx * 4, y + dy * 4);
        settle();
        // After the drop, the row's colour is 0, fully transparent.
        assertEquals(0, ((ColorDrawable) source.getBackground()).getColor());
    }

    private void delete(int position) {
        row(position).findViewById(R.id.imgDelete).performClick();
        settle();
    }

    private List<String> makerList() {
        List<String> out = new ArrayList<>();
        // SelectItemAdapter.items is static, and it is the list whose order the maker receives.
        for (MediaItem item : SelectItemAdapter.items) {
            out.add(item.path);
        }
        return out;
    }

    /** What each cell shows, read when the adapter has just bound them in the list's order. */
    private Map<View, String> cells() {
        Map<View, String> cells = new HashMap<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each child view is paired with the path at its adapter position now. Later moves
            // shift these same views, so the pairs stay right until the grid builds new cell
            // views.
            cells.put(grid.getChildAt(i), makerList().get(grid.getChildAdapterPosition(grid.getChildAt(i))));
        }
        return cells;
    }

    /** The photos in the order the grid shows them, row by row. */
    private List<String> shown(Map<View, String> cells) {
        List<View> views = new ArrayList<>(cells.keySet());
        // Views taken out of the grid, such as a deleted row's, are dropped.
        views.removeIf(v -> v.getParent() != grid);
        // Top then left reads the grid row by row; with three columns, a view at top 0 and left
        // 240 comes before one at top 120 and left 0.
        views.sort(Comparator.comparingInt(View::getTop).thenComparingInt(View::getLeft));
        List<String> out = new ArrayList<>();
        views.forEach(v -> out.add(cells.get(v)));
        return out;
    }

    /** Waits until the first cell shows its 3:2 photo whole (fitted) or centre-cropped to the square cell. */
    private void firstCellShows(boolean cropped) throws Exception {
        ImageView image = row(0).findViewById(R.id.image_album);
        TestSupport.idleUntil(() -> {
            Drawable picture = image.getDrawable();
            // When the cell holds a LayerDrawable, its top layer is taken as the photo.
            if (picture instanceof LayerDrawable) {
                picture = ((LayerDrawable) picture).getDrawable(((LayerDrawable) picture).getNumberOfLayers() - 1);
            }
            int cell = image.getWidth();
            int height = picture.getIntrinsicHeight();
            // Fitted means the width equals the cell and the height is two thirds of it within 3
            // px: a cell of 120 needs a height of 80, since 80*3 - 120*2 is 0. Cropped means both
            // equal the cell.
            return picture.getIntrinsicWidth() == cell && (cropped ? height == cell : Math.abs(height * 3 - cell * 2) <= 3);
        });
    }

    /**
     * Five photos in three columns: deleting position 1 leaves p0 p2 p3 p4, and dragging p0 onto
     * p4's cell moves it to the end. The grid, the shared list, and the maker's imageUris and grid
     * adapter must all give p2 p3 p4 p0.
     */
    @Test
    public void deleteAndDragThenNextOpensTheMakerInTheNewOrder() throws Exception {
        open(5);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(5, grid.getChildCount());
        Map<View, String> cells = cells();

        delete(1);
        drag(0, 3);
        List<String> expected = List.of(paths.get(2), paths.get(3), paths.get(4), paths.get(0));
        assertEquals(expected, shown(cells));
        assertEquals(expected, makerList());

        // tvImageCount acts as NEXT. Robolectric only records the VideoMakerActivity start, so the
        // maker is built from that intent.
        screen.findViewById(R.id.tvImageCount).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoMakerActivity.class.getName(), next.getComponent().getClassName());
        VideoMakerActivity maker = Robolectric.buildActivity(VideoMakerActivity.class, next).setup().get();
        GridView makerGrid = maker.findViewById(R.id.gridview);
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i), VideoMakerActivity.imageUris.get(i).toString());
            assertEquals(expected.get(i), makerGrid.getAdapter().getItem(i).toString());
        }
    }

    /**
     * Width pinned to 360dp. Original and Square each rebuild the grid, so the cell map is read
     * again after each; the first drag swaps p0 and p1, the second swaps them back.
     */
    @Test
    @Config(qualifiers = "w360dp")
    public void originalAndSquareRebuildTheGridAndDragsStillMoveWhatIsShown() throws Exception {
        open(3);
        screen.findViewById(R.id.tvOriginal).performClick();
        settle();
        firstCellShows(false);
        Map<View, String> cells = cells();
        drag(0, 1);
        assertEquals(List.of(paths.get(1), paths.get(0), paths.get(2)), shown(cells));
        assertEquals(shown(cells), makerList());

        screen.findViewById(R.id.tvSquare).performClick();
        settle();
        firstCellShows(true);
        cells = cells();
        drag(0, 1);
        assertEquals(List.of(paths.get(0), paths.get(1), paths.get(2)), shown(cells));
        assertEquals(shown(cells), makerList());
    }
}
