// Stand-in for the chart library's obfuscated line-and-point formatter: Androidplot's own.
package com.a.d;

import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.PointLabelFormatter;

public class aa extends LineAndPointFormatter {
    public aa(Integer lineColor, Integer vertexColor, Integer fillColor, PointLabelFormatter labels) {
        super(lineColor, vertexColor, fillColor, labels);
    }
}
