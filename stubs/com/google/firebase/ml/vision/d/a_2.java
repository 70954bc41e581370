// Stand-in for com.google.firebase.ml.vision.common.FirebaseVisionImage (firebase-ml-vision, not served).
package com.google.firebase.ml.vision.d;

import android.graphics.Bitmap;

public class a_2 {
    final Bitmap bitmap;

    a_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    // fromBitmap(Bitmap)
    public static a_2 a(Bitmap bitmap) {
        return new a_2(bitmap);
    }
}
