/*
 * Reacts to a comment's like button being checked or unchecked. Without an account the check is
 * undone and the login screen is opened. With an account, the like count rises by one in both view
 * and model, and the request is sent on a new thread.
 */
package com.garrofen.mocha.product.details;

import android.content.Context;
import android.content.Intent;

import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.model.CommentModel;
import com.garrofen.mocha.view.OptionButton;

final class CommentLikeListener implements OptionButton.OnOptionCheckedListener {
    final CommentAdapter owner;
    final CommentAdapter.ViewHolder holder;
    final CommentModel comment;

    CommentLikeListener(CommentAdapter owner, CommentAdapter.ViewHolder holder, CommentModel comment) {
        this.owner = owner;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        if (checked) {
            if (!owner.userSession.hasAccount()) {
                holder.like.setOptionSelected(false);
                Context context = holder.like.getContext();
                Intent intent = new Intent(context, Login.class);
                // The new-task flag lets startActivity work from a context that is not an
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                int likeNum = comment.getLikeNum() + 1;
                holder.like.setText(String.valueOf(likeNum));
                comment.setLikeNum(likeNum);
                comment.setIToped(true);

                new Thread(new CommentLikeTask(CommentLikeListener.this)).start();
            }
        } else {
            // Unchecking is refused by re-selecting the button, so a like cannot be withdrawn
            // here.
            holder.like.setOptionSelected(true);
        }
    }
}
