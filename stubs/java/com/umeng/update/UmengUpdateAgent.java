// Stand-in for the Umeng update SDK (com.umeng.update.UmengUpdateAgent): there is no update
// server, so a check finds no newer version.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
    public static void update(Context context) {
        Log.d("UmengUpdateAgent", "update check: no newer version");
    }
}
