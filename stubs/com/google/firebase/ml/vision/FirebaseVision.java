// Stand-in for com.google.firebase.ml.vision.FirebaseVision (firebase-ml-vision, not served).
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.document.FirebaseVisionDocumentTextRecognizer;

/**
 * Shares one instance and needs no FirebaseApp, unlike the library.
 */
public class FirebaseVision {
    private static final FirebaseVision instance = new FirebaseVision();

    public static FirebaseVision getInstance() {
        return instance;
    }

    public FirebaseVisionDocumentTextRecognizer getCloudDocumentTextRecognizer() {
        return new FirebaseVisionDocumentTextRecognizer();
    }
}
