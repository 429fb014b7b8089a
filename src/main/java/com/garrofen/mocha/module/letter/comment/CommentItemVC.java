/*
 * Base for comment-question view holders: it inflates the given layout under parent and requires
 * each subclass to turn the user's answer into a commit model.
 */
package com.garrofen.mocha.module.letter.comment;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.garrofen.mocha.model.letter.CommentElementModel;
import com.garrofen.mocha.model.letter.CommitCommentElementModel;
import com.garrofen.mocha.widget.BaseViewHolder;

public abstract class CommentItemVC extends BaseViewHolder<CommentElementModel> {

    public CommentItemVC(@NonNull ViewGroup parent, @LayoutRes int resId) {
        super(parent, resId);
        // Storing the holder as the root view's tag lets code that only has the root view get the
        // holder back through getTag.
        getRootView().setTag(this);
    }

    public abstract CommitCommentElementModel buildCommitModel();
}
