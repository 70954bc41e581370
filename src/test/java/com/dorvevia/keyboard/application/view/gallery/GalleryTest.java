/*
 * Tests the gallery chain of GalleryActivity, ImagesGridActivity and ImageViewActivity against a
 * MediaStore answered by FakeMediaProvider, an in-memory SQLite table under the media authority.
 * insertImages writes three small one-colour PNGs into the cache directory, two in bucket Camera
 * and one in Download, and inserts a row for each. The tests grant the images permission, wait for
 * the background loaders and click through the grids. They then check that the paged image is
 * saved as the keyboard background and drawn by the input view. Native graphics mode makes bitmaps
 * really encode, decode and draw, so pixel colours can be checked.
 */
package com.dorvevia.keyboard.application.view.gallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore.Images;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsHelper;

import com.dorvevia.keyboard.ImeHarness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** The gallery reads the test's own images through the MediaStore query it makes on the device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * The one permission the gallery is expected to request and the tests grant.
     */
    static final String PERMISSION = Manifest.permission.READ_MEDIA_IMAGES;

    /** MediaStore's images table, as the media provider answers insert and query. */
    public static class FakeMediaProvider extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory database, so each provider instance starts with an
            // empty table.
            db = SQLiteDatabase.create(null);
            // The columns use MediaStore's names, so the gallery's projection and selection run
            // unchanged.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT, bucket_id TEXT, _display_name TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores the URI, so every query reads the one images table. GROUP BY and HAVING are
            // always left empty.
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the given URI with the new row id appended, the form a provider's insert
            // answers with.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("images", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    Application app = RuntimeEnvironment.getApplication();
    String blue, green;

    @Before
    public void insertImages() throws Exception {
        // Registers the provider under media, the authority of MediaStore's content URIs, so the
        // resolver sends the gallery's queries here.
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        // Blue is inserted before green in Camera, so it gets the lower _id. Its name b.png sorts
        // after a.png, yet the viewer lists blue first.
        blue = image("Camera", "1", "b.png", Color.BLUE);
        green = image("Camera", "1", "a.png", Color.GREEN);
        // Download holds one image, so the folder list has two entries.
        image("Download", "2", "c.png", Color.RED);
    }

    String image(String bucket, String bucketId, String name, int color) throws Exception {
        // The file goes under the cache directory as bucket/name, and this path is the DATA value
        // the viewer reads back.
        File file = new File(app.getCacheDir(), bucket + "/" + name);
        file.getParentFile().mkdirs();
        // A 40 by 30 bitmap filled with one colour, so any decoded pixel shows which image was
        // used.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues row = new ContentValues();
        row.put(Images.Media.DATA, file.getPath());
        row.put(Images.Media.BUCKET_DISPLAY_NAME, bucket);
        row.put(Images.Media.BUCKET_ID, bucketId);
        row.put(Images.Media.DISPLAY_NAME, name);
        app.getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, row);
        return file.getPath();
    }

    /** The loaders query on a background thread and report on the main one. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Makes up to 100 rounds of a 20 ms sleep then an idle, about two seconds. Unlike
        // Ui.await, it fails the test if done is still false.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ImeHarness.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Lays the grid out and clicks its item at `position`; returns the activity start it asked for. */
    Intent click(RecyclerView grid, int position) {
        // The RecyclerView has no window, so it is measured and laid out by hand at 640 by 4000
        // px. Without that layout, findViewHolderForAdapterPosition has no holder to return.
        grid.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 640, 4000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    String title(RecyclerView grid, int position) {
        // Relies on an earlier click having laid the grid out.
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(
                dorvevia.project.com.dorvevia.keyboard.application.R.id.gv_title)).getText().toString();
    }

    @Test
    public void galleryAsksForTheMediaPermissionThenListsTheFolders() throws Exception {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // Before the grant, the activity asks for the permission and lists nothing.
        assertArrayEquals(new String[]{PERMISSION}, shadowOf(gallery).getLastRequestedPermission().requestedPermissions);
        assertEquals(0, gallery.adapter.getItemCount());

        shadowOf(app).grantPermissions(PERMISSION);
        // The test grants the permission and then calls the result callback itself, with request
        // code 200, because no permission dialog runs here.
        gallery.onRequestPermissionsResult(200, new String[]{PERMISSION}, new int[]{PackageManager.PERMISSION_GRANTED});
        await(() -> gallery.adapter.getItemCount() == 2);
        // Position 1 is Camera and position 0 is Download, and the POS extra carries the clicked
        // position.
        Intent grid = click(gallery.recyclerView, 1);
        assertEquals("Camera", title(gallery.recyclerView, 1));
        assertEquals("Download", title(gallery.recyclerView, 0));
        assertEquals(ImagesGridActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals(1, grid.getIntExtra("POS", -1));
    }

    @Test
    public void thePagedImageBecomesTheKeyboardBackground() throws Exception {
        shadowOf(app).grantPermissions(PERMISSION);
        PrefsHelper.savePreferences(app, "zkeyboardimage", null, true, -1, -1); // as the Photo entry sets it
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        await(() -> gallery.adapter.getItemCount() == 2);
        // Builds the grid from the intent the folder click asked for, so POS reaches it as it
        // would in the app.
        ImagesGridActivity folder = Robolectric.buildActivity(ImagesGridActivity.class, click(gallery.recyclerView, 1)).setup().get();
        // Camera holds the blue and green images.
        await(() -> folder.adapter.getItemCount() == 2);
        // Clicking image 0 opens the viewer with both paths of the folder, blue first.
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, click(folder.recyclerView, 0)).setup().get();
        assertEquals(2, viewer.imagePaths.size());
        assertEquals(blue, viewer.imagePaths.get(0));

        viewer.viewPager.setCurrentItem(1);
        // Page index 1 is labelled 2, because the label counts from one.
        assertEquals("2", viewer.currentImageText.getText().toString());
        // The idle lets the work the tick started finish before the file is read.
        viewer.checkBox.setChecked(true);
        ImeHarness.idle();

        Bitmap saved = BitmapFactory.decodeFile(new File(app.getFilesDir(), "zkeyboardimage").getPath());
        // The saved image is 300 px wide against a 40 px source. Reading the pixel at (150,150)
        // also needs a height above 150.
        assertEquals(300, saved.getWidth());
        // Green is page 1, so the saved file is the paged image and not the clicked blue one.
        assertEquals(Color.GREEN, saved.getPixel(150, 150));
        Intent back = shadowOf(viewer).getNextStartedActivity();
        // After saving, the viewer starts an activity with EXIT set to true.
        assertTrue(back.getBooleanExtra("EXIT", false));

        // A fresh IME builds its input view after the save, so its background bitmap is the saved
        // green image.
        View keyboard = new ImeHarness().inputView;
        assertEquals(Color.GREEN, ((BitmapDrawable) keyboard.getBackground()).getBitmap().getPixel(10, 10));
        // Drawing the view 320 px wide shows the background is really painted, not only set.
        assertEquals(Color.GREEN, ImeHarness.snapshot(keyboard, 320, 0, null).getPixel(1, 1));
    }
}
