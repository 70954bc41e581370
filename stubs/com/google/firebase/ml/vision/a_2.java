// Stand-in for com.google.firebase.ml.vision.FirebaseVision (firebase-ml-vision, not served).
package com.google.firebase.ml.vision;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class a_2 {
    private static final a_2 instance = new a_2();

    // getInstance()
    public static a_2 b() {
        return instance;
    }

    // getCloudDocumentTextRecognizer()
    public DocumentTextRecognizer a() {
        return new DocumentTextRecognizer();
    }

    // Stand-in for FirebaseVisionDocumentTextRecognizer: the cloud service is not reachable here.
    public static class DocumentTextRecognizer {
        // processImage(FirebaseVisionImage): a task that fails
        public Task<com.google.firebase.ml.vision.e.b_2> b(com.google.firebase.ml.vision.d.a_2 image) {
            return Tasks.forException(new Exception("Cloud document text recognition is not available"));
        }
    }
}
