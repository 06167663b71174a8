// Stand-in for the chart library's obfuscated XY series: an Androidplot SimpleXYSeries.
package com.a.d;

import com.androidplot.xy.SimpleXYSeries;

import java.util.List;

public class z extends SimpleXYSeries {
    public z(List<? extends Number> xs, List<? extends Number> ys, String title) {
        super(xs, ys, title);
    }

    /** The number of points. */
    public int b() {
        return size();
    }

    /** The x of point i. */
    public Number a(int i) {
        return getX(i);
    }

    /** The y of point i. */
    public Number b(int i) {
        return getY(i);
    }
}
