// Stand-in for the obfuscated support-library fragment transaction: hands on to the framework's.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class al {
    private final FragmentTransaction ft;

    public al(FragmentTransaction ft) {
        this.ft = ft;
    }

    /** Adds the fragment to the container, or replaces what is there. */
    public al b(int containerId, Fragment fragment, String tag) {
        ft.replace(containerId, fragment, tag);
        return this;
    }

    /** Removes the fragment. */
    public al a(Fragment fragment) {
        ft.remove(fragment);
        return this;
    }
}
