// Stand-in for com.google.firebase.ml.vision.document.FirebaseVisionCloudDocumentRecognizerOptions
// (firebase-ml-vision, not served).
package com.google.firebase.ml.vision.e;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    final List<String> languageHints;

    a_2(List<String> languageHints) {
        this.languageHints = languageHints;
    }

    // Options.Builder
    public static class a_3 {
        private List<String> languageHints = new ArrayList<>();

        // setLanguageHints(List<String>)
        public a_3 a(List<String> languageHints) {
            this.languageHints = languageHints;
            return this;
        }

        // build()
        public a_2 a() {
            return new a_2(languageHints);
        }
    }
}
