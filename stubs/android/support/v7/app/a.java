// Stand-in for the obfuscated support-library action bar: hands on to the framework ActionBar.
package android.support.v7.app;

import android.app.ActionBar;

public class a {
    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    /** Shows the up button. */
    public void a(boolean showUp) {
        bar.setDisplayHomeAsUpEnabled(showUp);
    }

    /** Sets the title. */
    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    /** The title. */
    public CharSequence a() {
        return bar.getTitle();
    }

    /** Sets the navigation mode (2 = tabs). */
    @SuppressWarnings("deprecation")
    public void a(int mode) {
        bar.setNavigationMode(mode);
    }

    /** A new tab. */
    @SuppressWarnings("deprecation")
    public d c() {
        return new d(bar.newTab());
    }

    /** Adds a tab. */
    @SuppressWarnings("deprecation")
    public void a(d tab) {
        bar.addTab(tab.tab);
    }
}
