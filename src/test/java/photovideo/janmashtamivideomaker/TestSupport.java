package photovideo.janmashtamivideomaker;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;

/**
 * Shared test helpers: waiting for background work, real JPEG files, and the device's MediaStore.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Idles the main looper until the condition holds (background threads such as AsyncTask's and
     * Glide's get real time in between); fails after 20 s.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Writes a solid-colour JPEG of the given size (with the JDK's encoder, so it is a real file
     * whatever Robolectric's graphics mode).
     */
    public static File jpeg(File file, int width, int height, Color color) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /**
     * Registers the device's MediaStore (authority "media") on Robolectric: rows map content Uris to
     * file paths under external storage, through the _data column.
     */
    public static Media media() {
        return Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    public static class Media extends ContentProvider {
        public final Map<Uri, String> rows = new HashMap<>();
        private long nextId = 1;

        /**
         * A row for a file that already exists, e.g. a photo "in the gallery".
         */
        public Uri add(Uri table, File file) {
            Uri row = ContentUris.withAppendedId(table, nextId++);
            rows.put(row, file.getAbsolutePath());
            return row;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            if (rows.containsKey(uri)) {
                cursor.addRow(new Object[]{rows.get(uri)});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return add(uri, new File(Environment.getExternalStorageDirectory(), "DCIM/IMG_" + nextId + ".jpg"));
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return rows.remove(uri) != null ? 1 : 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
