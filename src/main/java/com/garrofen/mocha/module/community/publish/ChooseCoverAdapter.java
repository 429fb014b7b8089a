/*
 * Grid adapter for the cover picker. Each cell shows one of the post's pictures with a selected or
 * unselected mark. Tapping a cell toggles it and clears every other item, so after any tap at most
 * one picture is selected. The selection lives in the isSelected flag of each PicDataModel, which
 * ChooseCoverActivity.handlePost reads back through mListData.
 */
package com.garrofen.mocha.module.community.publish;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.postphoto.data.PicDataModel;
import com.garrofen.mocha.module.community.adapter.viewholder.BaseCommunityFeedVH;

import java.util.List;

/**
 * 选择封面adapter
 */
public class ChooseCoverAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, PicDataModel> {

    public ChooseCoverAdapter(List<PicDataModel> mListData) {
        super(mListData);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewViewHolder(parent, R.layout.community_item_list_cover);
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        if (holder != null && holder instanceof NewViewHolder) {
            ((NewViewHolder) holder).showViewContent(mListData.get(position));
        }
    }

    class NewViewHolder extends BaseCommunityFeedVH<PicDataModel> {

        @BindView(R.id.choose_img)
        ImageView chooseImg;
        @BindView(R.id.cover_img)
        SimpleDraweeView itemPic;

        public NewViewHolder(@NonNull ViewGroup parent, int layout) {
            super(parent, layout);
        }

        @Override
        public void showViewContent(final PicDataModel picData) {
            super.showViewContent(picData);

            if (picData != null) {
                // A picURL that already contains "http" is used as it is. Any other value is
                // treated as a relative path and given the fixed image host prefix.
                String url = picData.picURL.contains("http") ?
                        picData.picURL : "http://images.example/" + picData.picURL;
                MyImageLoader.getInstance(getContext()).loadSmall(itemPic, url);
                if (picData.isSelected) {
                    chooseImg.setImageResource(R.drawable.fengmian_selected);
                } else {
                    chooseImg.setImageResource(R.drawable.fengmian_select);
                }
                //图片的点击事件
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Tapping the selected picture clears it, leaving no cover chosen. Tapping
                        // another picture selects it and clears the rest. The whole grid is then
                        // redrawn so every mark matches its flag.
                        picData.isSelected = !picData.isSelected;
                        for (PicDataModel model : mListData) {
                            if (model != picData) {
                                model.isSelected = false;
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        }

    }
}
