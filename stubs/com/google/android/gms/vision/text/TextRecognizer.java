// Stand-in for com.google.android.gms.vision.text.TextRecognizer (play-services-vision, not served):
// no on-device text engine here, so it never reports itself operational.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

public class TextRecognizer {
    public boolean isOperational() {
        return false;
    }

    // finds no text blocks
    public SparseArray<TextBlock> detect(Frame frame) {
        return new SparseArray<>();
    }

    public static class Builder {
        /**
         * Context ignored; the library's builder uses it to set up detection.
         */
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
