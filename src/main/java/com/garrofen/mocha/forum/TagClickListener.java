/*
 * Forwards a tag row click to the adapter's OnTagClickListener with the position captured at bind
 * time. When no listener is set, the click is ignored.
 */
package com.garrofen.mocha.forum;

import android.view.View;

final class TagClickListener implements View.OnClickListener {
    final SectionTagAdapter adapter;
    final int position;

    TagClickListener(SectionTagAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    @Override
	public final void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onTagClick(position);
        }
    }
}
