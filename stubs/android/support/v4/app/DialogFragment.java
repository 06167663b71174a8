// Stand-in for the support library's DialogFragment (not served under this name): a framework
// DialogFragment.
package android.support.v4.app;

import android.app.FragmentManager;

@SuppressWarnings("deprecation")
public class DialogFragment extends android.app.DialogFragment {
    /** Shows the dialog. */
    public void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
