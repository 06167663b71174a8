/*
 * Extends an androidplot XY plot so touch gestures move and scale only the visible X window.
 * addSeries records the X and Y extremes of every series it is given. On each move event the
 * plot's current calculated X range is shifted by the finger drag or scaled by the change in pinch
 * width, then clamped into the recorded X extremes and applied as fixed domain boundaries before a
 * redraw. Clamping reads minX and maxX, so at least one series must come through addSeries before
 * the user drags.
 */
package solridex.childgrowth;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.androidplot.xy.BoundaryMode;
import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYPlot;

/**
 * Plot that pans with one finger and zooms with two, horizontally only, keeping the visible X
 * window inside the X range of every series added through addSeries(series, formatter).
 */
public class MultitouchPlot extends XYPlot implements View.OnTouchListener {

        /**
         * 0 until the first touch, 1 while dragging, 2 while pinching; lifting the last finger
         * does not reset it.
         */
        private int touchMode = 0;
        /**
         * Finger position from the previous event, the origin of the next drag step.
         */
        private PointF touchPoint;

        /**
         * Signed horizontal gap between the first two pointers at the last accepted pinch step;
         * its sign records which finger is on the left.
         */
        private float pinchSpan;

        /**
         * Extremes across all series passed to addSeries; the X pair bounds the visible window.
         */
        private Number minX;
        private Number minY;
        private Number maxX;
        private Number maxY;

        /**
         * Window last computed by a pan or zoom and handed to setDomainBoundaries.
         */
        private Number visibleMinX;
        private Number visibleMaxX;

        private float dragDeltaX;

        public MultitouchPlot(Context context, AttributeSet attrs) {
            super(context, attrs);
            setupTouchListener();
        }

        public MultitouchPlot(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            setupTouchListener();
        }

        public MultitouchPlot(Context context, String title) {
            super(context, title);
            setupTouchListener();
        }

        /**
         * Signed rather than absolute: pointer 0 at x 300 and pointer 1 at x 100 give 200, swapped
         * they give -200.
         */
        private float getPinchSpan(MotionEvent event) {
            return event.getX(0) - event.getX(1);
        }

        /**
         * Converts a pixel drag into domain units by the ratio range/width. With range 0..60 on a
         * 600 px plot, a 100 px delta gives 10, so the window becomes 10..70.
         */
        private void panVisibleRange(float delta) {
            float min = getCalculatedMinX().floatValue();
            float max = getCalculatedMaxX().floatValue();
            float quotient = (max - min) / getWidth();
            float pixelDelta = delta * quotient;
            visibleMinX = min + pixelDelta;
            visibleMaxX = max + pixelDelta;
        }

        private void zoomVisibleRange(float zoomFactor) {
            // Infinite, NaN or near-zero factors would produce an unusable window, so those steps
            // are ignored.
            if(Float.isInfinite(zoomFactor) || Float.isNaN(zoomFactor) || (zoomFactor > -0.001 && zoomFactor < 0.001)) {
                return;
            }
            float min = getCalculatedMinX().floatValue();
            float max = getCalculatedMaxX().floatValue();
            // The window keeps its centre and scales its width. Range 0..60 with factor 0.5 gives
            // centre 30, half range 15, window 15..45.
            float center = max - ((max - min) / 2);
            float halfRange = ((max - min) * zoomFactor) / 2;
            visibleMinX = center - halfRange;
            visibleMaxX = center + halfRange;
        }

        private void setupTouchListener() {
            setOnTouchListener(this);
        }

        /**
         * Slides the window back inside the data while keeping its width. With data 0..100, window
         * -10..50 becomes 0..60. If the window is wider than the data, the second check runs last
         * and wins.
         */
        private void clampWindowShift() {
            float span = visibleMaxX.floatValue() - visibleMinX.floatValue();
            if(visibleMinX.floatValue() < minX.floatValue()) {
                visibleMinX = minX;
                visibleMaxX = minX.floatValue() + span;
            }
            if(visibleMaxX.floatValue() > maxX.floatValue()) {
                visibleMaxX = maxX;
                visibleMinX = maxX.floatValue() - span;
            }
        }

