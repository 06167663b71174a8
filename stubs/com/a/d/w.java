// Stand-in for the chart library's obfuscated XY plot (no registry serves these names): hands on
// to Androidplot's XYPlot.
package com.a.d;

import android.content.Context;
import android.util.AttributeSet;

import com.androidplot.xy.BoundaryMode;
import com.androidplot.xy.XYPlot;

public class w extends XYPlot {
    public w(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public w(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public w(Context context, String title) {
        super(context, title);
    }

    /** Adds a series with its formatter. */
    public boolean a(z series, aa formatter) {
        return addSeries(series, formatter);
    }

    /** Sets the domain (X) boundaries. */
    public void a(Number min, Number max, b mode) {
        setDomainBoundaries(min, max, BoundaryMode.valueOf(mode.name()));
    }

    /** Redraws. */
    public void e() {
        redraw();
    }

    /** Redraws. */
    public void refresh() {
        redraw();
    }

    /** Calculates the min and max values of the series. */
    public void f() {
        calculateMinMaxVals();
    }
}
