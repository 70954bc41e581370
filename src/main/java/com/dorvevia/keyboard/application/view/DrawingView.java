/*
 * Lets the user draw freehand on a bitmap and then turns the drawing into text. initCanvas must
 * run first: it binds a Canvas to the base bitmap and creates the paint and matrix that onTouch
 * draws with and that every StrokeCallback method receives. onTouch maps each touch into bitmap
 * coordinates, draws line segments, and notifies callback when a stroke starts and ends.
 * recognizeWithFirebase sends a snapshot of the view to the cloud document recognizer, and if that
 * fails it falls back to recognize, which runs the on-device TextRecognizer. Both paths end in
 * callback.sendImageWithText.
 */
package com.dorvevia.keyboard.application.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.Text;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.document.FirebaseVisionCloudDocumentRecognizerOptions;
import com.google.firebase.ml.vision.document.FirebaseVisionDocumentText;

import app.resources.util.DimensionUtils;

import java.util.Arrays;

public class DrawingView extends AppCompatImageView implements View.OnTouchListener {
    /**
     * Must be set before any touch or recognition happens, because every stroke event and every
     * recognition outcome is reported through it.
     */
    public StrokeCallback callback;
    Canvas canvas;
    Matrix matrix;
    Paint paint;
    int spareA, spareB, spareC, spareD;
    Bitmap overlayBitmap;
    /**
     * The constructor overwrites strokeWidth with the 2dp pixel size divided by 1.3, while
     * maxStrokeWidth keeps the full 2dp size.
     */
    float strokeWidth = 2.0f, maxStrokeWidth = 2.0f;
    float prevX = 0, prevY = 0, curX = 0, curY = 0;
    int counter = 0;
    /**
     * Holds the bitmap from the most recent getBitmap call.
     */
    public Bitmap snapshot = null;
    StringBuilder path = new StringBuilder();
    String recognizedText = "";
    String[] patternO = null;
    String[] patternL = null;
    String[] patternU = null;
    String[] patternR = null;
    String[] patternD = null;
    /**
     * A new recognizer is built on every recognize call rather than reused.
     */
    private TextRecognizer textRecognizer;


    public DrawingView(Context context) {
        super(context);
        setOnTouchListener(this);
        strokeWidth = DimensionUtils.dpToPx(getContext(), 2);
        // Thins the line to about 77% of 2dp: if dpToPx returns 6, the width becomes about 4.62
        // pixels.
        strokeWidth = strokeWidth / 1.3f;
        maxStrokeWidth = DimensionUtils.dpToPx(getContext(), 2);
        // The pattern assets are read when the view is constructed, so each new view reads all
        // five files again.
        loadPatterns(context);
    }

