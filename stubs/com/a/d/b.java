// Stand-in for the chart library's obfuscated boundary mode: named as Androidplot's BoundaryMode.
package com.a.d;

public enum b {
    FIXED
}
