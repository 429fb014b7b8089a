/*
 * Copies the text of a long-pressed chat bubble to the clipboard. Returning true consumes the long
 * press, so no other long-click handling runs.
 */
package com.garrofen.mocha.message;

import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.util.CommonUtils2;

final class TextLongClickListener implements View.OnLongClickListener {
    TextLongClickListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        CommonUtils2.copyToClipboard(this.adapter.context, ((TextView) view).getText().toString());
        return true;
    }

    final ChatMessageAdapter adapter;
}
