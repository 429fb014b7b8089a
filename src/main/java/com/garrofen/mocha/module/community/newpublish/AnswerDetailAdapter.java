/*
 * Shows the parts of one answer as RecyclerView rows, one row per ReplyDataModel, with each row
 * being either a picture or a text. An item's dataType is used directly as its view type. Creation
 * maps type 2 to the picture layout and any other value to the text layout. Binding then fills the
 * holder according to its class, which keeps the two steps consistent.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.utils.reply.ReplyViews;

import java.util.List;

/**
 * 答案详情adapter
 */
public class AnswerDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, ReplyDataModel> {
    /**
     * The list is handed to BaseRecyclerAdapter, and this class reads it later as mListData.
     */
    protected AnswerDetailAdapter(List<ReplyDataModel> listData) {
        super(listData);
    }

    @Override
    public int getNewItemViewType(int position) {
        // dataType is returned unchanged. For example, an item with dataType 2 gets view type 2
        // and becomes a PicViewHolder.
        return mListData.get(position).dataType;
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        // type 2 is a picture item, everything else is text
        if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.answer_detail_pic_view, parent, false);
            viewHolder = new PicViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.answer_detail_txt_view, parent, false);
            viewHolder = new TextViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base adapter's binding runs first, then this row's content is set.
        super.onNewBindViewHolder(holder, position);
        ReplyDataModel dataModel = mListData.get(position);
        if (holder instanceof TextViewHolder) {
            TextViewHolder viewHolder = (TextViewHolder) holder;
            // A null item leaves the holder showing whatever it displayed before.
            if (dataModel != null) {
                viewHolder.mContent.setText(dataModel.content);
            }
        } else if (holder instanceof PicViewHolder) {
            PicViewHolder viewHolder = (PicViewHolder) holder;
            if (dataModel != null) {
                // Loads the item's picture URL into the drawee view through ReplyViews.loadPic.
                ReplyViews.loadPic(dataModel.dataPic.picURL, viewHolder.mImageView);
            }
        }
    }

    /**
     * 图片View
     */
    class PicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        SimpleDraweeView mImageView;

        public PicViewHolder(View itemView) {
            super(itemView);
            // Resolves mImageView through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 文本View
     */
    class TextViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_txt)
        EmojiconTextView mContent;

        public TextViewHolder(View itemView) {
            super(itemView);
            // Resolves mContent through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
