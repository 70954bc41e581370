// Stand-in for com.google.android.gms.vision.Frame (play-services-vision, not served).
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class Frame {

    public static class Builder {

        /**
         * Bitmap ignored; the library's Frame keeps it.
         */
        public Builder setBitmap(Bitmap bitmap) {
            return this;
        }

        public Frame build() {
            return new Frame();
        }
    }
}
