// Stand-in for com.google.firebase.ml.vision.document.FirebaseVisionDocumentText (firebase-ml-vision,
// not served) and its levels Block (a_2) → Paragraph (c_2) → Word (f) → Symbol (e). Nothing builds
// one here: the recognizer stand-in always fails.
package com.google.firebase.ml.vision.e;

import android.graphics.Rect;

import java.util.List;

public interface b_2 {
    // getText()
    String b();

    // getBlocks()
    List<a_2> a();

    // The members below are the ones RecognitionSuccessListener calls: confidence, text, bounding
    // box, recognized languages, next level.
    interface a_2 {
        Float e();

        String b();

        Rect d();

        List<String> a();

        List<c_2> f();
    }

    interface c_2 {
        Float e();

        String b();

        Rect d();

        List<String> a();

        List<f> f();
    }

    interface f {
        Float e();

        String b();

        Rect d();

        List<String> a();

        List<e> f();
    }

    interface e {
        Float e();

        String b();

        Rect d();

        List<String> a();
    }
}
