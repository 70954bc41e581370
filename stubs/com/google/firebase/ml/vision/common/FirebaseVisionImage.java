// Stand-in for com.google.firebase.ml.vision.common.FirebaseVisionImage (firebase-ml-vision, not served).
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;

public class FirebaseVisionImage {

    /**
     * Bitmap ignored, unlike the library.
     */
    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        return new FirebaseVisionImage();
    }
}
