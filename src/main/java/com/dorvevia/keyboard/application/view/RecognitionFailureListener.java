/*
 * Falls back to on-device recognition when the cloud task fails, passing the context, text and
 * mode captured when the request started. recognize then reports its own outcome through the
 * view's callback.
 */
package com.dorvevia.keyboard.application.view;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;

class RecognitionFailureListener implements OnFailureListener {
    final DrawingView drawingView;
    final Context context;
    final String text;
    final int mode;

    RecognitionFailureListener(DrawingView drawingView, Context context, String text, int mode) {
        this.drawingView = drawingView;
        this.context = context;
        this.text = text;
        this.mode = mode;
    }

    @Override
    public void onFailure(Exception ex) {
        this.drawingView.recognize(this.context, this.text, this.mode);
    }
}
