// Stand-in for com.google.firebase.ml.vision.document.FirebaseVisionCloudDocumentRecognizerOptions
// (firebase-ml-vision, not served).
package com.google.firebase.ml.vision.document;

import java.util.List;

public class FirebaseVisionCloudDocumentRecognizerOptions {

    public static class Builder {

        /**
         * Hints ignored; the library passes them to the cloud.
         */
        public Builder setLanguageHints(List<String> languageHints) {
            return this;
        }

        public FirebaseVisionCloudDocumentRecognizerOptions build() {
            return new FirebaseVisionCloudDocumentRecognizerOptions();
        }
    }
}
