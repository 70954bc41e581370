/*
 * ImageView that passes every touch to a ScaleGestureDetector and applies pinch zoom through its
 * own Matrix. The first scale gesture copies the matrix the current scale type drew with and
 * switches to MATRIX; from then on zoomMatrix alone sets the image's transform. scale tracks the
 * total zoom so each step can be clamped.
 */
package com.dorvevia.keyboard.application.view.gallery;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of the pager that zooms with a pinch, from 1x (the layout's fit) up to 4x, around the
 * fingers' focus point.
 */
public class TouchImageView extends AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener {
    private final ScaleGestureDetector scaleDetector;
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Total zoom relative to the layout's fit, kept between 1 and 4 by onScale.
     */
    private float scale = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Always consumes the touch without calling the superclass, so the view's own click
        // handling never sees it.
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // The first pinch starts from the matrix the layout's scale type drew with.
        if (getScaleType() != ScaleType.MATRIX) {
            zoomMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        // Keeps the pager from taking the pinch as a swipe.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Example: at scale 3, a gesture factor of 1.5 would give 4.5, which is clamped to 4. The
        // step factor is then 4/3, and the matrix grows by that amount around the focus point.
        float newScale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 4f));
        float factor = newScale / scale;
        scale = newScale;
        zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        setImageMatrix(zoomMatrix);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Gives the pager its swipes back once the pinch ends.
        getParent().requestDisallowInterceptTouchEvent(false);
    }
}
