/*
 * Builds the row of tappable result tags from recognized handwriting text and runs the timer that
 * clears them. sendImageWithText receives the text and the drawing objects, and hands the drawing
 * objects to a CandidateClickListener for each tag. onStrokeEnd schedules a ClearViewsTask after
 * handwritingClearDelay. onStrokeStart cancels that task, or wipes the pad once the task has run
 * and set ime.padCleared. ime.handler, ime.pendingRunnable and ime.padCleared are the state shared
 * between these calls.
 */
package com.dorvevia.keyboard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.util.DimensionUtils;
import app.resources.util.FontConverter;
import app.resources.util.PreferenceReader;
import com.dorvevia.keyboard.application.view.DrawingView;
import dorvevia.project.com.dorvevia.keyboard.application.R;

class CandidateViewCallback implements DrawingView.StrokeCallback {
    final DorveviaIME ime;
    final LinearLayout layout;
    final LinearLayout.LayoutParams params;

    CandidateViewCallback(DorveviaIME ime, LinearLayout layout, LinearLayout.LayoutParams params) {
        this.ime = ime;
        this.layout = layout;
        this.params = params;
    }

    @Override
    public void sendImageWithText(Canvas canvas, Bitmap bitmap, Matrix matrix, Paint paint, String text) {
        String normalized = text.replace("\n", " ");
        try {
            // Text is converted to Zawgyi only when the chosen font is Zawgyi.ttf and the text is
            // detected as Unicode; a failed lookup or conversion leaves the text as it was.
            if (PreferenceReader.getFontName(ime.getApplicationContext()).equalsIgnoreCase("Zawgyi.ttf")
                    && FontConverter.detectEncoding(normalized).equalsIgnoreCase("unicode")) {
                normalized = FontConverter.unicodeToZawgyi(normalized);
            }
        } catch (Exception e) {
            // ignore conversion errors
        }
        // Each space-separated part becomes one tag, so "hi\nyou" gives two tags; consecutive
        // spaces yield empty tags, while trailing empty parts are dropped by split.
        String[] parts = normalized.split(" ");
        for (int i = 0; i < parts.length; i++) {
            TextView tagView = new TextView(ime.getApplicationContext());
            tagView.setTextColor(Color.WHITE);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
            tagView.setGravity(Gravity.CENTER);
            // The cast on the next statement requires this background resource to inflate to a
            // GradientDrawable, which is then tinted with the keyboard's current RGB colour.
            tagView.setBackgroundResource(R.drawable.tags_rounded_corners);
            ((GradientDrawable) tagView.getBackground()).setColor(
                    Color.rgb(ime.keyboardView.red, ime.keyboardView.green, ime.keyboardView.blue));
            tagView.setText("" + parts[i]);
            tagView.setMinWidth(DimensionUtils.dpToPx(ime.getApplicationContext(), 50));
            // The part matching this fixed string becomes an icon-only tag marked "share", which
            // CandidateClickListener handles apart from text; its icon background replaces the
            // tinted one.
            if (parts[i].equalsIgnoreCase("\u2934\ufe0f")) {
                tagView.setBackgroundResource(R.drawable.baseline_reply_black_24dp);
                tagView.setText("");
                tagView.setTag("share");
            } else {
                tagView.setTag("");
            }
            tagView.setLayoutParams(params);
            layout.addView(tagView);
            // Each added tag snaps the row to y = -100 at once; the animation after the loop
            // slides it back to 0 over 200 ms.
            layout.animate().y(-100.0f).setDuration(0L).start();
            tagView.setOnClickListener(new CandidateClickListener(this, canvas, bitmap, matrix, paint));
        }
        layout.animate().y(0.0f).setDuration(200L).start();
    }

    @Override
    public void onStrokeStart(View view, Canvas canvas, Bitmap bitmap, Matrix matrix, Paint paint) {
        // padCleared true means the last results were cleared, so a new pad starts; otherwise the
        // pending clear is cancelled and results stay while writing continues.
        if (ime.padCleared) {
            ime.handwritingView.resetPath();
            ime.handwritingView.resetStrokeState();
            canvas.drawBitmap(bitmap, matrix, paint);
            layout.animate().y(-100.0f).setDuration(200L).start();
        } else {
            ime.handler.removeCallbacks(ime.pendingRunnable);
        }
    }

    @Override
    public void onStrokeEnd(View view, Canvas canvas, Bitmap bitmap, Matrix matrix, Paint paint) {
        // The runnable is posted on this new handler, and onStrokeStart cancels through
        // ime.handler, so both must refer to the same instance.
        ime.handler = new Handler();
        ime.padCleared = false;
        ime.pendingRunnable = new ClearViewsTask(this);
        // Results stay for handwritingClearDelay ms after the last stroke unless another stroke begins.
        ime.handler.postDelayed(ime.pendingRunnable, ime.handwritingClearDelay);
    }
}
