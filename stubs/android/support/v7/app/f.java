// Stand-in for the obfuscated support-library activity base (no registry serves these names):
// hands on to the framework Activity, its ActionBar and its FragmentManager.
package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;

public class f extends Activity {
    private a bar;

    /** The action bar. */
    public a g() {
        if (bar == null) {
            bar = new a(getActionBar());
        }
        return bar;
    }

    /** The fragment manager. */
    public FragmentManager f() {
        return getFragmentManager();
    }
}
