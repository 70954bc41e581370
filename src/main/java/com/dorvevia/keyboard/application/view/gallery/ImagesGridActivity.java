/*
 * Shows the images of one bucket in a two-column grid. The bucket index comes from the "POS"
 * intent extra and is kept in a static field. onCreateLoader uses it to look up the bucket id in
 * GalleryAdapter's static image list and filters the media query by that id. The activity serves
 * as its own loader callbacks: onCreate starts loader 0, and the cursor it returns becomes the
 * adapter's list through GalleryImageLoader. The title bar colour follows the same stored theme as
 * GalleryActivity.
 */
package com.dorvevia.keyboard.application.view.gallery;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.color.ColorHelper;
import app.prefs.PrefsHelper;

import dorvevia.project.com.dorvevia.keyboard.application.R;

public class ImagesGridActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    GalleryAdapter adapter;
    RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    /**
     * Static, so it is shared by every instance, and the most recent onCreate sets it.
     */
    static int bucketPosition;
    ImageView backImage;
    ImageView iconImage;
    TextView titleText;
    LinearLayout titleLayout;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // Only loader id 0 is served; any other id gets null.
        if (id == 0) {
            try {

                // Filters on the column at PROJECTION index 3, equal to the chosen bucket's id; an
                // index outside the static list throws, which is caught and returns null.
                return new CursorLoader(getApplicationContext(), GalleryAdapter.contentUri, GalleryAdapter.PROJECTION, GalleryAdapter.PROJECTION[3] + " = ?", new String[]{GalleryAdapter.images.get(bucketPosition).getBucketId()}, GalleryAdapter.sortOrder);
            } catch (Exception ex) {
                return null;
            }
        }


        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Passes false here, where GalleryActivity passes true for the unfiltered list.
        adapter.setImages(GalleryImageLoader.loadImages(false, data));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Refreshes the grid after the back action has started closing the screen.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_grid);
        bucketPosition = getIntent().getIntExtra("POS", 0);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        titleText = (TextView) findViewById(R.id.textViewTitle);
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2) ;
        recyclerView.setLayoutManager(gridLayoutManager);
        // initLoader reuses a loader that already has id 0 instead of creating a new query.
        getLoaderManager().initLoader(0, null, this);


        if (adapter == null) {
            adapter = new GalleryAdapter(getApplicationContext());
            recyclerView.setAdapter(adapter);

        }

        backImage = (ImageView) findViewById(R.id.imageView_back);
        iconImage = (ImageView) findViewById(R.id.imageView_icon);
        titleLayout = (LinearLayout)findViewById(R.id.linearLayout_title);

        if (adapter == null) {
            adapter = new GalleryAdapter(getApplicationContext());
            recyclerView.setAdapter(adapter);

        }

        backImage.setOnClickListener(new BackButtonListener(this));

        // The default 7 selects "Black", and values above 8 are clamped to the last name,
        // "BlueBlack".
        int selectedTheme = PrefsHelper.getInt(getApplicationContext(), "theme", 7);
        CharSequence themes[] = new CharSequence[]{"Red", "Green", "Blue", "Yellow", "Pink", "Magenta", "Gray", "Black", "BlueBlack"};
        titleText.setTextColor(Color.WHITE);
        if(selectedTheme > 8)
        {
            selectedTheme = 8;
        }
        titleLayout.setBackgroundColor(Color.rgb(ColorHelper.getColorComponent(themes[selectedTheme].toString(), "R"),
                ColorHelper.getColorComponent(themes[selectedTheme].toString(), "G"),
                ColorHelper.getColorComponent(themes[selectedTheme].toString(), "B")));

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
