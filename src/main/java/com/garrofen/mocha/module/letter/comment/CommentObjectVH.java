/*
 * Displays one commentable item: a resized picture, its name, and a comment button. The button's
 * text and enabled state follow the item's isEvaluation flag. Clicking the button opens
 * LetterCommentActivity, with the ids chosen by the item's letterObject flag.
 */
package com.garrofen.mocha.module.letter.comment;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.letter.ObjectItemModel;
import com.garrofen.mocha.module.letter.LetterCommentActivity;

public class CommentObjectVH extends DataRecyclerViewHolder<ObjectItemModel> {
    @BindView(R.id.object_img)
    SimpleDraweeView mPicImg;
    @BindView(R.id.object_txt_name)
    TextView mNameTxt;
    @BindView(R.id.object_txt_comment)
    TextView mCommentTxt;
    /**
     * Read once from a dimension resource so that every bound image is loaded at the same pixel
     * size.
     */
    private int mPicSize;

    public CommentObjectVH(@NonNull ViewGroup parent) {
        super(parent, R.layout.letter_item_list_object);
        mPicSize=getContext().getResources().getDimensionPixelSize(R.dimen.letter_comment_entrance_pic);
    }

    @Override
    public void showViewContent(final ObjectItemModel item) {
        super.showViewContent(item);
        MyImageLoader.getInstance(getContext()).loadResized(mPicImg,item.picURL,mPicSize);
        mNameTxt.setText(item.itemName);
        // A new listener replaces the previous one on each bind, so a recycled row opens the item
        // it currently shows.
        mCommentTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // When letterObject is set, the item's own id goes first and 0 second; otherwise
                // letterId goes first and the item id second.
                if (item.letterObject) {
                    LetterCommentActivity.start(v.getContext(), item.id,0);
                } else {
                    LetterCommentActivity.start(v.getContext(),item.letterId,item.id);
                }
            }
        });
        // Evaluated items show the commented text and disable the button, so a disabled button
        // does not dispatch the click listener above.
        if (item.isEvaluation) {
            mCommentTxt.setText(R.string.letter_comment_entrance_commented);
            mCommentTxt.setEnabled(false);
        }else {
            mCommentTxt.setText(R.string.letter_comment_entrance_go);
            mCommentTxt.setEnabled(true);
        }
    }
}
