/*
 * Runs the photo-to-video maker end to end in Robolectric with native graphics, so drawn and saved
 * images hold real pixels. openMaker reaches the maker as the user does, through SelectImage and
 * NEXT, with solid-colour photos. Their colours are then found again, through matches, in the
 * preview, in composed bitmaps and in saved JPEGs. The tests cover the timed slideshow and its
 * background thread, the long-press grid reorder, the frame and colour-effect tabs, and the
 * one-photo edit dialog with stickers, text, effects, Done and Cancel.
 * VideoMakerActivity.imageUris and SlideIndex.position are static, so the tests set or read them
 * directly.
 */
package photo.video.phototovideo.imagegroupview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.awt.Color;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import photo.video.phototovideo.lovemoviemaker.customdrag.DynamicGridView;
import photo.video.phototovideo.lovemoviemaker.view.HorizontalListView;
import photovideo.janmashtamivideomaker.R;
import photovideo.janmashtamivideomaker.TestSupport;
import unnamed.AdHelper;
import unnamed.MediaItem;
import unnamed.SlideIndex;
import unnamed.StickerView;
import unnamed.TextOverlayView;
import unnamed.VideoStorage;

/**
 * The maker's preview, grid reorder, frame and colour effect and one-photo edit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoMakerEditingTest {
    /**
     * Colours as 0xRRGGBB without alpha, the form matches compares. The java.awt.Color arguments
     * of openMaker make the photos, and these are the pixels expected back.
     */
    private static final int BLUE = 0x0000FF;
    private static final int GREEN = 0x00FF00;
    private static final int YELLOW = 0xFFFF00;
    /**
     * Expected pixels at the first frame's corner and at the second sticker's centre, where the
     * tests below sample them.
     */
    private static final int FRAME1_RED = 0xCF1717;
    private static final int S2_GREEN = 0x52DF20;

    // Preview

    @Test
    public void playRunsTheSlideshowAtTheChosenSpeedAndPausesIt() throws Exception {
        // Reset because the slide index is static and can be left elsewhere by an earlier run.
        SlideIndex.position = 0;
        VideoMakerActivity maker = openMaker(Color.BLUE, Color.GREEN, Color.YELLOW);
        ImageView preview = maker.findViewById(R.id.imgPreview);
        ImageView play = maker.findViewById(R.id.imgPlay);
        // imgTime opens the speed choice; button1 gives one second a slide.
        maker.findViewById(R.id.imgTime).performClick();
        maker.findViewById(R.id.button1).performClick();

        long start = System.currentTimeMillis();
        play.performClick();
        // Green is the second photo. Reaching it no sooner than 900 ms shows the first slide was
        // held about one second, with 100 ms of slack.
        TestSupport.idleUntil(() -> matches(GREEN, centre(preview)));
        assertTrue(System.currentTimeMillis() - start >= 900);
        assertEquals(R.drawable.ic_pause_circle_outline_black_24dp, shadowOf(play.getDrawable()).getCreatedFromResId());

        // The second click pauses. The slideshow thread, read from its private field, must end
        // with the second photo still shown.
        play.performClick();
        Thread first = ReflectionHelpers.getField(maker, "slideshowThread");
        TestSupport.idleUntil(() -> !first.isAlive());
        assertTrue(matches(GREEN, centre(preview)));
        assertEquals(R.drawable.ic_play_circle_outline_black_24dp, shadowOf(play.getDrawable()).getCreatedFromResId());

        // Playing again goes on from the second photo to the third. After the last slide the
        // thread ends by itself, the index is back at 0 and the icon is play again.
        play.performClick();
        TestSupport.idleUntil(() -> matches(YELLOW, centre(preview)));
        Thread second = ReflectionHelpers.getField(maker, "slideshowThread");
        TestSupport.idleUntil(() -> !second.isAlive());
        assertEquals(0, SlideIndex.position);
        assertEquals(R.drawable.ic_play_circle_outline_black_24dp, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aSlideLeftByALongerEarlierShowStartsThePreviewAtTheFirstPhoto() throws Exception {
        // an earlier session of five photos paused at its last slide
        SlideIndex.position = 4;
        // With two photos, a saved position of 4 is out of range; the show must still run and
        // reach the second photo.
        VideoMakerActivity maker = openMaker(Color.BLUE, Color.GREEN);
        ImageView preview = maker.findViewById(R.id.imgPreview);
        maker.findViewById(R.id.imgTime).performClick();
        maker.findViewById(R.id.button1).performClick();

        maker.findViewById(R.id.imgPlay).performClick();

        TestSupport.idleUntil(() -> matches(GREEN, centre(preview)));
    }

    @Test
    public void pauseAndPlayWithinASlideLeaveOneSlideshowRunning() throws Exception {
        VideoMakerActivity maker = openMaker(Color.BLUE, Color.GREEN, Color.YELLOW);
        ImageView preview = maker.findViewById(R.id.imgPreview);
        ImageView play = maker.findViewById(R.id.imgPlay);
        maker.findViewById(R.id.imgTime).performClick();
        maker.findViewById(R.id.button1).performClick();
        play.performClick();
        Thread first = ReflectionHelpers.getField(maker, "slideshowThread");

        // Pause and play within the first one-second slide. Once the first thread has ended, the
        // preview must still be on the first photo, so the stopped thread took no step after the
        // restart.
        play.performClick();
        play.performClick();

        TestSupport.idleUntil(() -> !first.isAlive());
        assertTrue(matches(BLUE, centre(preview)));
    }

    @Test
    public void theFiveSegmentsGiveOneToFiveSecondsASlide() throws Exception {
        VideoMakerActivity maker = openMaker(Color.BLUE);
        // Two seconds a slide before any choice.
        assertEquals(2, maker.slideDuration);
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5};
        // Button i+1 sets i+1 seconds. Going from the fifth down, each click changes the value
        // from the one before.
        for (int i = buttons.length - 1; i >= 0; i--) {
            maker.findViewById(buttons[i]).performClick();
            assertEquals(i + 1, maker.slideDuration);
        }
    }

    // Grid reorder

    @Test
    public void longPressDragSwapsTwoPhotosInTheGridAndTheRenderList() throws Exception {
        VideoMakerActivity maker = openMaker(Color.BLUE, Color.GREEN, Color.YELLOW);
        List<Uri> before = new ArrayList<>(VideoMakerActivity.imageUris);
        DynamicGridView grid = maker.findViewById(R.id.gridview);
        long down = SystemClock.uptimeMillis();
        // Pressing the first cell and idling past the long-press timeout puts DynamicGridView into
        // edit mode, where moves drag the cell.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, cx(grid, 0), cy(grid, 0), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        assertTrue(grid.isEditMode());

        // Over the third cell: the first and third swap; the drag then ends, so the second stays.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down + 700, MotionEvent.ACTION_MOVE, cx(grid, 2), cy(grid, 0), 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down + 800, MotionEvent.ACTION_MOVE, cx(grid, 1), cy(grid, 0), 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down + 900, MotionEvent.ACTION_UP, cx(grid, 1), cy(grid, 0), 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(grid.isEditMode());
        // Blue, green, yellow become yellow, green, blue, both in the static render list and in
        // the grid adapter.
        assertEquals(Arrays.asList(before.get(2), before.get(1), before.get(0)), VideoMakerActivity.imageUris);
        for (int i = 0; i < 3; i++) {
            assertEquals(VideoMakerActivity.imageUris.get(i), grid.getAdapter().getItem(i));
        }
        // The long press must not also count as the item click that opens the edit dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    // Frame and colour effect

    @Test
    public void frameAndEffectPicksAreKeptAndShownOverThePreview() throws Exception {
        VideoMakerActivity maker = openMaker(Color.BLUE);
        // imgTheme shows the frame list and imgFilter the colour-effect list.
        maker.findViewById(R.id.imgTheme).performClick();
        clickRow(maker.findViewById(R.id.recyclerviewFrame), 0);
        maker.findViewById(R.id.imgFilter).performClick();
        clickRow(maker.findViewById(R.id.recyclerviewColorEffct), 1);

        // The preview's parent is drawn whole, photo plus the frame and effect layers over it;
        // pixel (2,2) must show the frame's colour.
        Bitmap shown = draw((View) maker.findViewById(R.id.imgPreview).getParent());
        assertTrue(matches(FRAME1_RED, shown.getPixel(2, 2)));
        // The blue photo under e2, an orange at 35 % opacity.
        assertTrue(matches(0x5126AD, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)));
    }

    @Test
    public void theLatestPickHoldsAcrossTabSwitches() throws Exception {
        VideoMakerActivity maker = openMaker(Color.BLUE);
        maker.findViewById(R.id.imgTheme).performClick();
        // Frame rows 3 then 9: only the last pick, frame10, must remain. In these lists row n
        // gives the drawable numbered n+1, as effect row 14 gives e15.
        clickRow(maker.findViewById(R.id.recyclerviewFrame), 3);
        clickRow(maker.findViewById(R.id.recyclerviewFrame), 9);
        maker.findViewById(R.id.imgFilter).performClick();
        clickRow(maker.findViewById(R.id.recyclerviewColorEffct), 14);
        // The Filter tab builds its list anew on every visit.
        maker.findViewById(R.id.imgTheme).performClick();
        maker.findViewById(R.id.imgFilter).performClick();

        assertEquals(R.drawable.frame10, createdFrom(maker.findViewById(R.id.imgAllFrame)));
        assertEquals(R.drawable.e15, createdFrom(maker.findViewById(R.id.imgAllFrameColor)));
    }

    // One-photo edit

    @Test
    public void editDialogAddsAFrameAndAMovedStickerAndDoneSavesTheEditedPhoto() throws Exception {
        VideoMakerActivity maker = openMaker(Color.BLUE, Color.GREEN);
        // Kept to check that editing the first photo leaves the second entry alone.
        Uri second = VideoMakerActivity.imageUris.get(1);
        // Row 0 of the edit strip opens the edit dialog for the first photo.
        clickRow(maker.findViewById(R.id.recyclerviewImageEdit), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        HorizontalListView strip = dialog.findViewById(R.id.grid_Theme);

        dialog.findViewById(R.id.btnFrame).performClick();
        clickItem(strip, 0);
        dialog.findViewById(R.id.btnSticker).performClick();
        // The Sticker tab refills the same strip, now with 25 stickers. Item 1 adds a StickerView
        // as the first child of the sticker layer.
        assertEquals(25, strip.getAdapter().getCount());
        clickItem(strip, 1);
        shadowOf(Looper.getMainLooper()).idle();
        StickerView sticker = (StickerView) ((ViewGroup) dialog.findViewById(R.id.fl_Sticker)).getChildAt(0);
        // A drag of 50 px left and 50 px down; the sticker must follow the whole offset and keep
        // its delete control shown.
        drag(sticker, -50, 50);
        assertEquals(-50f, sticker.getTranslationX(), 0.5f);
        assertEquals(View.VISIBLE, deleteControl(sticker).getVisibility());
        // A tap on the photo area behind the overlay hides the delete control.
        dialog.findViewById(R.id.frameSavedLayout).performClick();
        assertEquals(View.INVISIBLE, deleteControl(sticker).getVisibility());

        dialog.findViewById(R.id.btnDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        // imageUris holds plain file paths, so toString gives the saved file. It must sit directly
        // in the app folder, and slideUris must get the same path.
        File saved = new File(VideoMakerActivity.imageUris.get(0).toString());
        assertEquals(new File(Environment.getExternalStorageDirectory(), VideoStorage.appFolder), saved.getParentFile());
        assertEquals(Uri.parse(saved.getPath()), maker.slideUris.get(0));
        assertEquals(second, VideoMakerActivity.imageUris.get(1));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The sticker's centre in the layer is its layout position plus its translation plus half
        // its size. The JPEG is read at that point, so the saved picture must keep the layer's
        // pixel coordinates.
        int stickerX = (int) (sticker.getLeft() + sticker.getTranslationX() + sticker.getWidth() / 2);
        int stickerY = (int) (sticker.getTop() + sticker.getTranslationY() + sticker.getHeight() / 2);
        assertTrue(matches(FRAME1_RED, jpeg.getPixel(2, 2)));
        assertTrue(matches(BLUE, jpeg.getPixel(190, 60)));
        assertTrue(matches(S2_GREEN, jpeg.getPixel(stickerX, stickerY)));
    }

    @Test
    public void textTakesItsFontAndPickedColourAndDoneHidesItsControls() throws Exception {
        VideoMakerActivity maker = openMaker(Color.BLUE);
        clickRow(maker.findViewById(R.id.recyclerviewImageEdit), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnText).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.overlay_text_input)).setText("Hi");
        Spinner fonts = input.findViewById(R.id.overlay_font_spinner);
        // Selected by name, so the check does not depend on where Monospace sits in the array.
        fonts.setSelection(Arrays.asList(maker.getResources().getStringArray(R.array.overlay_font_names)).indexOf("Monospace"));
        // The colour button closes this dialog and opens the picker, whose swatches are the
        // children of its GridLayout.
        input.findViewById(R.id.overlay_color_button).performClick();

        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        GridLayout swatches = find(picker.getWindow().getDecorView(), GridLayout.class);
        swatches.getChildAt(1).performClick();
        // Confirming reopens the text dialog, which must still hold the typed text.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("Hi", ((EditText) again.findViewById(R.id.overlay_text_input)).getText().toString());
        again.findViewById(R.id.overlay_ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextOverlayView overlay = (TextOverlayView) ((ViewGroup) dialog.findViewById(R.id.fl_Sticker)).getChildAt(0);
        TextView text = find(overlay, TextView.class);
        assertEquals("Hi", text.getText().toString());
        assertEquals(Typeface.MONOSPACE, text.getTypeface());
        // Swatch 1 gives red. android.graphics.Color is written out because java.awt.Color is the
        // imported one.
        assertEquals(android.graphics.Color.RED, text.getCurrentTextColor());
        assertEquals(View.VISIBLE, deleteControl(overlay).getVisibility());

        dialog.findViewById(R.id.btnDone).performClick();
        assertEquals(View.INVISIBLE, deleteControl(overlay).getVisibility());
        Bitmap jpeg = BitmapFactory.decodeFile(VideoMakerActivity.imageUris.get(0).toString());
        // The overlay's first child is its content box, because setContent inserts it at index 0.
        View box = overlay.getChildAt(0);
        // Where the text's border was drawn while its controls showed.
        assertTrue(matches(BLUE, jpeg.getPixel(overlay.getLeft() + box.getLeft() + 1, overlay.getTop() + box.getTop() + box.getHeight() / 2)));
    }

    @Test
    public void everyListedFontNameGivesTheTextAFace() throws Exception {
        VideoMakerActivity maker = openMaker(Color.BLUE);
        clickRow(maker.findViewById(R.id.recyclerviewImageEdit), 0);
        ViewGroup layer = ShadowDialog.getLatestDialog().findViewById(R.id.fl_Sticker);
        String[] names = maker.getResources().getStringArray(R.array.overlay_font_names);
        String[] paths = maker.getResources().getStringArray(R.array.overlay_font_paths);
        for (int i = 0; i < names.length; i++) {
            // addTextView is called directly, once per font, so the layer's i-th child is the
            // overlay added for font i. Entries whose path is empty are not checked.
            maker.textCallback.addTextView("Aa", 0xFFFFFFFF, names[i], paths[i]);
            Typeface face = find(layer.getChildAt(i), TextView.class).getTypeface();
            if (!paths[i].isEmpty()) {
                assertNotEquals(names[i], Typeface.DEFAULT, face);
            }
        }
    }

    @Test
    public void effectStartsAtHalfOpacityAndSnapTextDragsVertically() throws Exception {
        VideoMakerActivity maker = openMaker(Color.BLUE);
        clickRow(maker.findViewById(R.id.recyclerviewImageEdit), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        HorizontalListView strip = dialog.findViewById(R.id.grid_Theme);
        ImageView effect = dialog.findViewById(R.id.iv_Theme);

        dialog.findViewById(R.id.btnEffect).performClick();
        SeekBar opacity = dialog.findViewById(R.id.sb_Theme_Opacity);
        assertEquals(View.VISIBLE, opacity.getVisibility());
        // Progress 50 goes with an image alpha of 125 on the effect view.
        assertEquals(50, opacity.getProgress());
        assertEquals(125, effect.getImageAlpha());
        assertEquals(16, strip.getAdapter().getCount());
        clickItem(strip, 3);
        assertEquals(R.drawable.e3, createdFrom(effect));
        // The first strip item clears the effect.
        clickItem(strip, 0);
        assertNull(effect.getDrawable());

        // Snap Text hides the opacity bar and uses a text field inside snaptext_layout.
        dialog.findViewById(R.id.btnSnapText).performClick();
        assertEquals(View.INVISIBLE, opacity.getVisibility());
        EditText snap = (EditText) ((ViewGroup) dialog.findViewById(R.id.snaptext_layout)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        snap.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        snap.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 160, 140, 0));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snap.getLayoutParams();
        // The move was 60 px right and 40 px down. The top margin follows the 40 and the left
        // margin stays 0, so the field only slides vertically.
        assertEquals(40, params.topMargin);
        assertEquals(0, params.leftMargin);
    }

    @Test
    public void cancelLeavesThePhotosAsTheyWere() throws Exception {
        VideoMakerActivity maker = openMaker(Color.BLUE, Color.GREEN, Color.YELLOW);
        List<Uri> before = new ArrayList<>(VideoMakerActivity.imageUris);
        GridView grid = maker.findViewById(R.id.gridview);

        // A plain item click on the main grid opens the edit dialog for that photo; btnCancle
        // closes it.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancle).performClick();
        assertEquals(before, VideoMakerActivity.imageUris);
        assertEquals(before, maker.slideUris);
        // File.list gives null when the path is not a directory, so the app folder must not even
        // exist after Cancel.
        assertNull(new File(Environment.getExternalStorageDirectory(), VideoStorage.appFolder).list((dir, name) -> name.endsWith(".jpg")));
    }

    /**
     * Opens the maker as the user reaches it: SelectImage with the picked photos (solid colours), then NEXT.
     */
    private static VideoMakerActivity openMaker(Color... colors) throws Exception {
        ArrayList<MediaItem> photos = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            File file = new File(Environment.getExternalStorageDirectory(), "DCIM/photo" + i + ".jpg");
            photos.add(new MediaItem(TestSupport.jpeg(file, 64, 64, colors[i]).getAbsolutePath()));
        }
        // Home makes the interstitial that SelectImage's NEXT asks about.
        AdHelper.initInterstitial(RuntimeEnvironment.getApplication(), AdHelper.interstitialId);
        SelectImage select = Robolectric.buildActivity(SelectImage.class,
                new Intent().putExtra("extra_photos_url", photos)).setup().get();
        select.findViewById(R.id.tvImageCount).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(VideoMakerActivity.class.getName(), next.getComponent().getClassName());
        VideoMakerActivity maker = Robolectric.buildActivity(VideoMakerActivity.class, next).setup().get();
        // Idling lets the maker's posted startup work run before a test reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return maker;
    }

    private static void clickRow(RecyclerView list, int position) {
        // Scrolling first gives a far row, such as frame 9 or effect 14, a view holder; the idle
        // lets that layout happen.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void clickItem(HorizontalListView strip, int position) {
        // Takes the child at the same index as the position, so the strip must not have scrolled.
        strip.performItemClick(strip.getChildAt(position), position, position);
    }

    private static void drag(View view, int dx, int dy) {
        long t = SystemClock.uptimeMillis();
        // OverlayView reads raw coordinates, which equal x and y for an event made by obtain; it
        // uses only their differences, so only the dx and dy offsets matter.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60 + dx, 60 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 60 + dx, 60 + dy, 0));
    }

    /** An overlay's delete control: its one ImageView besides the content. */
    private static View deleteControl(ViewGroup overlay) {
        // The last child, because the constructor adds the delete control and setContent later
        // inserts the content at index 0.
        return overlay.getChildAt(overlay.getChildCount() - 1);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Depth first, the root itself included; gives the first match in child order, or null.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int createdFrom(ImageView view) {
        // Robolectric's shadow records the resource id a drawable was created from, so the check
        // names the drawable and not its pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static int cx(GridView grid, int cell) {
        View child = grid.getChildAt(cell);
        // The centre of the cell at that child index, in the grid's own coordinates, the ones
        // dispatchTouchEvent takes.
        return (child.getLeft() + child.getRight()) / 2;
    }

    private static int cy(GridView grid, int cell) {
        View child = grid.getChildAt(cell);
        return (child.getTop() + child.getBottom()) / 2;
    }

    private static int centre(ImageView view) {
        // Reads the preview's bitmap itself, so the photo's centre pixel does not depend on how
        // the view scales it; the drawable must be a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static Bitmap draw(View view) {
        // Draws the view and its children into a bitmap of its own size; with native graphics the
        // result holds real pixels.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Same colour within JPEG's error. */
    private static boolean matches(int rgb, int pixel) {
        // Shifts 0, 8 and 16 compare blue, green and red, and alpha is ignored. For example,
        // 0x0000FF against 0xFF0A05F0 differs by 15, 5 and 10, all within 24, so it matches.
        for (int shift = 0; shift <= 16; shift += 8) {
            if (Math.abs(((rgb >> shift) & 0xFF) - ((pixel >> shift) & 0xFF)) > 24) {
                return false;
            }
        }
        return true;
    }
}
