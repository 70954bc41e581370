/*
 * Shows device images in a two-column grid and reloads them each time the screen resumes, provided
 * read permission is held. onResume checks the permission and either restarts loader 0 or asks for
 * the permission; the answer reaches onRequestPermissionsResult, which restarts the same loader on
 * grant. The inner callbacks query the media provider with GalleryAdapter's uri, projection and
 * sort order, then turn the cursor into the adapter's list through GalleryImageLoader. The title
 * bar takes its colour from the stored theme index.
 */
package com.dorvevia.keyboard.application.view.gallery;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.color.ColorHelper;
import app.prefs.PrefsHelper;

import com.dorvevia.widget.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import dorvevia.project.com.dorvevia.keyboard.application.R;

public class GalleryActivity extends AppCompatActivity {

    public GalleryAdapter adapter;
    ImageView backImage;
    ImageView iconImage;
    TextView titleText;
    LinearLayout titleLayout;

    // From Android 13 images are read under READ_MEDIA_IMAGES instead of the storage permission.
    String readPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * This value must match the 200 tested in onRequestPermissionsResult.
     */
    private int permissionRequestCode = 200;

    /**
     * Returns true only when readPermission is already granted; otherwise it starts the system
     * request and returns false, so the caller skips loading until the answer comes back.
     */
    private boolean checkStoragePermission() {
        List<String> permissionsNeeded = new ArrayList<String>();

        if (ContextCompat.checkSelfPermission(this, readPermission) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(readPermission);
        }
        if (!permissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
                    permissionRequestCode);
            return false;
        }

        return true;
    }


    RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the inflated views.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_grid);

         recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        backImage = (ImageView) findViewById(R.id.imageView_back);
        iconImage = (ImageView) findViewById(R.id.imageView_icon);
        titleLayout = (LinearLayout)findViewById(R.id.linearLayout_title);
        titleText = (TextView)findViewById(R.id.textViewTitle);

        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2) ;
        recyclerView.setLayoutManager(gridLayoutManager);

        if (adapter == null) {
            adapter = new GalleryAdapter(getApplicationContext());
            recyclerView.setAdapter(adapter);
        }

        backImage.setOnClickListener(new BackClickListener(this));

        // Set bg color
        int selectedTheme = PrefsHelper.getInt(getApplicationContext(), "theme", 7);
        // selectedTheme indexes this list: the default 7 picks "Black", and values above 8 are
        // clamped to "BlueBlack".
        CharSequence themes[] = new CharSequence[]{"Red", "Green", "Blue", "Yellow", "Pink", "Magenta", "Gray", "Black", "BlueBlack"};
        titleText.setTextColor(Color.WHITE);
        if(selectedTheme > 8)
        {
            selectedTheme = 8;
        }
        titleLayout.setBackgroundColor(Color.rgb(ColorHelper.getColorComponent(themes[selectedTheme].toString(), "R"),
                ColorHelper.getColorComponent(themes[selectedTheme].toString(), "G"),
                ColorHelper.getColorComponent(themes[selectedTheme].toString(), "B")));

        // An "EXIT" extra closes the activity right after setup.
        if(getIntent().getBooleanExtra("EXIT", false)) {
            finish();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 200:

                // Only the first result is read, since at most one permission is requested; an
                // empty result, as from a cancelled dialog, counts as denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loaderCallbacks.restartImageLoader();
                } else {
                    MessageDialog  md = new MessageDialog(GalleryActivity.this);
                    md.setMessage("Please give permission to use this feature");
                    md.show();
                }
                break;

        }
    }

    /**
     * Created with the activity; as an inner class it can reach getLoaderManager, the context and
     * adapter.
     */
    GalleryLoaderCallbacks loaderCallbacks = new GalleryLoaderCallbacks();

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public class GalleryLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {

            // No selection is given, so every image row is returned in sortOrder; below HONEYCOMB
            // no loader is made.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                return new CursorLoader(getApplicationContext(), GalleryAdapter.contentUri, GalleryAdapter.PROJECTION, null, null, GalleryAdapter.sortOrder);
            else
                return null;
        }

        /**
         * restartLoader throws away the previous query, so each call reads the provider again and
         * picks up newly added images.
         */
        public void restartImageLoader() {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                getLoaderManager().restartLoader(0, null, this);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // Converts the cursor into the adapter's image list; ImagesGridActivity makes the same
            // call with false for a single bucket.
            adapter.setImages(GalleryImageLoader.loadImages(true, data));
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onCreate and again after the permission dialog closes, so a denied permission
        // is asked for again on each resume.
        if (checkStoragePermission()) {
            loaderCallbacks.restartImageLoader();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
