/*
 * Handles a tap on a comment's like count. Users without an account are sent to login; others get
 * an immediate local update followed by a background request.
 */
package com.garrofen.mocha.product.details;

import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.product.details.ProductCommentModel;

final class TopClickListener implements View.OnClickListener {
    final ProductCommentAdapter adapter;
    final ProductCommentModel comment;

    TopClickListener(ProductCommentAdapter adapter, ProductCommentModel comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.accountManager.hasAccount()) {
            Login.startLoginPage(adapter.context);
        } else {
            // The view is disabled and shown as liked before the request is sent, so a second tap
            // cannot count twice; a count of 3 becomes 4 both on screen and in the model.
            TextView textView = (TextView)view;
            textView.setEnabled(false);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan_selected, 0, 0, 0);
            int top = comment.getTopCount() + 1;
            textView.setText(String.valueOf(top));

            // Writing back to the model keeps the new state when getView rebinds the row.
            comment.setTopCount(top);
            comment.setIToped(true);
            new Thread(new TopCommentTask(adapter, comment.getCid())).start();
        }
    }
}