        /**
         * Trims each end on its own, so the window can narrow but never slides; used after
         * zooming.
         */
        private void clampWindowRange() {
            if(visibleMinX.floatValue() < minX.floatValue()) {
                visibleMinX = minX;
            }
            if(visibleMaxX.floatValue() > maxX.floatValue()) {
                visibleMaxX = maxX;
            }
        }

        public boolean addSeries(SimpleXYSeries series, LineAndPointFormatter formatter) {
            // A null bound is seeded by the first point; later calls only widen the bounds and
            // never reset them.
            for(int i = 0; i < series.size(); i++) {
                if((minX == null) || (minX.doubleValue() > series.getX(i).doubleValue())) {
                    minX = series.getX(i);
                }
                if((maxX == null) || (maxX.doubleValue() < series.getX(i).doubleValue())) {
                    maxX = series.getX(i);
                }
                if((minY == null) || (minY.doubleValue() > series.getY(i).doubleValue())) {
                    minY = series.getY(i);
                }
                if((maxY == null) || (maxY.doubleValue() < series.getY(i).doubleValue())) {
                    maxY = series.getY(i);
                }
            }
            return super.addSeries(series, formatter);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_MASK strips the pointer index bits so multi-finger actions match their base
            // constants.
            switch(event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    touchPoint = new PointF(event.getX(), event.getY());
                    touchMode = 1;
                    break;
                // Lifting one finger of a pinch goes back to dragging, from where the finger
                // that stays down is now.
                case MotionEvent.ACTION_POINTER_UP:
                    int staying = event.getActionIndex() == 0 ? 1 : 0;
                    touchPoint = new PointF(event.getX(staying), event.getY(staying));
                    touchMode = 1;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    pinchSpan = getPinchSpan(event);
                    // A second finger starts a pinch only when the two are more than 5 px apart
                    // horizontally; otherwise dragging continues.
                    if(pinchSpan > 5 || pinchSpan < -5) {
                        touchMode = 2;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if(touchMode == 1) {
                        // Refreshes the calculated range from the current boundaries so the pan
                        // starts from the window now on screen.
                        calculateMinMaxVals();
                        PointF origin = touchPoint;
                        touchPoint = new PointF(event.getX(), event.getY());
                        // Each step pans by the distance since the previous event, so touchPoint
                        // has to advance every time. A finger moving left gives a positive delta
                        // and shows later X values.
                        dragDeltaX = origin.x - touchPoint.x;
                        panVisibleRange(dragDeltaX);
                        clampWindowShift();
                        setDomainBoundaries(visibleMinX, visibleMaxX, BoundaryMode.FIXED);
                        redraw();
                    } else if(touchMode == 2) {
                        calculateMinMaxVals();
                        float origin = pinchSpan;
                        float newSpan = getPinchSpan(event);
                        //invert zoom test to prevent reversing zoom.
                        if((origin > 0 && newSpan < 0) || (origin < 0 && newSpan > 0) ) {
                            // pinchSpan is not updated here, so the next move is still compared
                            // with the last valid same-sign span.
                            return true;
                        }
                        pinchSpan = newSpan;
                        // Old span over new span: fingers spreading from 100 to 200 px give 0.5,
                        // which narrows the window and zooms in.
                        float zoomFactor = origin / pinchSpan;
                        zoomVisibleRange(zoomFactor);
                        clampWindowRange();
                        setDomainBoundaries(visibleMinX, visibleMaxX, BoundaryMode.FIXED);
                        redraw();
                    }
                    break;
            }
            // Consuming every event keeps the rest of each gesture coming to this listener.
            return true;
        }
}
