// Stand-in for com.google.android.gms.vision.text.TextRecognizer (play-services-vision, not served):
// no on-device text engine here, so it never reports itself operational.
package com.google.android.gms.vision.a;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.b_2;

public class e {
    // isOperational()
    public boolean a() {
        return false;
    }

    // detect(Frame): finds no text blocks
    public SparseArray<d> a(b_2 frame) {
        return new SparseArray<>();
    }

    // TextRecognizer.Builder
    public static class a_2 {
        public a_2(Context context) {
        }

        // build()
        public e a() {
            return new e();
        }
    }
}
