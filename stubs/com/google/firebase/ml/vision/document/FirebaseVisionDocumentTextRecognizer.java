// Stand-in for com.google.firebase.ml.vision.document.FirebaseVisionDocumentTextRecognizer
// (firebase-ml-vision, not served): the cloud service is not reachable here.
package com.google.firebase.ml.vision.document;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

public class FirebaseVisionDocumentTextRecognizer {

    // a task that fails
    public Task<FirebaseVisionDocumentText> processImage(FirebaseVisionImage image) {
        return Tasks.forException(new Exception("Cloud document text recognition is not available"));
    }
}
