/*
 * Decodes an image file scaled down by a power of two, so the result stays at least the requested
 * size without loading full resolution.
 */
package com.dorvevia.keyboard.application.view.gallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDecoder {

	/**
	 * Doubles the factor while both halved sides stay above the request; note that height comes
	 * before width. For example, 3000x4000 against 500x500 goes 1500/2000 to 2, then 750/1000 to
	 * 4, then stops at 375, giving 4.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqHeight, int reqWidth)
    {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth)
        {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) 
            {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(String pathName, int reqHeight, int reqWidth)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outHeight and outWidth and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        options.inSampleSize = calculateInSampleSize(options, reqHeight, reqWidth);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }
    
   
}
