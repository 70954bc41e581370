// Stand-in for com.google.firebase.ml.vision.common.FirebaseVisionImage (firebase-ml-vision, not served).
package com.google.firebase.ml.vision.d;

import android.graphics.Bitmap;

public class a_2 {

    // fromBitmap(Bitmap)
    public static a_2 a(Bitmap bitmap) {
        return new a_2();
    }
}
