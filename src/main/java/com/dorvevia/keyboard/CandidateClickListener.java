/*
 * Handles a tap on one tag in the handwriting result row. A tag marked "share" saves the
 * handwriting view's snapshot. Any other tag types its label into the field through handleKeyCode
 * and then wipes the drawing pad. The canvas, bitmap, matrix and paint come from
 * CandidateViewCallback when it builds the tag, so redrawing the bitmap through them repaints the
 * pad.
 */
package com.dorvevia.keyboard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

class CandidateClickListener implements View.OnClickListener {
    final CandidateViewCallback host;
    final Canvas canvas;
    final Bitmap bitmap;
    final Matrix matrix;
    final Paint paint;

    CandidateClickListener(CandidateViewCallback callback, Canvas canvas, Bitmap bitmap, Matrix matrix, Paint paint) {
        this.host = callback;
        this.canvas = canvas;
        this.bitmap = bitmap;
        this.matrix = matrix;
        this.paint = paint;
    }

    @Override
    public void onClick(View view) {
        InputConnection ic = host.ime.getCurrentInputConnection();
        ExtractedText extracted = ic.getExtractedText(new ExtractedTextRequest(), 0);
        // Any failure inside is only logged and the tap is dropped. A field that gives no
        // extracted text counts as holding none.
        try {
            if (view.getTag().toString().equalsIgnoreCase("share")) {
                host.ime.saveHandwritingBitmap(host.ime.handwritingView.snapshot, null);
            } else {
                // A space (key code 32) goes before the label only when the field already holds
                // more than one character: "ab" gets a space, while "a" or a field with no
                // extracted text does not.
                if (extracted != null && extracted.text.toString().length() > 1) {
                    host.ime.handleKeyCode(32);
                }
                String label = ((TextView) view).getText().toString();
                for (int i = 0; i < label.length(); i++) {
                    host.ime.handleKeyCode(label.charAt(i));
                }
                host.ime.handwritingView.resetPath();
                host.ime.handwritingView.resetStrokeState();
                canvas.drawBitmap(bitmap, matrix, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
