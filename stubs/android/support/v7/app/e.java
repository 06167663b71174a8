// Stand-in for the obfuscated support-library tab listener: selected, unselected, reselected.
package android.support.v7.app;

import android.support.v4.app.al;

public interface e {
    void a(d tab, al ft);

    void b(d tab, al ft);

    void c(d tab, al ft);
}
