package com.dorvevia.keyboard.application.view;

import com.google.android.gms.tasks.OnSuccessListener;

class RecognitionSuccessListener implements OnSuccessListener<com.google.firebase.ml.vision.e.b_2> {
    final DrawingView drawingView;

    RecognitionSuccessListener(DrawingView drawingView) {
        this.drawingView = drawingView;
    }

    @Override
    public void onSuccess(com.google.firebase.ml.vision.e.b_2 firebaseVisionText) {
        String blockText = firebaseVisionText.b();
        for (com.google.firebase.ml.vision.e.b_2.a_2 block : firebaseVisionText.a()) {
            block.e();
            block.b();
            block.d();
            block.a();
            for (com.google.firebase.ml.vision.e.b_2.c_2 elm : block.f()) {
                elm.e();
                elm.b();
                elm.d();
                elm.a();
                for (com.google.firebase.ml.vision.e.b_2.f elm2 : elm.f()) {
                    elm2.e();
                    elm2.b();
                    elm2.d();
                    elm2.a();
                    for (com.google.firebase.ml.vision.e.b_2.e elm3 : elm2.f()) {
                        elm3.e();
                        elm3.b();
                        elm3.d();
                        elm3.a();
                    }
                }
            }
        }
        DrawingView drawingView = this.drawingView;
        drawingView.callback.sendImageWithText(drawingView.canvas, drawingView.overlayBitmap, drawingView.matrix, drawingView.paint, blockText + " \u2934\ufe0f");
    }
}
