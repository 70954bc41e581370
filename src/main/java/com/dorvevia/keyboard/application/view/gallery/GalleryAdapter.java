/*
 * Feeds a RecyclerView grid from the static images list. Each bind decodes a thumbnail, fits it
 * into 180x180 and sizes the cell to a square half the screen width. It shows a title only in
 * bucket mode and attaches a GalleryItemClickListener for that position. PROJECTION, contentUri
 * and sortOrder describe the MediaStore query whose cursor GalleryImageLoader turns into the list
 * given to setImages.
 */
package com.dorvevia.keyboard.application.view.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore.Images;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.resources.util.ScreenMetrics;
import dorvevia.project.com.dorvevia.keyboard.application.R;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    public final static Uri contentUri = Images.Media.EXTERNAL_CONTENT_URI;

    /**
     * Column order matters: GalleryImageLoader reads entries 1 to 4 by index as path, bucket name,
     * bucket id and display name.
     */
    public final static String[] PROJECTION = {
            Images.Media._ID,
            Images.ImageColumns.DATA,
            Images.Media.BUCKET_DISPLAY_NAME,
            Images.Media.BUCKET_ID,
            Images.ImageColumns.DISPLAY_NAME};

    public static String sortOrder = Images.ImageColumns.DATA + " DESC";

    /**
     * Static, so it is shared by every adapter and read directly by GalleryItemClickListener to
     * build the viewer's path list.
     */
    public static List<ImageItem> images = new ArrayList<>();

    public class GalleryViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView thumbnail;
        View rootView;

        public GalleryViewHolder(View view) {
            super(view);

            rootView = view;
            thumbnail = (ImageView) rootView.findViewById(R.id.gv_image);
            title = (TextView) rootView.findViewById(R.id.gv_title);
        }
    }

    Context context;
    private LayoutInflater inflater;

    public GalleryAdapter(Context context) {

        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder( GalleryViewHolder holder, int position) {

        ImageItem current = images.get(position);

        Bitmap temp = BitmapDecoder.decodeSampledBitmap(
                current.getPath(), 180, 180);

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        Bitmap bitmap = null;

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // If decoding returned null, getWidth throws, the catch logs it, and bitmap stays null, so
        // the thumbnail is cleared.
        try {

            Matrix matrix = new Matrix();

            // CENTER keeps the aspect ratio. A 360x240 decode scales by 0.5 to a 180x120 bitmap.
            matrix.setRectToRect(
                    new RectF(0, 0, temp.getWidth(), temp.getHeight()),
                    new RectF(0, 0, 180, 180),
                    Matrix.ScaleToFit.CENTER);

            bitmap = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(),
                    temp.getHeight(), matrix, true);

        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.thumbnail.setImageBitmap(bitmap);

        ScreenMetrics.getScreenDimension(context, "width");
        ScreenMetrics.getScreenDimension(context, "height");

        // Both sides come from the screen width to make a square cell. On a 1080-pixel-wide screen
        // the cell is 540x540.
        params.width = ScreenMetrics.getScreenDimension(context, "width") / 2;
        params.height = ScreenMetrics.getScreenDimension(context, "width") / 2;

        holder.thumbnail.setLayoutParams(params);

        // showBuckets is the static flag set by the last loadImages call. In bucket mode the
        // display name is null, so the bucket name is shown.
        if (GalleryImageLoader.showBuckets) {
            holder.title.setText((current.getDisplayName() == null)
                    ? current.getBucketName() : current.getDisplayName());
        } else {

            holder.title.setVisibility(View.GONE);
        }

        // The listener captures the bind-time position, so a click maps to the item index the
        // holder was last bound to.
        holder.itemView.setOnClickListener(new GalleryItemClickListener(this, position));
    }

    public void setImages(List<ImageItem> newImages) {

        // Stores the given list itself rather than a copy, then redraws every row.
        images = newImages;
        notifyDataSetChanged();
    }

    @Override
    public GalleryAdapter.GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.gallery_grid_item, parent, false);
        return new GalleryViewHolder(view);
    }

}
