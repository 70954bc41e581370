// Stand-in for com.google.android.gms.vision.Frame (play-services-vision, not served).
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class b_2 {

    // Frame.Builder
    public static class a_2 {

        // setBitmap(Bitmap)
        public a_2 a(Bitmap bitmap) {
            return this;
        }

        // build()
        public b_2 a() {
            return new b_2();
        }
    }
}
