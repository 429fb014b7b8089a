/*
 * Stand-in for the China Merchants Bank payment keyboard (cmb.pb.util.CMBKeyboardFunc). The bank's
 * secure keyboard is not available here, so HandleUrlCall takes no URL over and the web view loads
 * every URL itself.
 */
package cmb.pb.util;

import android.app.Activity;
import android.webkit.WebView;

public class CMBKeyboardFunc {
    public CMBKeyboardFunc(Activity activity) {
    }

    /** Whether the URL was a keyboard or data call that this class handled. */
    public boolean HandleUrlCall(WebView webView, String url) {
        return false;
    }
}
