/*
 * Routes a tap on a grid cell. In bucket mode it opens ImagesGridActivity with the tapped index as
 * POS. Otherwise it copies every path from GalleryAdapter.images in order and opens
 * ImageViewActivity at that index.
 */
package com.dorvevia.keyboard.application.view.gallery;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class GalleryItemClickListener implements View.OnClickListener {

    final int position;
    final GalleryAdapter adapter;

    GalleryItemClickListener(final GalleryAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (GalleryImageLoader.showBuckets) {

            Intent intent = new Intent(adapter.context, ImagesGridActivity.class);
            // Android needs NEW_TASK to start an activity from a Context that is not an Activity,
            // which adapter.context may be.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("POS", position);
            adapter.context.startActivity(intent);

        } else {
            ArrayList<String> imagePaths = new ArrayList<String>();
            // Paths keep list order, so Position indexes straight into this list. If the list is
            // empty the viewer receives an empty list.
            for (int i = 0; i < GalleryAdapter.images.size(); i++) {

                imagePaths.add(GalleryAdapter.images.get(i).getPath());
            }
            Intent intent = new Intent(adapter.context, ImageViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putStringArrayListExtra("paths",
                    imagePaths);
            intent.putExtra("Position", position);
            adapter.context.startActivity(intent);
        }

    }
}