    /**
     * Runs the on-device recognizer over a fresh snapshot and always ends by calling
     * callback.sendImageWithText. It passes the recognized words, or the fixed "Sent Image"
     * caption when the recognizer is not operational, finds nothing, or throws. The returned
     * string is the recognized text when blocks were found; otherwise it is the text argument or
     * an empty string.
     */
    public String recognize(Context context, String text, int mode) {
        try {
            textRecognizer = new TextRecognizer.Builder(context).build();
            // getBitmap is called here and again just below, and each call makes a new copy and
            // replaces snapshot.
            if (textRecognizer.isOperational() && getBitmap() != null) {
                Frame.Builder frameBuilder = new Frame.Builder();
                frameBuilder.setBitmap(getBitmap());
                SparseArray<TextBlock> textBlocks = textRecognizer.detect(frameBuilder.build());
                String blockText = "";
                String lineText = "";
                String elementText = "";
                // Every level is joined with a trailing space: two blocks reading "hi" and "yo"
                // give blockText "hi yo ".
                for (int i = 0; i < textBlocks.size(); i++) {
                    TextBlock textBlock = textBlocks.valueAt(i);
                    blockText = blockText + textBlock.getValue() + " ";
                    for (Text line : textBlock.getComponents()) {
                        //extract scanned text lines here
                        lineText = lineText + line.getValue() + " ";
                        for (Text element : line.getComponents()) {
                            //extract scanned text words here
                            elementText = elementText + element.getValue() + " ";
                        }
                    }
                }
                // With no blocks the caption falls back to "Sent Image". Otherwise text ends with
                // a space and is never empty, so the recognized-text branch below is taken.
                if (textBlocks.size() == 0) {
                    text = "";
                } else {
                    text = blockText + " ";
                    text = lineText + " ";
                    text = elementText + " ";
                }
                if (text.equalsIgnoreCase("")) {
                    callback.sendImageWithText(canvas, overlayBitmap, matrix, paint, "Sent Image \u2934\ufe0f");
                } else {
                    callback.sendImageWithText(canvas, overlayBitmap, matrix, paint, text + "\u2934\ufe0f");
                }
            } else {
                callback.sendImageWithText(canvas, overlayBitmap, matrix, paint, "Sent Image \u2934\ufe0f");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure, including one from the recognizer itself, still delivers the image with
            // the fixed caption.
            callback.sendImageWithText(canvas, overlayBitmap, matrix, paint, "Sent Image \u2934\ufe0f");
        }
        return text;
    }

    /**
     * Replaces the builder rather than clearing it, so a reference obtained earlier from getPath
     * keeps its old contents.
     */
    public void resetPath() {
        path = new StringBuilder();
    }

    /**
     * Each asset is split on commas, and Java drops trailing empty entries: "a,b," gives two items
     * while "a,,b" gives three.
     */
    public void loadPatterns(Context context) {
        String analyzingO = DimensionUtils.readAsset(context, "khut_laikaih/O");
        String analyzingL = DimensionUtils.readAsset(context, "khut_laikaih/L");
        String analyzingU = DimensionUtils.readAsset(context, "khut_laikaih/U");
        String analyzingR = DimensionUtils.readAsset(context, "khut_laikaih/R");
        String analyzingD = DimensionUtils.readAsset(context, "khut_laikaih/D");
        patternO = analyzingO.split(",");
        patternL = analyzingL.split(",");
        patternU = analyzingU.split(",");
        patternR = analyzingR.split(",");
        patternD = analyzingD.split(",");
        System.gc();
    }

    /**
     * The Canvas wraps bitmapOriginal, so every stroke is painted directly into that bitmap, which
     * therefore must be mutable. The overlay is drawn once at its top-left with the identity
     * matrix. The same paint and matrix are later handed to the callbacks.
     */
    public void initCanvas(Bitmap bitmapOriginal, Bitmap bitmapOverlay) {
        overlayBitmap = bitmapOverlay;
        canvas = new Canvas(bitmapOriginal);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(strokeWidth);
        matrix = new Matrix();
        canvas.drawBitmap(bitmapOverlay, matrix, paint);
        setImageBitmap(bitmapOriginal);
    }

    /**
     * Converts the touch of the pointer that caused the event into bitmap coordinates. It inverts
     * the image matrix that places the drawable in the view, then shifts the result by the scroll
     * offset. With the image shown at 2x and no scroll, a touch at (100, 50) maps to (50, 25).
     */
    final float[] toImageCoords(MotionEvent event) {
        int eventIndex = event.getActionIndex();
        float[] coords = new float[2];
        coords[0] = event.getX(eventIndex);
        coords[1] = event.getY(eventIndex);

        Matrix matrix = new Matrix();
        getImageMatrix().invert(matrix);
        matrix.postTranslate(getScrollX(), getScrollY());

        matrix.mapPoints(coords);

        return coords;
    }

    /**
     * Starts an asynchronous cloud recognition and returns the text argument at once, before any
     * result exists. The success listener forwards the recognized text to callback. A failed task,
     * or an exception thrown while starting the request, falls back to recognize with the same
     * arguments.
     */
    public String recognizeWithFirebase(Context context, String text, int mode) {
        try {
            FirebaseVisionCloudDocumentRecognizerOptions.Builder optionsBuilder = new FirebaseVisionCloudDocumentRecognizerOptions.Builder();
            optionsBuilder.setLanguageHints(Arrays.asList("my",
                    "\u101b\u1031\u1038\u1000\u103c\u100a\u103a\u1037\u1000\u103c\u1015\u102b"));
            optionsBuilder.build();
            Task<FirebaseVisionDocumentText> result = FirebaseVision.getInstance().getCloudDocumentTextRecognizer()
                    .processImage(FirebaseVisionImage.fromBitmap(getBitmap()));
            result.addOnSuccessListener(new RecognitionSuccessListener(this));
            result.addOnFailureListener(new RecognitionFailureListener(this, context, text, mode));
            new StringBuilder().append("").append(" ").append("").append(" ").append("").append(" ").append("")
                    .toString();
        } catch (Exception ex) {
            recognize(context, text, mode);
        }
        return text;
    }

    /**
     * Renders the view through its drawing cache and copies it into a mutable ARGB_8888 bitmap, so
     * the result stays valid after the cache is released. Each call allocates a new bitmap.
     */
    public Bitmap getBitmap() {
        this.setDrawingCacheEnabled(true);
        this.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(this.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true));
        this.setDrawingCacheEnabled(false);
        snapshot = bitmap;
        return bitmap;
    }

