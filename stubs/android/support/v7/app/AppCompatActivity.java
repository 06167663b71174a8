// Stand-in for the support library's AppCompatActivity (not served under this name with these
// members): a framework Activity whose support fragment manager is the framework's own.
package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;

public class AppCompatActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
