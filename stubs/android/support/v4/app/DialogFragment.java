// Stand-in for the support library's DialogFragment (not served under this name): a framework
// DialogFragment.
package android.support.v4.app;

@SuppressWarnings("deprecation")
public class DialogFragment extends android.app.DialogFragment {
}
