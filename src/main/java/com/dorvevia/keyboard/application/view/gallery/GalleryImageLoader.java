/*
 * Turns a MediaStore cursor shaped by GalleryAdapter.PROJECTION into ImageItems. In bucket mode it
 * keeps the first row seen for each bucket id, so cursor order decides each bucket's cover path.
 * Otherwise it keeps one item per distinct path. The chosen mode is stored in the static
 * showBuckets, which the adapter and click listener read later.
 */
package com.dorvevia.keyboard.application.view.gallery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class GalleryImageLoader {

    public static boolean showBuckets = false;

    public static List<ImageItem> loadImages(boolean showBuckets, Cursor cursor) {

        // Set before the loop, so the flag changes even if reading the cursor fails.
        GalleryImageLoader.showBuckets = showBuckets;
        List<ImageItem> loadedImages = new ArrayList<ImageItem>();
        List<String> buckets = new ArrayList<String>();
        List<String> filePaths = new ArrayList<String>();
        String[] projection = GalleryAdapter.PROJECTION;
        // Reads from the cursor's current position to the end and leaves the cursor open.
        while (cursor.moveToNext()) {
            String fileName = cursor.getString(cursor.getColumnIndex(projection[4]));
            String bucketName = cursor.getString(cursor.getColumnIndex(projection[2]));
            String bucketId = cursor.getString(cursor.getColumnIndex(projection[3]));

            String fullPath = cursor.getString(cursor.getColumnIndex(projection[1]));

            if (showBuckets) {
                // Passes a null file name so the adapter falls back to showing the bucket name.
                ImageItem image = new ImageItem(bucketId, bucketName,
                        fullPath, null);
                if (!buckets.contains(bucketId)) {

                    loadedImages.add(image);
                    buckets.add(bucketId);
                }

            } else {

                ImageItem image = new ImageItem(bucketId, bucketName,
                        fullPath, fileName);

                if (!filePaths.contains(fullPath)) {

                    loadedImages.add(image);
                    filePaths.add(fullPath);
                }
            }
        }

        return loadedImages;
    }
}
