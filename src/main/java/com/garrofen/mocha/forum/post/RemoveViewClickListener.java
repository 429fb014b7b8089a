/*
 * A click hides layout, then detaches it from parent; both views are fixed when the listener is
 * built.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * 移除view
 */
final class RemoveViewClickListener implements View.OnClickListener {

    final PostDetailsActivity activity;
    final RelativeLayout layout;
    final RelativeLayout parent;

    RemoveViewClickListener(PostDetailsActivity activity, RelativeLayout layout, RelativeLayout parent) {
        this.activity = activity;
        this.layout = layout;
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        layout.setVisibility(View.GONE);
        // After removal the layout stays GONE, even if it is added back elsewhere later.
        parent.removeView(layout);
    }
}
