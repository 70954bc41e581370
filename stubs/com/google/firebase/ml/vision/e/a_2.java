// Stand-in for com.google.firebase.ml.vision.document.FirebaseVisionCloudDocumentRecognizerOptions
// (firebase-ml-vision, not served).
package com.google.firebase.ml.vision.e;

import java.util.List;

public class a_2 {

    // Options.Builder
    public static class a_3 {

        // setLanguageHints(List<String>)
        public a_3 a(List<String> languageHints) {
            return this;
        }

        // build()
        public a_2 a() {
            return new a_2();
        }
    }
}
