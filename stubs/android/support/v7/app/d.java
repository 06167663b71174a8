// Stand-in for the obfuscated support-library action bar tab: hands on to the framework tab.
package android.support.v7.app;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;
import android.support.v4.app.al;

@SuppressWarnings("deprecation")
public class d {
    final ActionBar.Tab tab;

    d(ActionBar.Tab tab) {
        this.tab = tab;
    }

    /** Sets the icon. */
    public void a(Drawable icon) {
        tab.setIcon(icon);
    }

    /** Sets the listener: selected, unselected and reselected reach e.a, e.b and e.c. */
    public void a(final e listener) {
        tab.setTabListener(new ActionBar.TabListener() {
            public void onTabSelected(ActionBar.Tab t, android.app.FragmentTransaction ft) {
                listener.a(d.this, new al(ft));
            }

            public void onTabUnselected(ActionBar.Tab t, android.app.FragmentTransaction ft) {
                listener.b(d.this, new al(ft));
            }

            public void onTabReselected(ActionBar.Tab t, android.app.FragmentTransaction ft) {
                listener.c(d.this, new al(ft));
            }
        });
    }
}
