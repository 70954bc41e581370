/*
 * Receives the cloud document result and forwards the whole recognized text, followed by a space
 * and a fixed suffix, to the drawing view's callback. The view's canvas, overlay bitmap, matrix
 * and paint are passed along with it.
 */
package com.dorvevia.keyboard.application.view;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.document.FirebaseVisionDocumentText;

class RecognitionSuccessListener implements OnSuccessListener<FirebaseVisionDocumentText> {
    final DrawingView drawingView;

    RecognitionSuccessListener(DrawingView drawingView) {
        this.drawingView = drawingView;
    }

    @Override
    public void onSuccess(FirebaseVisionDocumentText firebaseVisionText) {
        // The caption comes from the whole-document text. An empty result still sends a caption of
        // just the space and suffix, with no "Sent Image" substitute like the one recognize uses.
        String blockText = firebaseVisionText.getText();
        for (FirebaseVisionDocumentText.Block block : firebaseVisionText.getBlocks()) {
            block.getConfidence();
            block.getText();
            block.getBoundingBox();
            block.getRecognizedLanguages();
            for (FirebaseVisionDocumentText.Paragraph paragraph : block.getParagraphs()) {
                paragraph.getConfidence();
                paragraph.getText();
                paragraph.getBoundingBox();
                paragraph.getRecognizedLanguages();
                for (FirebaseVisionDocumentText.Word word : paragraph.getWords()) {
                    word.getConfidence();
                    word.getText();
                    word.getBoundingBox();
                    word.getRecognizedLanguages();
                    for (FirebaseVisionDocumentText.Symbol symbol : word.getSymbols()) {
                        symbol.getConfidence();
                        symbol.getText();
                        symbol.getBoundingBox();
                        symbol.getRecognizedLanguages();
                    }
                }
            }
        }
        // Reads the view's fields directly, so initCanvas must already have run and callback must
        // be set. Task delivers this listener on the main thread by default.
        drawingView.callback.sendImageWithText(drawingView.canvas, drawingView.overlayBitmap, drawingView.matrix, drawingView.paint, blockText + " \u2934\ufe0f");
    }
}
