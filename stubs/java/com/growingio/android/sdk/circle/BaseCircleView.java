// Stand-in for the GrowingIO overlay base view (com.growingio.android.sdk.circle.BaseCircleView):
// a full-window container for the views the overlay draws.
package com.growingio.android.sdk.circle;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseCircleView extends FrameLayout {
    public BaseCircleView(Context context) {
        super(context);
    }
}