    public StringBuilder getPath() {
        return path;
    }

    /**
     * Clears the counters but leaves path untouched; resetPath handles that.
     */
    public void resetStrokeState() {
        spareA = 0;
        spareB = 0;
        spareC = 0;
        spareD = 0;
        counter = 0;
    }

    /**
     * Always returns true so the view keeps receiving the rest of the gesture. getAction is
     * compared without masking, so only single-pointer down, move and up match; other actions,
     * such as an extra pointer going down or a cancel, draw nothing.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Line will be drawable from one touch to another by this.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                prevX = toImageCoords(event)[0];
                prevY = toImageCoords(event)[1];
                // Two half-width segments drawn up and down from the touch point leave a dot even
                // if the finger never moves. With strokeWidth 4, the dot spans from y-2 to y+2.
                canvas.drawLine(prevX, prevY, prevX, prevY - strokeWidth / 2, paint);
                canvas.drawLine(prevX, prevY, prevX, prevY + strokeWidth / 2, paint);
                invalidate();
                // Callback failures are printed and swallowed so that drawing continues.
                try {
                    callback.onStrokeStart(view, canvas, overlayBitmap, matrix, paint);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                curX = toImageCoords(event)[0];
                curY = toImageCoords(event)[1];
                canvas.drawLine(prevX, prevY, curX, curY, paint);
                invalidate();
                canvas.drawLine(prevX, prevY, (curX + prevX) / 2, (curY + prevY) / 2, paint);
                invalidate();
                // The end point becomes the start of the next segment, so consecutive moves form
                // one connected line.
                prevX = curX;
                prevY = curY;
                break;

            // The release point is stored in curX and curY, but no segment is drawn to it.
            case MotionEvent.ACTION_UP:
                curX = toImageCoords(event)[0];
                curY = toImageCoords(event)[1];
                try {
                    callback.onStrokeEnd(view, canvas, overlayBitmap, matrix, paint);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Implementers receive the canvas, overlay bitmap, matrix and paint created by initCanvas, so
     * they work on the same drawing state as the view.
     */
    public interface StrokeCallback {
        void onStrokeStart(View view, Canvas canvas, Bitmap bitmap, Matrix matrix, Paint paint);

        void onStrokeEnd(View view, Canvas canvas, Bitmap bitmap, Matrix matrix, Paint paint);

        void sendImageWithText(Canvas canvas, Bitmap bitmap, Matrix matrix, Paint paint, String text);
    }
}
